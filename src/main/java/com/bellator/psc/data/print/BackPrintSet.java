package com.bellator.psc.data.print;

import com.bellator.psc.data.BaseBean;

/**
 * 保存后厨打印设置的结果（result/msg）
 */
public class BackPrintSet extends BaseBean {
}
