/*
 * Declares only string constants used as keys under which one screen stores a value and another
 * reads it back, so both sides must use the same constant.
 */
package com.bellator.psc.main.common;

/**
 * <p>
 * intent extra
 */
public class PscExtra {

    public static final String EXTRA_PSC_SINGLE_CHOOSE = "extra_psc_single_choose";
    public static final String EXTRA_PSC_MORE_CHOOSE = "extra_psc_more_choose";
    public static final String EXTRA_PSC_NORMAL = "extra_psc_normal";
    public static final String EXTRA_PSC_CHARGE = "extra_psc_charge";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PSC_BEAN = "extra_psc_bean";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_HEAD_URL = "extra_head_url";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_PSC_EDIT = "extra_psc_edit";
    public static final String EXTRA_PSC_LIST = "extra_psc_list";
    /**
     * Holds the same value as EXTRA_ID, so in any Bundle or map keyed by these strings the two
     * names address one slot: a value put under EXTRA_CODE is read back under EXTRA_ID, and
     * writing both keeps only the last.
     */
    public static final String EXTRA_CODE = "extra_id";
    public static final String EXTRA_CID = "extra_cid";
    /**
     * 订单的状态（待付款....）
     */
    public static final String EXTRA_PSC_STATUS = "extra_psc_status";
    /**
     * 二次判断，例如取消状态下，还要判断是用户取消还是系统取消
     */
    public static final String EXTRA_PSC_STATUS_SEC = "extra_psc_status_sec";
    public static final String EXTRA_PSC_TYPE = "extra_psc_type";
    /**
     * The value is spelled 'accept', not 'accepte' as in the name, so match on the constant rather
     * than a retyped string.
     */
    public static final String EXTRA_PSC_ORDER_ACCEPTE = "extra_psc_order_accept";
    public static final String EXTRA_FROM = "extra_from";

}
