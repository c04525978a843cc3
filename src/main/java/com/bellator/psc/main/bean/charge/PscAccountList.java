package com.bellator.psc.main.bean.charge;

/**
 * 充值金额列表接口的返回；界面不读取其中内容。
 */
public class PscAccountList {
}
