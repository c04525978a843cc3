package com.bellator.psc.main.common.Event;

/**
 * 预售活动状态（预售订单列表的分类 tab）。
 * type 与 tab 的位置一致（0 全部、1 预售中、2 预售成功、3 预售失败），alias 是请求订单列表时的 status 参数，
 * 全部为空串。
 */
public enum PscOrderPreSaleState {
    ORDER_ALL("全部", "", 0), ORDER_PRE_SALE_GOING("预售中", "going", 1),
    ORDER_PRE_SALE_SUC("预售成功", "success", 2), ORDER_PRE_SALE_FAIL("预售失败", "fail", 3);

    int type;
    String name;
    String alias;

    PscOrderPreSaleState(String name, String alias, int type) {
        this.type = type;
        this.name = name;
        this.alias = alias;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Unknown values fall back to ORDER_ALL.
     */
    public static PscOrderPreSaleState valueOf(int type) {
        for (PscOrderPreSaleState state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return ORDER_ALL;
    }

    /**
     * Unknown or null aliases fall back to ORDER_ALL.
     */
    public static PscOrderPreSaleState aliasOf(String alias) {
        for (PscOrderPreSaleState state : values()) {
            if (state.alias.equals(alias)) {
                return state;
            }
        }
        return ORDER_ALL;
    }
}
