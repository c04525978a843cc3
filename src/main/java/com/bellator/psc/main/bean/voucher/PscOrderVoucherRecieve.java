package com.bellator.psc.main.bean.voucher;

/**
 * 结算时可领取的优惠券；界面不读取其中内容。
 */
public class PscOrderVoucherRecieve {
}
