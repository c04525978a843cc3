package com.bellator.psc.main.bean.order;

/**
 * 结算页的金额汇总；结算页只创建它，不读取内容。
 */
public class PscOrderAmount {
}
