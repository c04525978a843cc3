/*
 * Enumerates order-list states, each with a display name, a string alias and an int type, and
 * converts ints or aliases back to states. Both lookups treat unmatched input as ORDER_ALL, so a
 * bad code selects the all-orders state instead of failing. ORDER_NONE uses -1, outside the 0 to 6
 * range of the others.
 */
package com.bellator.psc.main.common.Event;

/**
 * Description :订单状态
 * "all"
 * "unpaid"
 * "audit"
 * "delivery"
 * "evaluate"
 * "done"
 * "cancel"
 * "none"
 */
public enum PscOrderState {
    ORDER_ALL("全部", "all",0), ORDER_WAIT_PAY("待付款", "unpaid",1), ORDER_WAIT_DELIVER(  "待发货", "audit",2),
    ORDER_WAIT_ACCEPT("待收货", "delivery",3), ORDER_WAIT_COMMENT("待评价", "evaluate",4),
     /**
      * Aliases differ from the constant names, for example ORDER_WAIT_DELIVER uses "audit".
      */
     ORDER_DONE("已完成", "done",5), ORDER_CANCEL("已取消", "cancel",6),ORDER_NONE("无", "none", -1);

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

    PscOrderState(String name, String alias, int type){
        this.type =type;
        this.name = name;
        this.alias = alias;

    }

    /**
     * Maps each type back to its constant; 0 and any code outside -1 to 6, such as 9, share the
     * default branch and return ORDER_ALL.
     */
    public static PscOrderState valueOf(int value) {
        switch (value) {
            case 1:
                return ORDER_WAIT_PAY;
            case 2:
                return ORDER_WAIT_DELIVER;
            case 3:
                return ORDER_WAIT_ACCEPT;
            case 4:
                return ORDER_WAIT_COMMENT;
            case 5:
                return ORDER_DONE;
            case 6:
                return ORDER_CANCEL;
            case -1:
                return ORDER_NONE;
            case 0:
            default:
                return ORDER_ALL;
        }
    }

    /**
     * Exact, case-sensitive match; "ALL" or "paid" fall to ORDER_ALL, while a null alias throws
     * NullPointerException.
     */
    public static PscOrderState aliasOf(String alias){
        switch (alias){
        case "audit":
            return ORDER_WAIT_DELIVER;
        case "delivery":
            return ORDER_WAIT_ACCEPT;
        case "evaluate":
            return ORDER_WAIT_COMMENT;
        case "done":
            return ORDER_DONE;
        case "cancel":
            return ORDER_CANCEL;
        case "none":
            return ORDER_NONE;
        case "unpaid":
            return ORDER_WAIT_PAY;
            case "all":
            default:
                return ORDER_ALL;
    }
    }
}
