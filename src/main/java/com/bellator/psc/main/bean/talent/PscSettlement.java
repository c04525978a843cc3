package com.bellator.psc.main.bean.talent;

/**
 * 合伙人结算记录的一条；界面不读取其中内容。
 */
public class PscSettlement {
}
