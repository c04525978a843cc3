/*
 * Declares only public static final constants: string keys, grouped by banner comments under the
 * service each concerns, plus one int page size. Most values start with 'event_' and are the
 * constant's name in lower case. Each is a compile-time constant, so the compiler copies its value
 * into every class that uses it. Changing a value therefore reaches only classes compiled again
 * afterwards. Code that receives one of these keys can tell two constants apart only by their
 * values, so two names holding the same string act as a single key.
 */
package com.bellator.psc.main.common;

/**
 * <p>
 * activity常量
 */
public class PscEvents {

    /**
     * The value is the name in lower case; this key and MERCHANT_NORMAL_USERINFO below carry no
     * 'event_' prefix in either name or value.
     */
    public static final String MERCHANT_CHECK_REGISTER_EVENT = "merchant_check_register_event";

    public static final String MERCHANT_NORMAL_USERINFO = "merchant_normal_userinfo";

    /**
     * The name has the EVENT_ prefix but the value does not ('merchant_user_change_role'), so
     * anything that writes or searches for the raw string must leave 'event_' out; the role-list
     * key on the next line follows the same rule.
     */
    public static final String EVENT_MERCHANT_USER_CHANGE_ROLE = "merchant_user_change_role";
    public static final String EVENT_MERCHANT_USER_ROLE_LIST = "merchant_user_role_list";


    /**
     * 每页请求数据个数
     */
    public static final int PAGE_LIMIT = 10;

    /**
     * Unlike the EVENT_REST_ keys further down, these two values contain no service segment; each
     * is simply its name in lower case.
     */
    public static final String EVENT_TO_FRAGMENT = "event_to_fragment";
    public static final String EVENT_TO_SHARE = "event_to_share";


    /**
     * The cart keys from here to EVENT_CHANGE_GOODS hold five different strings. Code matching one
     * of them never fires for another, even where one value begins with another, as
     * 'event_notify_cart_price' does with 'event_notify_cart'.
     */
    public static final String EVENT_NOTIFY_CART = "event_notify_cart";
    public static final String EVENT_NOTIFY_CART_PRICE = "event_notify_cart_price";
    public static final String EVENT_NOTIFY_PRODUCT_DETAIL_CART = "event_notify_product_detail_cart";
    public static final String EVENT_NOTIFY_CART_SELECT = "event_notify_cart_select";
    public static final String EVENT_CHANGE_GOODS = "event_change_goods";

    /**
     * Stands apart from the cart group above; its value is its name in lower case, with no service
     * segment.
     */
    public static final String EVENT_CART_VISITABLE = "event_cart_visitable";

    /**
     * 支付宝支付结果
     */
    public static final String ALIPAY_PAY_RESULT = "alipay_pay_result";

    /**
     * Paired with ALIPAY_PAY_RESULT above; the two values differ, so a result tagged with one is
     * never matched by code checking for the other.
     */
    public static final String WEIXIN_PAY_RESULT = "weixin_pay_result";

    /**
     * Starts with 'weixin_' like the pay key above but is a separate value, so a login result and
     * a pay result never collide.
     */
    public static final String WEIXIN_LOGIN_RESULT = "weixin_login_result";

    //=========================接口请求返回==============================//

    /******
     *ClientHome
     ******/
    //资讯列表
    public static final String EVENT_REST_SCM_CLIENT_HOME_GET_LIST = "event_rest_scm_client_home_get_list";

    //分页二级品类列表
    public static final String EVENT_REST_SCM_CLIENT_SECOND_GET_LIST = "event_rest_scm_client_second_get_list";
    //二级品类列表
    public static final String EVENT_REST_SCM_CLIENT_SECOND_GET_PRODUCT_LIST = "event_rest_scm_client_second_get_product_list";
    /******
     *ClientUserConfig
     ******/

    //获取用户使用的支付方式
    public static final String EVENT_REST_SCM_CLIENT_USER_CONFIG_GET_PAY_TYPE = "event_rest_scm_client_user_config_get_pay_type";


    /******
     *ClientRegister
     ******/
    //注册
    public static final String EVENT_REST_SCM_CLIENT_REGISTER = "event_rest_scm_client_register";

    /******
     *ClientAddress
     ******/
    //获取地址列表
    public static final String EVENT_REST_SCM_CLIENT_ADDRESS_GET_LIST = "event_rest_scm_client_address_get_list";

    //新增修改地址
    public static final String EVENT_REST_SCM_CLIENT_ADDRESS_MANAGE = "event_rest_scm_client_address_manage";

    //修改默认地址
    public static final String EVENT_REST_SCM_CLIENT_ADDRESS_UPDATE = "event_rest_scm_client_address_update";
    //获取默认地址
    public static final String EVENT_REST_SCM_CLIENT_ADDRESS_GET_DEFAULT = "event_rest_scm_client_address_get_default";

    /******
     *ClientPreSale
     ******/
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_GET_INDEX_NEW = "event_rest_scm_client_voucher_get_index_new";

    //秒杀商品列表
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_GET_LIST = "event_rest_scm_client_pre_sale_get_list";

    //秒杀商品详情
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_VISITOR = "event_rest_scm_client_pre_sale_visitor";

    //用户秒杀商品购买后生成订单
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_CREATE_ORDER = "event_rest_scm_client_pre_sale_create_order";

    //产品页预下单
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_PRE_ORDER = "event_rest_scm_client_pre_sale_pre_order";

    //秒杀列表页-秒杀页内容
    public static final String EVENT_REST_SCM_CLIENT_SETTING_CONTENT = "event_rest_scm_client_setting_content";

    //获取商品秒杀订单详情
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_GET_ORDER_INFO = "event_rest_scm_client_pre_sale_get_order_info";

    //秒杀订单列表
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_ORDER_LIST = "event_rest_scm_client_pre_sale_order_list";

    //取消秒杀订单
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_ORDER_CANCEL = "event_rest_scm_client_pre_sale_order_cancel";

    /******
     *ClientProductHelp
     ******/
    //贴赞助页面数据
    public static final String EVENT_REST_SCM_CLIENT_PRODUCT_HELP_GET_HELP_INFO = "event_rest_scm_client_product_help_get_help_info";

    //贴赞助成功页
    public static final String EVENT_REST_SCM_CLIENT_PRODUCT_HELP_SUC_HELP = "event_rest_scm_client_product_help_suc_help";

    //订单各种状态数量
    public static final String EVENT_REST_SCM_CLIENT_PRE_SALE_ORDER_GET_NUM_BY_STATUS = "event_rest_scm_client_pre_sale_order_get_num_by_status";

    //收藏列表
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_GET_LIST = "event_rest_scm_client_favorite_get_list";
    //标签列表
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_LIST_TAG = "event_rest_scm_client_favorite_list_tag";

    /******
     *ClientShare
     ******/
    //app分享页
    public static final String EVENT_REST_SCM_CLIENT_SHARE_GET_REGISTER_SHARE_URL = "event_rest_scm_client_share_get_register_share_url";

    /******
     *ClientFavorite
     ******/
    //添加收藏（与收藏列表共用同一事件名）
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_ADD = "event_rest_scm_client_favorite_get_list";
    //添加标签
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_ADD_TAG = "event_rest_scm_client_favorite_add_tag";
    //自由选标签
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_RECOMMENDED = "event_rest_scm_client_favorite_recommended";
    //删除收藏
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_DEL_FAVORITE = "event_rest_scm_client_favorite_del_favorite";
    //收藏+标签
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_PRODUCT_ADD_TAG = "event_rest_scm_client_favorite_product_add_tag";
    //删除标签
    public static final String EVENT_REST_SCM_CLIENT_FAVORITE_DEL_TAG = "event_rest_scm_client_favorite_del_tag";

    /******
     *ClientPartner
     ******/
    //商品搜索
    public static final String EVENT_REST_SCM_CLIENT_GOODS_SEARCH = "event_rest_scm_client_goods_search";
    //获取分享url
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_GET_SHARE_URL = "event_rest_scm_client_partner_get_share_url";

    //获取合作伙伴收入
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_GET_PARTNER_AMOUNT = "event_rest_scm_client_partner_get_partner_amount";

    //查看合作伙伴角色是否已经完成认证审核
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_CHECK_PARTNER_AUTH = "event_rest_scm_client_partner_check_partner_auth";
    //获取合作伙伴信息
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_GET_PARTNER_INFO = "event_rest_scm_client_partner_get_partner_info";

    //我的粉丝订单列表
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_GET_FANS_ORDER = "event_rest_scm_client_partner_get_fans_order";

    /**
     * Has no comment of its own and is distinct from
     * EVENT_REST_SCM_CLIENT_PARTNER_GET_SETTLEMENT_LIST further down; results tagged with one are
     * not seen by code matching the other.
     */
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_SETTLEMENT = "event_rest_scm_client_partner_settlement";

    //新增合作伙伴记录
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_ADD_PARTNER = "event_rest_scm_client_partner_add_partner";

    //建立师徒关系
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_CREATE_LINK_CODE = "event_rest_scm_client_partner_create_link_code";
    /**
     * The comment above CREATE_LINK_CODE sits over this key too, but the two are separate values,
     * so each needs its own handling.
     */
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_ESTABLISH_RELATION_SHIP = "event_rest_scm_client_partner_establish_relation_ship";

    //获取结算列表
    public static final String EVENT_REST_SCM_CLIENT_PARTNER_GET_SETTLEMENT_LIST = "event_rest_scm_client_partner_get_settlement_list";

    //商品详情
    public static final String EVENT_REST_SCM_CLIENT_GOODS_GET_GOODS_INFO = "event_rest_scm_client_goods_get_goods_info";
    //商品列表
    public static final String EVENT_REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST = "event_rest_scm_client_goods_get_goods_list_by_goods_list";
    /**
     * Same value as the key above plus a '_home' suffix, so two callers of the same goods-list
     * request can receive their results under separate keys.
     */
    public static final String EVENT_REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST_HOME = "event_rest_scm_client_goods_get_goods_list_by_goods_list_home";

    //浏览历史
    public static final String EVENT_REST_SCM_CLIENT_GOODS_HISTORY_LIST = "event_rest_scm_client_goods_history_list";

    //商品浏览记录中模糊查询
    public static final String EVENT_REST_SCM_CLIENT_GOODS_SEARCH_LIKE = "event_rest_scm_client_goods_search_like";

    //一级分类品类产品
    public static final String EVENT_REST_SCM_CLIENT_CATEGORY_GET_GOODS_LIST_BY_CATEGORY = "event_rest_scm_client_category_get_goods_list_by_category";
    /**
     * Follows the same '_home' suffix pattern as the goods-list pair above, keeping two result
     * streams of the category request apart.
     */
    public static final String EVENT_REST_SCM_CLIENT_CATEGORY_GET_GOODS_LIST_BY_CATEGORY_HOME = "event_rest_scm_client_category_get_goods_list_by_category_home";
    //一级分类品类列表
    public static final String EVENT_REST_SCM_CLIENT_CATEGORY_TOP_CATEGORY_LIST = "event_rest_scm_client_category_top_category_list";


    //========================RestMerchant（商户货币账户服务）===========================//
    //获取商户账户余额及优惠券、储值券
    public static final String EVENT_REST_MERCHANT_GET_AMOUNT = "event_rest_merchant_get_amount";

    //获取商户的货币流水记录
    public static final String EVENT_REST_MERCHANT_GET_TRADE_RECORD = "event_rest_merchant_get_trade_record";

    //充值
    public static final String EVENT_REST_MERCHANT_RECHARGE = "event_rest_merchant_recharge";


    //========================RestScmClientAccount（客户账户）===========================//
    //获取积分交易记录
    public static final String EVENT_REST_SCM_CLIENT_ACCOUNT_GET_POINT_LIST = "event_rest_scm_client_account_get_point_list";

    //获取用户领取红包或券记录
    public static final String EVENT_REST_SCM_CLIENT_ACCOUNT_GET_USER_AMOUNT_RECORD_LIST = "event_rest_scm_client_account_get_user_amount_record_list";

    //获取货币账户信息(RMB,优惠券...)
    public static final String EVENT_REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT_LIST = "event_rest_scm_client_account_get_amount_list";

    //获取积分信息
    public static final String EVENT_REST_SCM_CLIENT_ACCOUNT_GET_POINT = "event_rest_scm_client_account_get_point";

    //获取指定的货币账户信息
    public static final String EVENT_REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT = "event_rest_scm_client_account_get_amount";

    //用户货币支付
    public static final String EVENT_REST_SCM_MERCHANT_ORDER_USER_AMOUNT_PAY = "event_rest_scm_merchant_order_user_amount_pay";


    //========================RestScmClientMyOrder===========================//
    public static final String EVENT_REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_LIST = "event_rest_scm_client_my_order_get_main_order_list";

    /**
     * The 'my_order' segment keeps this value distinct from
     * EVENT_REST_SCM_CLIENT_ORDER_GET_MAIN_ORDER_DETAIL further down, whose value lacks it; the
     * two are not interchangeable.
     */
    public static final String EVENT_REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_DETAIL = "event_rest_scm_client_my_order_get_main_order_detail";

    /**
     * This sub-order key and the detail key below differ from the main-order pair above only in
     * 'sub' versus 'main', so a one-word slip swaps which result a handler gets.
     */
    public static final String EVENT_REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_LIST = "event_rest_scm_client_my_order_get_sub_order_list";

    public static final String EVENT_REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_DETAIL = "event_rest_scm_client_my_order_get_sub_order_detail";

    //========================RestMerchantOrder===========================//
    //创建支付订单
    public static final String EVENT_REST_SCM_MERCHANT_ORDER_CREATE_PAY_ORDER = "event_rest_scm_merchant_order_create_pay_order";

    //========================RestScmClientOrder===========================//
    public static final String EVENT_REST_SCM_CLIENT_ORDER_PRE_ORDER = "event_rest_scm_client_order_pre_order";
    /**
     * The cancel, confirm and add-order keys share the RestScmClientOrder prefix and differ only
     * in the last segment of their values.
     */
    public static final String EVENT_REST_SCM_CLIENT_ORDER_CANCEL = "event_rest_scm_client_order_cancel";
    public static final String EVENT_REST_SCM_CLIENT_ORDER_CONFIRM = "event_rest_scm_client_order_confirm";
    public static final String EVENT_REST_SCM_CLIENT_ORDER_ADD_ORDER = "event_rest_scm_client_order_add_order";
    //订单列表
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_LIST = "event_rest_scm_client_order_get_list";

    //单个订单详情
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_ORDER_DETAIL = "event_rest_scm_client_order_get_order_detail";

    //主订单详情
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_MAIN_ORDER_DETAIL = "event_rest_scm_client_order_get_main_order_detail";

    //各个订单状态数量
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_NUM_BY_STATUS = "event_rest_scm_client_order_get_num_by_status";

    //根据订单状态查询订单返点
    public static final String EVENT_REST_SCM_CLIENT_ORDER_SHOW_POINT_BY_ORDER = "event_rest_scm_client_order_show_point_by_order";

    //根据订单状态查询订单返点
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_POINT_BY_ORDER = "event_rest_scm_client_order_get_point_by_order";


    //========================RestScmClientCategory===========================//
    //商品分组列表
    public static final String EVENT_REST_SCM_CLIENT_OPERATE_CATEGORY_GET_LIST = "event_rest_scm_client_operate_category_get_list";


    //商品物流状态
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_ORDER_STATUS = "event_rest_scm_client_order_get_order_status";

    //退货申请列表
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_LIST = "event_rest_scm_client_order_return_get_order_list";

    //退货申请的商品详情
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_PRODUCT_DETAIL = "event_rest_scm_client_order_return_get_order_product_detail";

    //新增退货申请
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_ADD = "event_rest_scm_client_order_return_add";

    //申请退款理由列表
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_GET_REASON_TYPE = "event_rest_scm_client_order_return_get_reason_type";
    //退款详情
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_GET_ORDER_RETURN_DETAIL = "event_rest_scm_client_order_return_get_order_return_detail";
    //退款列表
    public static final String EVENT_REST_SCM_CLIENT_ORDER_RETURN_GET_RETURN_ORDER_LIST = "event_rest_scm_client_order_return_get_return_order_list";

    //========================RestScmClientVoucher===========================//
    //领取优惠券
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_GET_VOUCHER = "event_rest_scm_client_voucher_get_voucher";

    //服务列表优惠券
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_GET_LIST = "event_rest_scm_client_voucher_get_list";

    //我的优惠券列表
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_GET_MY_VOUCHER_LIST = "event_rest_scm_client_voucher_get_voucher_list";

    //商品下优惠券
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_GET_VOUCHER_LIST_BY_PRODUCT_SKU_ID = "rest_scm_client_voucher_get_voucher_list_by_product_sku_id";

    //服务列表优惠券
    public static final String EVENT_REST_SCM_CLIENT_VOUCHER_MAIN_GET_LIST = "event_rest_scm_client_voucher_main_get_list";

    /**
     * Its value has an 'order' segment, so it is distinct from every key in the
     * RestScmClientVoucher group above. That includes the sku-id key, whose value has no 'event_'
     * prefix, and the my-voucher-list key, whose value has no 'my'.
     */
    public static final String EVENT_REST_SCM_CLIENT_ORDER_GET_VOUCHER_LIST_BY_PRODUCT = "event_rest_scm_client_order_get_voucher_list_by_product";



}
