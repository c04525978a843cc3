/*
 * Names three payment methods by display name, capitalized alias and int type, and resolves an
 * alias back to a method.
 */
package com.bellator.psc.main.common.Event;

/**
 * 支付方式
 * PAY_WECHAT("Wechat"):微信支付
 * PAY_ALIPAY("Alipay"):支付宝支付
 * PAY_USER_AMOUNT("UserAmount"):余额支付
 */
public enum  PscPayTypeOnline {
    /**
     * Types run 0 to 2 in declaration order, matching ordinal(), though no lookup by type is
     * defined here.
     */
    PAY_WECHAT("微信支付", "Wechat",0), PAY_ALIPAY("支付宝支付", "Alipay",1),
    PAY_USER_AMOUNT( "余额", "UserAmount",2);
    int type;
    String name;
    String alias;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    PscPayTypeOnline(String name, String alias, int type){
        this.type =type;
        this.name = name;
        this.alias = alias;

    }
    /**
     * Recognizes "Alipay" and "UserAmount" exactly; "Wechat" and every other alias, including
     * lowercase "wechat", return PAY_WECHAT, while null throws NullPointerException.
     */
    public static PscPayTypeOnline aliasOf(String alias){
        switch (alias){
            case "Alipay":
                return PAY_ALIPAY;
            case "UserAmount":
                return PAY_USER_AMOUNT;
            case "Wechat":
            default:
                return PAY_WECHAT;

        }
    }
}
