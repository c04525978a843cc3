/*
 * Lists six entry types, each pairing a display name, a string alias and an int type, and maps an
 * alias string back to its constant.
 */
package com.bellator.psc.main.common.Event;

public enum PscApplyType {
    APPLY_CATE(  "商品分类", "cate",0),APPLY_VOUCHER("领劵中心", "voucher",1 ),
    APPLY_ORDER(  "我的订单", "order",2),
     APPLY_USED("常用清单", "used",3),
    APPLY_GOODS(  "商品", "goods",4), APPLY_POINT("积分商城", "point",5);

    int type;
    String name;
    String alias;




    public int getType() {
        return type;
    }

    /**
     * Setters write to the single shared enum constant, so a change is seen everywhere that
     * constant is used.
     */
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

    PscApplyType(String name, String alias, int type){
        this.type =type;
        this.name = name;
        this.alias = alias;

    }
    /**
     * Matches the alias exactly and case-sensitively, so "Goods" is not "goods"; any unknown alias
     * falls back to APPLY_CATE, and a null alias throws NullPointerException from the String
     * switch.
     */
    public static PscApplyType aliasOf(String alias){
        switch (alias){
            case "voucher":
                return APPLY_VOUCHER;
            case "order":
                return APPLY_ORDER;
            case "used":
                return APPLY_USED;
            case "goods":
                return APPLY_GOODS;
            case "point":
                return APPLY_POINT;
            case "cate":
                return APPLY_CATE;

        }

        return APPLY_CATE;
    }
}
