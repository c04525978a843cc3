/*
 * Holds the string keys that tasks pass to the event bus, as MemberTask does when it fires
 * MEMBER_LIST_DATA with the raw search response. Listeners match an event by this string value, so
 * the value is what counts: a name and its value need not agree, and two names with one value act
 * as a single event. Each field is a static final String set from a literal, which makes it a
 * compile-time constant that Java copies into every class using it, so changing a value means
 * rebuilding those callers too. The class has no state and no methods.
 */
package com.bellator.psc.task;

public class TaskEvent {
    /**
     * Login and session keys; the values are lower-case forms of the names, and comparison is
     * case-sensitive.
     */
    public static final String APPSTART_USERINFO_EVENT = "appstart_userinfo_event";// 自动登录处理方法
    public static final String USER_LOGIN_TASK = "user_login_task";// 登录处理方法
    public static final String USER_LOGIN_TOKEN_REFRESH = "user_login_token_refresh";// 刷新Token
    public static final String USER_LOGIN_SEND_VOICE_CODE = "user_login_send_voice_code";// 语音验证码处理方法
    public static final String USER_LOGIN_SEND_SMS = "user_login_send_sms";// 短信验证码处理方法

    /**
     * Merchant, store, department and staff keys; most values start with "merchant_", but a few
     * below do not.
     */
    public static final String MERCHANT_LIST_EVENT = "merchant_list_event";// 门店列表
    public static final String MERCHANT_CATEGORY_EVENT = "merchant_category_event";// 门店类别
    public static final String MERCHANT_CHANGE_USERINFO = "merchant_change_userinfo";// 切换用户信息
    public static final String MERCHANT_NORMAL_USERINFO = "merchant_normal_userinfo";// 普通用户信息
    public static final String MERCHANT_CHAIN_USERINFO = "merchant_chain_userinfo";// 连锁用户信息
    public static final String PERSONAL_CREATE_MERCHANT = "personal_create_merchant";// 创建门店
    public static final String MERCHANT_CREATE_NOMAL_EVENT = "merchant_create_nomal_event";// 普通店创建
    /**
     * The value says "main" rather than "chain", so a listener must use this constant instead of a
     * literal spelled from the name.
     */
    public static final String MERCHANT_CREATE_CHAIN_EVENT = "merchant_create_main_event";// 连锁店创建
    public static final String MERCHANT_CREATE_CHILD_EVENT = "merchant_create_child_event";// 连锁分店创建
    public static final String MERCHANT_BIND_USERINFO_EVENT = "merchant_bind_userinfo_event";// 创建普通店用户信息
    public static final String MERCHANT_CHECK_REGISTER_EVENT = "merchant_check_register_event";// 微信连锁检测注册
    public static final String MERCHANT_CREATE_THIRD_EVENT = "merchant_create_third_event";// 新创建连锁店
    public static final String MERCHANT_CHECK_AMOUNT_EVENT = "merchant_check_amount_event";// 验证个数
    public static final String MERCHANT_DEPARMENT_LIST_EVENT = "merchant_deparment_list_event";// 部门列表
    public static final String MERCHANT_EDIT_DEPARTMENT_EVENT = "merchant_edit_department_event";// 编辑部门
    public static final String MERCHANT_DEL_DEPARTMENT_EVENT = "merchant_del_department_event";// 删除部门
    public static final String MERCHANT_STAFF_INFO_EVENT = "merchant_staff_info_event";// 员工信息
    public static final String MERCHANT_STAFF_INFO_EDIT_EVENT = "merchant_staff_info_edit_event";// 更新员工信息
    public static final String MERCHANT_DEPARTMENT_STAFFS = "merchant_department_staffs";// 部门下成员
    public static final String MERCHANT_STAFF_INDEX_INFO_EVENT = "merchant_staff_index_info_event";//首頁員工詳情信息
    /**
     * Holds the same value as MERCHANT_NORMAL_USERINFO, so firing either name reaches listeners of
     * both, and a handler cannot tell which one was meant.
     */
    public static final String MERCHANT_SUPPLIER_USRINFO = "merchant_normal_userinfo";// 供应商用户信息
    /**
     * Same value as MERCHANT_SUPPLIER_ROLE_INFO below; the two keys are one event on the bus.
     */
    public static final String MERCHANT_SUPPLIER_INFO = "merchant_supplier_role_info";// 供应商信息
    public static final String MERCHANT_SUPPLIER_REGIST = "merchant_supplier_regist";// 供应商注册信息
    /**
     * Shares its value with MERCHANT_SUPPLIER_INFO, so a handler keyed on this also receives that
     * event.
     */
    public static final String MERCHANT_SUPPLIER_ROLE_INFO = "merchant_supplier_role_info";// 供应商角色信息
    public static final String MERCHANT_AUTHOR_LOGIN = "merchant_author_login";// 连锁子账号注册登录
    public static final String MERCHANT_CREATE_TO_FRAGMENT = "merchant_create_to_fragment";// 创建页面 To fragment
    public static final String MERCHANT_EDIT_STAFF_EVENT = "merchant_edit_staff_event";// 编辑员工
    public static final String MERCHANT_REFRESH_INFO = "merchant_refresh_info";// 用户信息刷新
    public static final String MERCHANT_ROLE_GROUP_EVENT = "merchant_role_group_event";// 角色分组
    public static final String MERCHANT_USER_ROLE_LIST = "merchant_user_role_list";// 获取供应商角色列表
    public static final String MERCHANT_ADD_STAFF_EVENT = "merchant_add_staff_event";// 添加员工
    public static final String MERCHANT_PAY_ORDER_EVENT = "merchant_pay_order_event";// 支付订单
    public static final String MERCHANT_PAY_RESULT_EVENT = "merchant_pay_result_event";// 订单支付结果查询
    public static final String MERCHANT_DELETE_STAFF_EVENT = "merchant_delete_staff_event";// 删除员工
    public static final String MERCHANT_STRUCTURE_EVENT = "merchant_structure_event";// 组织结构图
    public static final String MERCHANT_USER_CHANGE_ROLE = "merchant_user_change_role";// 员工转岗
    public static final String MERCHANT_USER_CHANGE_ROLE_UI = "merchant_user_change_role_ui";// 转岗结果
    /**
     * This value and the one below lack the "merchant_" prefix, so matching merchant events by
     * prefix would miss them.
     */
    public static final String BIND_MERCHANT = "bind_merchant";// 绑定商户
    public static final String BIND_CREATE_MERCHANT = "bind_create_merchant";// 开通门店
    public static final String APP_FORCE_UPDATE_URL = "app_force_update_url";// 强制更新
    public static final String MERCHANT_RECOMMEND_SUPPLIER = "merchant_recommend_supplier";// 推荐供应商
    public static final String SEND_INVITATION_SMS = "send_invitation_sms";// 邀请链接短信发送
    /**
     * The value drops the "merchant_" prefix that the name carries, so refer to it only through
     * this constant.
     */
    public static final String MERCHANT_OPEN_CASH_HXE_FLAG = "open_cash_hxe_flag";// 是否开启会员消费和现金支付中的营销优惠活动 专享价 优先权

    /***
     * ********************************主 页 模 块********************************************
     **
     */
    public static final String PRIVILIGE_LIST = "PRIVILIGE_LIST";//权限列表
    /**
     * Home screen keys; this value and the next four share the "apply_" prefix with GET_YZ_AUTHOR,
     * although the names do not.
     */
    public static final String GET_APPLY_DATA = "apply_data";//广告图片数据
    public static final String GET_APPLY_VIDEO = "apply_video";//广告视频数据
    public static final String GET_APPLY_LIST = "apply_list";//多媒体列表数据
    public static final String SET_APPLY_SORT = "apply_sort";//设置多媒体顺序
    public static final String GET_APPLY_SLIDE = "apply_slide";//广播幻灯片开关数据
    public static final String HOME_SEAT_CATEGORY = "home_seat_category";//大厅类别数据
    public static final String HOME_SEAT_BASE = "home_seat_base";//大厅翻台率数据
    public static final String SEAT_CATEGORY_SYNC = "seat_category_sync";//大厅部门列表数据
    /**
     * The value is spelled "cancel" while the name is spelled differently, so only the constant
     * matches it reliably.
     */
    public static final String HOME_RESERVE_CANCLE = "home_reserve_cancel";//取消预订
    public static final String HOME_CHECKOUT_DETAIL = "home_checkout_detail";//购物车结账单
    /**
     * Both search keys use "search_" in the value while the names are spelled otherwise; the two
     * differ only by "check_".
     */
    public static final String SERARCH_CKECK_SEAT_BYACTIVE = "search_check_seat_byactive";//查询可选取的桌位列表
    public static final String SERARCH_SEAT_BYACTIVE = "search_seat_byactive";//查询预结桌位列表
    public static final String SEAT_STATE_CATEGORY = "seat_state_category";//获取桌位数量
    public static final String SEAT_ACTIVE_LIST = "seat_active_list";//桌位活动列表
    /**
     * Its value sits under the "apply_" prefix like the other home keys, although the name does
     * not.
     */
    public static final String GET_YZ_AUTHOR = "apply_youzhi";//优致权限返回状态
    //商品基础数据同步
    public static final String GOODSBASE_SYNC = "goodsbase_sync";
    //商品列表信息
    public static final String GOODS_LIST_BASE = "goods_list_base";
    //商品类别下商品列表信息
    public static final String GOODS_CATEGORY_BASE = "goods_category_base";
    //商品大类
    public static final String GOODS_CATEGORY_SYNC = "goods_category_sync";
    //商品停用列表
    public static final String GOODS_CATEGORY_DISABLE = "goods_category_disable";
    /**
     * Sales ranking key; it has a plain lower-case value with no module prefix.
     */
    public static final String TOP_LIST = "top_list";//销量排行数据

    //Webview JS接口事件通知Key
    public static final String WEBVIEW_JS_TITLE_RESULT = "webview_js_title_result";
    /**
     * Most WebView keys start with "webview_js_", but the "to_supplier_" ones below do not, so a
     * prefix test on "webview" would skip them.
     */
    public static final String WEBVIEW_JS_NAVACTIONS_RESULT = "webview_js_nava_actions_result";
    public static final String WEBVIEW_JS_BACK_RESULT = "webview_js_back_result";
    public static final String WEBVIEW_JS_INVITATION_RESULT = "webview_js_invitation_result";
    public static final String WEBVIEW_JS_TOKEN_RESULT = "webview_js_token_result";
    public static final String WEBVIEW_JS_NAVTIP_RESULT = "webview_js_navtip_result";
    /**
     * This value and the two "select" keys below start with "to_supplier_" and not with
     * "webview_".
     */
    public static final String WEBVIEW_TO_SUPPLIER_REGISTERGET_LOCATION = "to_supplier_registerget_location";
    public static final String WEBVIEW_JS_NAV_SHARE = "webview_js_nav_share";
    public static final String WEBVIEW_JS_SHARE_MERCHANT = "webview_js_share_merchant";
    public static final String WEBVIEW_TO_SUPPLIER_SELECT_PHONE = "to_supplier_select_phone";
    public static final String WEBVIEW_JS_SHARE_PARTNER = "webview_js_share_partner";
    /**
     * The value ends in "nat_to_live", which does not follow the name, so compare through the
     * constant only.
     */
    public static final String WEBVIEW_JS_NATTO_ACTIVITY = "webview_js_nat_to_live";
    public static final String WEBVIEW_TO_SUPPLIER_SELECT_STAFF = "to_supplier_select_staff";
    /**
     * Differs from WEBVIEW_TO_SUPPLIER_SELECT_STAFF only by the trailing "s" in both name and
     * value, so the two are easy to swap by mistake.
     */
    public static final String WEBVIEW_TO_SUPPLIER_SELECT_STAFFS = "to_supplier_select_staffs";
    public static final String WEBVIEW_JS_IM_CHAT = "webview_js_im_chat";


    /**
     * ********************************点 餐 模 块********************************************
     * **
     */
    public static final String SNACK_CHECK_MEMBERDATA = "snack_checkout_memberdata";//开单会员数据
    /**
     * Ordering keys; each value in this block starts with "snack_", though some words in the
     * values are spelled differently from the names.
     */
    public static final String SNACK_PAY_MEMBERCARD = "snack_pay_membercard";//会员支付返回数据
    public static final String SNACK_USEPRIVILIGE_ITEM = "snack_useprivilige_item";//开单权益选取项
    /**
     * Different from PRIVILIGE_LIST on the home screen: that value is upper-case and this one
     * carries the "snack_" prefix, so the two never collide.
     */
    public static final String SNACK_PRIVILIGE_LIST = "snack_privilige_list";//自定义下单支付方式列表
    public static final String SNACK_CUSTOMPAY_TYPE = "snack_custom_paytype";//自定义下单支付方式
    public static final String SNACK_CUSTOMPAY_ITEMS = "snack_custom_payitems";//自定义下单支付选取项
    /**
     * This value and the next one spell "coupon" where the names spell it otherwise.
     */
    public static final String SNACK_COUNPON_LIST = "snack_coupon_list";//卡券列表显示
    public static final String SNACK_USECOUNPON_ITEM = "snack_usecoupon_item";//卡券列表选取项
    public static final String SNACK_USEPDISCOUNT_ITEM = "snack_usediscount_item";//折扣优惠选取项
    /**
     * The value uses the spelling "cancle" even though SNACK_CANCEL_DISCOUNT spells the name
     * correctly.
     */
    public static final String SNACK_CANCEL_DISCOUNT = "snack_cancle_discount";//取消折扣优惠选取项
    public static final String SNACK_CHECKOUT_ID = "snack_checkout_id";//点餐单据ID
    public static final String SNACK_WIPE_PRICE = "snack_wipe_price";//整单抹零选取
    //购物车结账成功返回
    public static final String CHECKOUT_RESULT = "checkout_result";
    //购物车结账打印返回
    public static final String CHECKOUT_PRINT_INFO = "checkout_print_info";
    //退菜返回
    public static final String GIVE_BACK_GOODS = "give_back_goods";
    //临时调价返回
    public static final String REVISE_WEIGHT = "revise_weight";
    //购物车结账页面
    public static final String CHECKOUT_DETAIL = "checkout_detail";
    //售罄菜品
    public static final String CHECK_PUSH_GOODS = "check_push_goods";
    //修改人数
    public static final String CHECK_CHANGE_PERSONS = "check_change_persons";
    /**
     * The value is upper-case like the name; since string matching is case-sensitive, a lower-case
     * literal would not reach its listeners.
     */
    public static final String CHEKC_SYNC_DATA = "CHEKC_SYNC_DATA";
    //刷新订单(添加菜品后)返回的微信小票id
    public static final String ADD_ORDER_WPOS = "add_order_wpos";

    /**
     * ************************************聊 天 列 表 页 面***********************************
     **
     */
    public static final String CALLCENTER_COUNT = "callcenter_count";//呼叫中心数量
    /**
     * The count keys for call center, takeout and today's orders are separate events, one per
     * count.
     */
    public static final String TAKEOUT_COUNT = "takeout_count";//外卖数量
    public static final String ORDERCHECK_COUNT = "ordercheck_count";//今日订单数量

    //拨打后厨返回
    public static final String CALL_FN_DISPATCH = "call_fn_dispatch";

    //取消调度返回
    public static final String CANCEL_DISPATCH = "cancel_dispatch";
    //支付宝支付结果
    public static final String ALIPAY_PAY_RESULT = "alipay_pay_result";
    //微信支付结果
    public static final String WEIXIN_PAY_RESULT = "weixin_pay_result";
    /**
     * Key for a scanned seat QR code; it has no module prefix.
     */
    public static final String SCAN_SEAT_QRCODE = "scan_seat_qrcode";
    public static final String CALL_CENTER_LIST = "call_center_list";//呼叫列表
    public static final String CALL_CENTER_DEAL = "call_center_deal";//处理呼叫提醒
    public static final String CALL_CENTER_DELETE = "call_center_delete";//删除呼叫提醒
    public static final String REFRESH_DISTANCE = "refresh_distance";//刷新距离
    public static final String SURE_OPENSEAT = "sure_openseat";//确定前往开台
    /**
     * The plain sync key and the pull-to-refresh key are separate events, so a listener must
     * register for each one it handles.
     */
    public static final String SEATBASE_SYNC = "seatbase_sync";// 基本信息
    public static final String SEATBASE_SYNC_REFRESH = "seatbase_sync_refresh";// 下拉刷新基本信息
    /**
     * Fired by MemberTask.handleMemberSearchList with the raw response string as payload, only
     * when that response is non-empty and the activity is not finished.
     */
    public static final String MEMBER_LIST_DATA = "member_list_data";// 会员列表
}
