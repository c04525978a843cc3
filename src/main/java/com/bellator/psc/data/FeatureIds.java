/*
 * Maps each feature permission to the id string that stands for it, with a short label after each
 * field. OEPN holds "1", while the rest are letter codes or lowercase words.
 */
package com.bellator.psc.data;

/**
 * 功能权限Id
 */
public class FeatureIds {
    public static final  String OEPN = "1";

    public static final String FEATURE_MEMBER_SEE = "hyck";//会员存客

    public final static String FeatureIdDiscount = "discount";            //折扣

    public final static String FeatureIdWipePrice = "cut_price";          //抹 价

    /**
     * Same value as FeatureIdCheckTakeoutOrder below, so both constants denote one permission id,
     * and changing one without the other splits them.
     */
    public final static String FeatureIdTakeoutOper = "wmddckjcz";        //外卖订单查看及操作
    public static final String FeatureIdPendingOrder = "gd";               //挂单
    public static final String FeatureIdFoodFeedBack = "tc";               //退菜
    public static final String FeatureIdFoodGive = "zs";                   //赠送
    public static final String FeatureIdOrderCancel = "qxdd";              //取消订单

    public static final String FeatureIdMemberCharge = "hycz";             //会员充值
    public static final String FeatureIdReserveSeat = "zwyd";             //座位预订
    public static final String FeatureIdOpenSeat = "zwkd";               //座位开单
    public static final String FeatureIdCombineSeat = "zwbt";            //座位并台
    public static final String FeatureIdChangeSeat = "hz";               //座位换桌

    public static final String FeatureIdCheckout = "jzsy";              //结账买单
    /**
     * cash, wx_alipay and custom_pay are spelled out, unlike most ids here; like every constant in
     * the class, they are compile-time strings copied into the classes that read them.
     */
    public static final String FeatureIdCash = "cash";                  //现金收银
    public static final String FeatureIdWxAlipay = "wx_alipay";         //微信支付宝收银
    public static final String FeatureIdCheckReserveOrder = "ydddckjcz";  //查看及操作预订单
    public static final String FeatureIdCheckTakeoutOrder = "wmddckjcz";  //查看及操作外卖单
    public static final String FeatureIdCheckShopOrder = "dnddckjcz";     //查看及操作店内单
    public static final String FeatureIdCheckOrderComplete = "ywcddck";   //已完成订单查看
    public static final String FeatureIdCustomPay = "custom_pay";         //自定义收银

}
