/*
 * Holds the app's server endpoint addresses as public static strings, plus a few integer settings,
 * and has no methods. Most addresses are built by string concatenation in one of three shapes: URL
 * + CONTROLLER + path, URL + path under roots such as "rest/" or module names, or CONTROLLER +
 * path with no host. A few are full literals on other hosts. Java runs these initializers once,
 * top to bottom, when the class is first loaded. URL and CONTROLLER are declared first so that
 * every later field can read them, and each field keeps the text it built then. Every field here
 * is non-final except the two training constants, so any class can reassign them at runtime.
 */
package com.bellator.psc.data;

//服务器地址配置类
public class UrlConfig {

	public static String CONTROLLER     = "hxe_cashier/";

	/**
	 * Base address shared by most fields below, with a trailing slash so that paths can be
	 * appended without one of their own. Each derived field is computed from this value only once,
	 * during class initialization. Assigning a new host here at runtime does not rebuild fields
	 * such as android_app_getGoods, which keep the old host. Fields that do not start with URL are
	 * not affected by it at all: the CONTROLLER-only relative paths, the literals on other hosts,
	 * and the address built from URL_SSL.
	 */
	public static String URL     = "https://api.vendor.example/";
	/**
	 * Separate base that holds the same literal as URL. In this class it is read only by
	 * REST_MOBILE_OFFICE. Editing this value therefore moves that single endpoint while every
	 * URL-based field stays where it is. Like URL, it is read once at class initialization, so a
	 * later runtime assignment changes nothing that has already been built.
	 */
	public static String URL_SSL = "https://api.vendor.example/";


	public static String URL_YSXY     = URL + "yszc.html";

	/**
	 * 0, 外网测试（手机）；
	 * 1, 正式
	 * 3, 外网测试（PC）
	 */
	public static int domain = 1;


	/**
	 * Mutable integer set to 9. It is neither final nor derived from any other field here, so its
	 * value changes only if some code assigns it directly. Because it is not a compile-time
	 * constant, every reader sees the current value at the time of reading rather than a value
	 * inlined when that reader was compiled.
	 */
	public static int DATABASE_VERSION = 9;

	/**
	 * 新老训练专用切换开关，0为老版本，1为新版本
	 */
	public static final int TRAIN_OLDER_VERSION = 0;
	/**
	 * The two switch values are final int constants, 0 for the old training flow and 1 for the new
	 * one. Java inlines such constants into the classes that reference them. Changing either
	 * number therefore reaches those classes only when they are recompiled.
	 */
	public static final int TRAIN_NEW_VERSION = 1;
	/**
	 * Current training-flow selector, initialized to TRAIN_NEW_VERSION, which is 1. It is not
	 * final, so it can be switched at runtime to TRAIN_OLDER_VERSION, 0. The intended comparisons
	 * are against those two constants. No other value is defined for it here.
	 */
	public static int TRAIN_VERSION = TRAIN_NEW_VERSION;

	/**获取商品列表**/
	public static String android_app_getGoods          = URL + CONTROLLER + "Goods/get_goods";
	/**获取商品列表*分类**/
	public static String android_app_getGoodsCategory  = URL + CONTROLLER + "Goods/category";
	/**根据分类获取商品列表**/
	public static String URL_GET_GOODSLIST             = URL + CONTROLLER + "Goods/get_category_goods";

	/**座位列表**/
	public static String android_app_Seat_roomSeat     = URL + CONTROLLER + "Seat/roomSeat";
	/**快速通道，搜索开台**/
	public static String android_app_Seat_search       = URL + CONTROLLER + "Seat/search";
	/**创建订单**/
	public static String android_app_Seat_createOrder  = URL + CONTROLLER + "Seat/createOrder";
	/**换台**/
	public static String android_app_Seat_changeSeat   = URL + CONTROLLER + "Seat/changeSeat";
	/**订单更新**/
	public static String android_app_Order_updateOrder = URL + CONTROLLER + "Order/updateOrder";
	/**点餐退菜**/
	public static String android_app_Order_seatCheckout = URL + CONTROLLER + "Order/seatCheckout";
	/**获取位置点菜列表**/
	public static String android_app_Order_seatOrderView = URL + CONTROLLER + "Order/seatOrderView";
	/**收银提交结账数据**/
	public static String android_app_Order_getCheckInfo = URL + CONTROLLER + "ClientPrint/getCheckInfo";
	/**座位详情 or 账单详情**/
	public static String android_app_Order_seatOrderSpecialView = URL + CONTROLLER + "Order/seatOrderSpecialView";
	/**转菜--更换份数**/
	public static String android_app_Order_changeOrderGoods = URL + CONTROLLER + "Order/changeOrderGoods";
	/**合台**/
	public static String android_app_Seat_seatCombine = URL + CONTROLLER + "Seat/seatCombine";

	//几个支付需要用到的URL
	public static String android_app_CApiPay_weiXinPay = URL + CONTROLLER + "CApiPay/weiXinPay";
	/**微信查询**/
	public static String android_app_CApiPay_weiXinOrderQuery = URL + CONTROLLER + "CApiPay/weiXinOrderQuery";

	public static String android_app_CApiPay_aliPay = URL + CONTROLLER + "CApiPay/aliPay";
	/**支付宝查询**/
	public static String android_app_CApiPay_aliOrderQuery = URL + CONTROLLER + "CApiPay/aliOrderQuery";
	/**支付宝条形码**/
	public static String android_app_CApiPay_aliMicroPay = URL + CONTROLLER + "CApiPay/aliMicroPay";

	/**网络微信扫码支付**/
	public static String URL_WANG_WE_CHAT_PAY = URL + "rest/CApiPay/wangWeChatPay";
	/**网络支付宝支付**/
	public static String URL_WANG_ALIPAY = URL + "rest/CApiPay/wangAliPay";

	/**会员优惠，折扣、优惠券查询**/
	public static String URL_MEMBER_PRIVILEGE = URL + CONTROLLER + "OrderCheckout/getSearchMember";

	/**折扣优惠券查询**/
	public static String URL_DISCOUNT_COUPON = URL + CONTROLLER + "OrderCheckout/getSearchVoucher";

	/**会员所有优惠券列表**/
	public static String URL_PRIVILEGE_LIST = URL + CONTROLLER + "OrderCheckout/privilegeList";

	/**使用折扣、优惠、赠送券**/
	public static String URL_USE_PRIVILEGE = URL + CONTROLLER + "OrderCheckout/usePrivilege";

	/**取消优惠**/
	public static String URL_CANCEL_DISCOUNT = URL + CONTROLLER + "OrderCheckout/cancelDiscount";

	/**抹零**/
	public static String URL_WIPE_PRICE = URL + CONTROLLER + "OrderCheckout/userOtherDiscount";

	/**获取权限**/
	public static String URL_WAITER_PRIVILEGE = URL + CONTROLLER + "Staff/staffFeature";

	/**内网登陆**/
	public static String INTRANET_USER_LOGIN = CONTROLLER + "User/login";

	//现金券
	/**获取现金券列表**/
	public static String URL_GET_COUPONLIST = URL + CONTROLLER + "OrderCheckout/cashCouponList";
	/**使用现金券**/
	public static String URL_USE_COUPON = URL + CONTROLLER + "OrderCheckout/cashCouponUse";

	/**修改重量**/
	public static String URL_WEIGHT_REVISE = URL + CONTROLLER + "OrderCheckout/updateCOrderGoodsWeight";

	/**外卖订单条数统计**/
	public static String URL_TAKEAWAY_COUNT = URL + CONTROLLER + "Takeaway/takeawayCount";
	/**外卖订单列表**/
	public static String URL_TAKEAWAY_LIST = URL + CONTROLLER + "Takeaway/takeawayList";
	/**外卖订单详情**/
	public static String URL_TAKEAWAY_DETAIL = URL + CONTROLLER + "Takeaway/takeawayView";
	/**外卖订单状态变更**/
	public static String URL_TAKEAWAY_STATE_CHANGE = URL + CONTROLLER + "Takeaway/takeawayActivChange";
	/**外卖订单取消**/
	public static String URL_TAKEAWAY_CANCEL = URL + CONTROLLER + "Takeaway/takeawayActivCancel";
	/**外卖订单结算**/
	public static String URL_TAKEAWAY_CHECKOUT = URL + CONTROLLER + "Takeaway/takeawayCheckOut";

	/**外卖取消配送**/
	public static String URL_TAKEAWAY_CANCEL_DISPATCH = URL + CONTROLLER + "takeaway/cancelFnDistribute";
	/**外卖发起配送**/
	public static String URL_TAKEAWAY_FN_DISPATCH = URL + CONTROLLER + "takeaway/addFnDistribute";
	/**外卖获取配送员经纬度**/
	public static String URL_TAKEAWAY_REFRESH_DISTANCE = URL + CONTROLLER + "takeaway/getDriverPosition";

	/**退菜原因**/
	public static String URL_GIVEBACK_REASON = URL + CONTROLLER + "Staff/reasonList";

	/**审核订单列表**/
	public static String URL_CHECK_ORDER_LIST = URL + CONTROLLER + "Order/auditSeatList";
	/**审核订单详情**/
	public static String URL_CHECK_ORDER_DETAIL = URL + CONTROLLER + "Order/auditOrderView";
	/**审核订单处理**/
	public static String URL_CHECK_ORDER_DEAL = URL + CONTROLLER + "Order/auditOrder";
	/**审核订单条数**/
	public static String URL_CHECK_ORDER_NUM = URL + CONTROLLER + "order/auditOrderCount";

	/**呼叫消息条数**/
	public static String URL_CALL_MSG_COUNT = URL + CONTROLLER + "User/getCustomerCount";
	/**呼叫消息列表**/
	public static String URL_CALL_MSG_LIST = URL + CONTROLLER + "User/getCustomerList";
	/**呼叫消息处理**/
	public static String URL_CALL_MSG_DEAL = URL + CONTROLLER + "User/doneMsg";
	/**呼叫消息移除**/
	public static String URL_CALL_MSG_DELETE = URL + CONTROLLER + "User/delMsg";

	/**会员卡充值**/
	public static String URL_MEMBER_ORDERID = URL + CONTROLLER + "Member/rechargePar";
	/**提交充值信息**/
	public static String URL_MEMBER_PAY = URL + CONTROLLER + "Member/recharge";
	/**充值类型**/
	public static String URL_MEMBER_PAYTYPE = URL + CONTROLLER + "Member/rechargeType";

	/**预约订单**/
	public static String URL_RESERVE_ORDERLIST = URL + CONTROLLER + "Reservation/reservationOrderLlist";

	/**取消预约**/
	public static String URL_RESERVE_CANCLE = URL + CONTROLLER + "Reservation/cancelReservationOrder";

	/**预约开台**/
	public static String URL_RESERVE_OPENSEAT = URL + CONTROLLER + "Seat/createReservationOrder";

	/**活动代充列表**/
	public static String URL_RECHARGE_LIST = URL + CONTROLLER + "Member/getActivityRecharge";

	/**完成代充**/
	public static String URL_RECHARGE_DONE = URL + CONTROLLER + "Member/activityRecharge";

	/**转台、转菜--商品列表**/
	public static String URL_TURNTABLE_GOODSLIST = URL + CONTROLLER + "Order/get_seat_goods";
	/**转菜**/
	public static String URL_TURNTABLE_CHEANGE = URL + CONTROLLER + "Order/changeSeatGoods";

	/**划菜**/
	public static String URL_CROSS_FOOD = URL + CONTROLLER + "Order/onSeatGoods";
	/**取消划菜**/
	public static String URL_UNCROSS_FOOD = URL + CONTROLLER + "Order/unSeatGoods";
	/**催菜**/
	public static String URL_PUSH_FOOD = URL + CONTROLLER + "Order/seatHurryDishes";

	/**排队排号**/
	public static String URL_PAIDUI_QUEUE = URL + CONTROLLER + "Queue/queue";
	/**排队排号，报号**/
	public static String URL_PAIDUI_ITEM = URL + CONTROLLER + "Queue/item";
	/**呼叫排队**/
	public static String URL_PAIDUI_PUSHITEM = URL + CONTROLLER + "Queue/push_item";
	/**呼叫排队--入座**/
	public static String URL_PAIDUI_CALLITEM = URL + CONTROLLER + "Queue/call_item";
	/**取消排队**/
	public static String URL_PAIDUI_CANCELITEM = URL + CONTROLLER + "Queue/cancel_item";
	/**预排**/
	public static String URL_PAIDUI_ORDERLITEM = URL + CONTROLLER + "Queue/order_item";
	/**更新订单人数**/
	public static String URL_CHECKOUT_UPDATEPERSON = URL + CONTROLLER + "Order/upOrderPersons";

	/** ====================同时下单下餐（模式一）================== **/
	/**按桌号同时下单下餐**/
	public static String android_app_Snack_serial = URL + CONTROLLER + "Seat/get_serial";
	/**按批次查询下餐座位**/
	public static String android_app_Snack_seatGet = URL + CONTROLLER + "Seat/get_snacks_seat";
	/**同时下单下餐Submit**/
	public static String android_app_Snack_orderSubmit = URL + CONTROLLER + "Order/snackSubmit";
	/**下号支付结账**/
	public static String android_app_Snack_checkout = URL + CONTROLLER + "Order/snackCheckOut";

	/**会员优惠，折扣、优惠券查询**/
	public static String URL_SNACK_MEMBER_PRIVILEGE = URL + CONTROLLER + "SnackCheckout/getSearchMember";

	/**折扣优惠券查询**/
	public static String URL_SNACK_DISCOUNT_COUPON = URL + CONTROLLER + "SnackCheckout/getSearchVoucher";

	/**会员所有优惠券列表**/
	public static String URL_SNACK_PRIVILEGE_LIST = URL + CONTROLLER + "SnackCheckout/privilegeList";

	/**使用折扣、优惠、赠送券**/
	public static String URL_SNACK_USE_PRIVILEGE = URL + CONTROLLER + "SnackCheckout/usePrivilege";

	/**取消优惠**/
	public static String URL_SNACK_CANCEL_DISCOUNT = URL + CONTROLLER + "SnackCheckout/cancelDiscount";

	/**抹零**/
	public static String URL_SNACK_WIPE_PRICE = URL + CONTROLLER + "SnackCheckout/userOtherDiscount";

	//现金券
	/**获取现金券列表**/
	public static String URL_SNACK_GET_COUPONLIST = URL + CONTROLLER + "SnackCheckout/cashCouponList";
	/**使用现金券**/
	public static String URL_SNACK_USE_COUPON = URL + CONTROLLER + "SnackCheckout/cashCouponUse";

	//V2 接口
	/**桌台分类**/
	public static String URL_SEAT_CATEGORY = URL + CONTROLLER + "Seat/roomV2";
	/**桌台详情**/
	public static String URL_SEAT_BASEINFO= URL + CONTROLLER + "Seat/roomSeatV2";
	/**桌台状态**/
	public static String URL_SEAT_STATE = URL + CONTROLLER + "Seat/seatActiveV2";
	/**商品分类**/
	public static String URL_GOODS_CATEGORY= URL + CONTROLLER + "Goods/categoryV2";
	/**商品详情**/
	public static String URL_GOODS_BASEINFO = URL + CONTROLLER + "Goods/getGoodsV2";
	/**商品沽清**/
	public static String URL_GOODS_DISABLE = URL + CONTROLLER + "Goods/goodsDisabledV2";

	/************************REST************************/

	public static String REST_MESSAGE_RESPONSE = URL + CONTROLLER + "HXEPushMsg/response";
	/** 本地消息推送 **/
	public static String REST_MESSAGE_DONE = URL + CONTROLLER + "HXEPushMsg/done";
	/** 数据更新时间 **/
	public static String URL_CHECK_SYNC       = URL + CONTROLLER + "User/getDataUpdateTime";

	/**
	 * Relative path with no host: URL is not prepended, so the value is
	 * "hxe_cashier/CApiPay/weiXinPay". It is the same path as android_app_CApiPay_weiXinPay with
	 * the base address removed. Whoever uses it must supply the scheme and host. Changing URL has
	 * no effect on it, while CONTROLLER is baked in at class initialization just as it is for the
	 * absolute fields.
	 */
	public static String api_app_CApiPay_weiXinPay       =   CONTROLLER + "CApiPay/weiXinPay";
	/**
	 * Host-less companion of the query endpoint, with the value
	 * "hxe_cashier/CApiPay/weiXinOrderQuery". Its path ends the same way as
	 * android_app_CApiPay_weiXinOrderQuery but carries no base address. A caller that joins it to
	 * a host must add exactly one separator, because the value has no leading slash.
	 */
	public static String api_app_CApiPay_weiXinOrderQuery   =   CONTROLLER + "CApiPay/weiXinOrderQuery";

	// =========================================================================
	/**用户登录**/
	public static String rest_AndroidApp_login = URL + "rest/AndroidApp/login";
	/**获取商品信息**/
	public static String rest_AndroidApp_getGoods = URL + "rest/AndroidApp/getGoods";
	/**二维码获取详细信息**/
	public static String rest_AndroidApp_qrGetSeat = URL + "rest/AndroidApp/qrGetSeat";
	/**搜索商戶**/
	public static String rest_AndroidApp_searchMerchant = URL + "rest/AndroidApp/searchMerchant";
	/**获取桌台号详情**/
	public static String rest_CSeatShortUrls_getSeatList = URL + "rest/CSeatShortUrls/getSeatList";
	/**绑定桌台号**/
	public static String rest_CSeatShortUrls_bind = URL + "rest/CSeatShortUrls/bind";
	/**获取桌台码详情**/
	public static String rest_CSeatShortUrls_getSeatInfoByEncode = URL + "rest/CSeatShortUrls/getSeatInfoByEncode";

	public static String rest_AndroidApp_mobLogin = URL + "rest/AndroidApp/mobLogin";
	public static String rest_AndroidApp_browser= URL + "rest/AndroidApp/browser";


	/**
	 * The field name and the path differ: this field points to "rest/AndroidApp/staffRewardSend".
	 * The path, not the name, decides which server action is called. The card-sending field below
	 * follows the same pattern.
	 */
	public static String rest_AndroidApp_qrreward= URL + "rest/AndroidApp/staffRewardSend";
	/**
	 * Points to "rest/AndroidApp/staffWexinCardSend", the send counterpart of
	 * rest_AndroidApp_cardlist. The spelling of that path segment must match the server route
	 * exactly. It cannot be corrected here on its own without the server-side path changing as
	 * well.
	 */
	public static String rest_AndroidApp_qrcard= URL + "rest/AndroidApp/staffWexinCardSend";

	/**
	 * List counterpart of rest_AndroidApp_qrreward, built as URL +
	 * "rest/AndroidApp/staffRewardList". Both reward fields share the same root and differ only in
	 * their final segment.
	 */
	public static String rest_AndroidApp_rewardlist= URL + "rest/AndroidApp/staffRewardList";
	public static String rest_AndroidApp_cardlist= URL + "rest/AndroidApp/staffWexinCardList";

	//获取会员推荐列表
	public static String rest_AndroidApp_recommendlist = URL + "rest/CCustomerRecommend/recommend_list";
	//会员推荐提交
	public static String rest_AndroidApp_recommendsubmit = URL + "rest/CCustomerRecommend/post_recommend";
	//发送验证码
	public static String rest_AndroidApp_recommendCode = URL + "rest/CCustomerRecommend/send_verify_mobile";
	//验证手机是否有效接口
	public static String rest_AndroidApp_recommendValidPhone = URL + "rest/CCustomerRecommend/verify_mobile";
	//商家服务二维码
	public static String rest_SnackAndroidApp_qrGetSeat = URL + "rest/AndroidApp/qrGetVirtualSeat";


	/**
	 * Staff token endpoint under the "rest/ApiLiquidationHXE/" root, which the four fields after
	 * it share. None of the five uses CONTROLLER, so a change to CONTROLLER leaves them untouched
	 * while a change to URL before initialization moves all of them.
	 */
	public static String REST_TOKEN = URL + "rest/ApiLiquidationHXE/staffGetToken";
	/**
	 * Master-account counterpart of REST_TOKEN. It differs only in the final segment,
	 * "masterGetToken" instead of "staffGetToken".
	 */
	public static String REST_MASTER_TOKEN = URL + "rest/ApiLiquidationHXE/masterGetToken";
	/**
	 * Under the same "rest/ApiLiquidationHXE/" root, this path ends in "isMasterBoundMobile". It
	 * is grouped with the master code fields that follow it.
	 */
	public static String REST_MERCHANT_PHONE_VALID = URL + "rest/ApiLiquidationHXE/isMasterBoundMobile";
	public static String REST_MERCHANT_SEND_CODE = URL + "rest/ApiLiquidationHXE/masterGetMsgCode";
	/**
	 * Last field in the "rest/ApiLiquidationHXE/" group, ending in "masterValidateMobile". Like
	 * its neighbours it is non-final, so any class can repoint it at runtime.
	 */
	public static String REST_MERCHANT_VALID_CODE = URL + "rest/ApiLiquidationHXE/masterValidateMobile";
	//会员列表
	public static String REST_MEMBER_GETLIST = URL + "HXEM/getList";
	//会员基本信息
	public static String REST_MEMBER_DETAIL = URL + "HXEM/getMemberDetail";
	//对会员标注
	public static String REST_ADDMEMBER_MARK = URL + "HXEM/addMemberMark";
	//获取会员标注列表
	public static String REST_GETMEMBER_MARK = URL + "HXEM/getMemberMarkList";
	//获取会员总消费金额
	public static String REST_GETMEMBER_TOTALCAST = URL + "HXEM/getMemberTotalCost";
	//获取会员消费记录
	public static String REST_GETMEMBER_RECORDLIST = URL + "HXEM/getMemberRecordList";
	//获取会员畅销商品
	public static String REST_GETMEMBER_TOPGOODSLIST = URL + "HXEM/getMemberTopGoodsList";
	/**扫码登录状态上报**/
	public static String REST_LOGINSCAN_AUTHCHECK = URL + "rest/ApiQrAuth/AuthCheck";
	/**验证扫码登录状态**/
	public static String REST_LOGINSCAN_AUTHRESULT = URL + "rest/ApiQrAuth/AuthResult";
	/**
	 * Voucher list endpoint, built as URL + "rest/CVouchers/list" with no CONTROLLER segment. It
	 * is the only field here under the "rest/CVouchers/" root.
	 */
	public static String REST_MARKET_LIST = URL + "rest/CVouchers/list";

	/**订单中心**/
	public static String REST_MOBILE_OFFICE = URL_SSL + "CMobileOffice/index";


	/**强制升级路径**/
	public static String FORCE_UPDATE_URL = URL + "rest/HwwApi/checkVersion";
	/**
	 * Full literal, not derived from URL. It keeps this value even if URL is set to another host
	 * before class initialization. It points at a text file rather than an API path.
	 */
	public static String CHECK_UPDATE_URL = "http://api.vendor.example/download/haoxiaoer/android.txt";
	/**
	 * Also a full literal independent of URL, naming a download path for an .apk file. Its host
	 * has to be edited here directly. It sits beside CHECK_UPDATE_URL, which is likewise a fixed
	 * literal, while FORCE_UPDATE_URL above is built from URL.
	 */
	public static String UPDATE_DOWNLOAD_URL = "http://api.vendor.example/download/haowawang/haowawang.apk";

	/**微信分享功能**/
	public static String URL_HAOWA_CLOUD = "https://api.cloud.example/Gateway/api";
	/**
	 * Separate host, written as a full literal like URL_HAOWA_CLOUD above it. Neither depends on
	 * URL or CONTROLLER. The two share a host but differ in path root, "FileUpload/upload" here
	 * versus "Gateway/api".
	 */
	public static String URL_HAOWA_CLOUD_UPLOAD = "https://api.cloud.example/FileUpload/upload";

	/**绑定微管家摄像头**/
	public static String URL_BIND_CAMERA = URL + "rest/CMobileOffice/bindDevice";

	/**获取登录短信验证码**/
	public static String getRest_AndroidApp_loginSms = URL + "HXEUser/sendLoginCode/";
	/**获取登录语音验证码**/
	public static String getRest_AndroidApp_sendVoiceCode = URL+"HXEUser/sendLoginVoiceCode/";
	public static String getRest_AndroidApp_login = URL + "HXEUser/login/";
	/**邀请同事**/
	public static String getRest_AndroidAppp_invitationSMS = URL+"HXEUser/invitationSMS/";
	/**绑定**/
	public static String getRest_AndroidApp_userBind = URL + "HXEUser/bindStaff/";
	public static String getRest_AndroidApp_userInfo = URL + "HXEUser/getInfo/";
	/**
	 * Token refresh path in the same trailing-slash "HXEUser/" group. It is separate from
	 * REST_REFRESHIMSIGN further down, which is built as URL + "/HXEUser/refreshIMSign" with a
	 * leading slash and no trailing one.
	 */
	public static String getRest_AndroidApp_refreshToken = URL + "HXEUser/refreshToken/";

	/**
	 * Staff ranking path, "HXEUser/staffRank/". It follows the same URL-plus-trailing-slash form
	 * as the other HXEUser fields around it.
	 */
	public static String getRest_AndroidApp_TopList = URL + "HXEUser/staffRank/";
	/**角色列表**/
	public static String getRest_AndroidApp_RoleList = URL + "HXEUser/getRoleList/";
	/**切换角色**/
	public static String getRest_AndroidApp_ChangeRole = URL + "HXEUser/changeRole/";
	//=========================================================================


	//请求权限
	public static String REST_APPLY_DATA = URL + "rest/CMobileOffice/iconPermission";
	//更新和加载列表
	public static String REST_APPLY_LIST = URL + "rest/COpenServer/list";
	//应用排序
	public static String REST_APPLY_SORT = URL + "rest/COpenServer/saveSort";
	//扫码判断
	public static String REST_APPLY_YOUZHI = URL + "rest/CYouzhi/scanJudge";
	//热门直播，底部及直播
	public static String REST_APPLY_BOTTOM_ZHIBO = URL + "rest/CMobileOffice/videoUrl";
	//其他应用轮播图
	public static String REST_APPLY_SLIDESHOW = URL + "rest/HwwApi/slideShow";

	//巡店模板名称列表（作废）
	public static String REST_XUNDIAN_MODELLIST = URL + "rest/ApiCMerchantPatrol/tplName";
	//模板详情
	public static String REST_XUNDIAN_MODELDETAIL = URL + "rest/ApiCMerchantPatrol/tplInfo";
	//添加模板
	public static String REST_XUNDIAN_MODELADD = URL + "rest/ApiCMerchantPatrol/tplAdd";
	//修改模板
	public static String REST_XUNDIAN_MODELREVISE = URL + "rest/ApiCMerchantPatrol/tplEdit";
	//提交
	public static String REST_XUNDIAN_SENDREPORT = URL + "rest/ApiCMerchantPatrol/sendReport";
	//巡店报告标记已读
	public static String REST_XUNDIAN_READED = URL + "rest/ApiCMerchantPatrol/readReport";
	//报告列表
	public static String REST_XUNDIAN_REPORTLIST = URL + "rest/ApiCMerchantPatrol/ReportList";
	//报告详情
	public static String REST_XUNDIAN_REPORTDETAIL = URL + "rest/ApiCMerchantPatrol/getReportInfo";
	//巡店报告评论信息
	public static String REST_XUNDIAN_COMMENT = URL + "rest/ApiCMerchantPatrol/comment";
	//未读标记统计
	public static String REST_XUNDIAN_RECORD = URL + "rest/ApiCMerchantPatrol/totalRecord";
	//巡店模板删除
	public static String REST_XUNDIAN_MOBANDEL = URL + "rest/ApiCMerchantPatrol/tplDel";
	//巡店员，或评论人员
	public static String REST_XUNDIAN_USERLIST = URL + "rest/ApiCMerchantPatrol/getUserList";
	//巡店图片上传
	public static String REST_XUNDIAN_UPLOADFILE = URL + "rest/ApiCMerchantPatrol/uploadFile";


	//绑定打印一维码
	public static String REST_BIND_PRINT = URL + CONTROLLER + "PrinterManage/bindPrinter";
	//打印机列表
	public static String REST_PRINT_LIST = URL + CONTROLLER + "PrinterManage/getList";
	//解除绑定
	public static String REST_PRINT_UNBINE = URL + CONTROLLER + "PrinterManage/cancelBind";
	//前台打印设置
	public static String REST_PRINT_SETTING = URL + CONTROLLER + "PrinterManage/setReception";
	//前台内信息获取
	public static String REST_FRONT_PRINTSETTING = URL + CONTROLLER + "PrinterManage/getReception";
	//后厨列表
	public static String REST_BACK_PRINTLIST = URL + CONTROLLER + "PrinterManage/getKitchenList";
	//编辑后厨页面初始化
	public static String REST_BACK_PRINTINFO = URL + CONTROLLER + "PrinterManage/getKitchenInfo";
	//设置后厨
	public static String REST_SET_BACKPRINT = URL + CONTROLLER + "PrinterManage/setKitchenInfo";
	//删除后厨
	public static String REST_DELETE_KITCHEN = URL + CONTROLLER + "PrinterManage/delKitchen";

	//获取仓库列表
	public static String REST_BACK_DEPOTLIST = URL + "SCMSupplierDepot/depotList";
	//打印机测试打印
	public static String REST_BACK_PRINTTESTPAGE = URL + CONTROLLER + "PrinterManage/printTestPage";


	//获取商户经营范围列表
	public static String REST_OPERATE_CATEGORY = URL + CONTROLLER + "Merchant/getOperateCategory";
	//获取开通商户国家列表
	public static String REST_OPERATE_NATION = URL + CONTROLLER + "Merchant/getNation";
	//获取省市区，省
	public static String REST_OPERATE_PROVINCE = URL + CONTROLLER + "Merchant/getProvinceList";
	//获取省市区，市
	public static String REST_OPERATE_CITY = URL + CONTROLLER + "Merchant/getCityList";
	//获取省市区，区
	public static String REST_OPERATE_DIST = URL + CONTROLLER + "Merchant/getDistrictList";
	//注册
	public static String REST_OPERATE_REGIST = URL + CONTROLLER + "Merchant/register";

	//创建主店
	public static String REST_MERCHANT_CREATE_MAIN = URL + CONTROLLER + "Merchant/createMainMerchant";
	//创建子店
	public static String REST_MERCHANT_CREATE = URL + CONTROLLER + "Merchant/addMerchant";
	//获取品牌列表
	public static String REST_MERCHANT_BRAND_LIST = URL + CONTROLLER + "Merchant/brandList";
	//商户组织结构树状图获取接口
	public static String REST_MERCHANT_ORGANIZATION = URL + CONTROLLER + "CMerchantOrganization/getMerchantOrgs";

	//检测手机号是否可以使用
	public static String REST_MERCHANT_CHECK_MOBILE = URL + CONTROLLER + "User/checkMobieIsExists";

	//商户角色组列表接口
	public static String REST_MERCHANT_ROLE_GROUP = URL + CONTROLLER + "CFeatureGroup/getMerchantFeatureList";

	//获取商户分店列表
	public static String REST_MERCHANT_LIST = URL + CONTROLLER + "Merchant/getMerchantSubrranch";

	//商户部门管理
	public static String REST_MERCHANT_DEPARTMENT = URL + CONTROLLER + "CMerchantOrganization/mangerOrgs";

	//商户部门删除
	public static String REST_MERCHANT_DEPARTMENT_DEL = URL + CONTROLLER + "CMerchantOrganization/orgDel";

	//商户员工详情
	public static String REST_MERCHANT_STAFF_INFO = URL + CONTROLLER + "Staff/getStaffInfo";


	//商户员工添加
	public static String REST_MERCHANT_ADD_STAFF = URL + CONTROLLER + "Staff/addStaff";

	//商户员工注销
	public static String REST_MERCHANT_DELETE_STAFF = URL + CONTROLLER + "Staff/delStaff";

	//商户员工编辑
	public static String REST_MERCHANT_EDIT_STAFF = URL + CONTROLLER + "Staff/editStaff";

	//部门员工列表
	public static String REST_MERCHANT_DEPARTMENT_STAFFS = URL + CONTROLLER + "Staff/getStaffByOrg";

	//扫码授权登录
	public static String REST_MERCHCANT_AUTHOR_LOGIN = URL + CONTROLLER + "User/scannerLogin";

	//商户充值信息
	public static String REST_MERCHANT_AMOUNT_CHECK = URL + "rest/HwwApi/amountJudge";

	//充值订单
	public static String REST_MERCHANT_PAY_ORDER = URL + "rest/HwwApi/recharge";

	//通知服务
	public static String REST_MERCHANT_PAY_RESULT = URL + "rest/HwwApi/paySuccess";

	//邀请供应商
	public static String REST_MERCHANT_INVITING_SUPPLIER = URL + "SCMMerchantSupplier/invitingSupplier";

	//发送邀请供应商
	public static String REST_MERCHANT_SENDINVITATION_MESSAGE = URL + "SCMSupplierMerchant/sendInvitationMessage";

	//供应商 商品管理 商品详情
	public static String REST_MERCHANT_SCM_GET_PRODUCT_INTRO = URL + "SCMSupplierProduct/getProductIntro";

	//供应商商品管理保存商品详情
	public static String REST_MERCHANT_SCM_EDIT_PRODUCT_INTRO = URL + "SCMSupplierProduct/editProductIntro";
	public static String REST_SHARE_MERCHANT = URL + "HWBAppPartner/smsMerchant";
	/**
	 * Partner counterpart of REST_SHARE_MERCHANT, ending in "smsPartner" under the same root.
	 */
	public static String REST_SHARE_PARTNER = URL + "HWBAppPartner/smsPartner";

	//获取角色是否有权限注册供应商接口
	public static String REST_MERCHANT_SUPPLIER_ROLE_INFO = URL + "rest/SCMPartnerSupplier/getRoleInfo";

	//注册供应商
	public static String REST_MERCHANT_SUPPLIER_REGIST = URL + "SCMPartnerSupplier/addSupplier";

	//获取供应商信息
	public static String REST_MERCHANT_SUPPLIER_INFO = URL + "SCMPartnerSupplier/getSupplierInfo";

	//获取授权商户信息
	public static String REST_MERCHANT_AUTHENTICATION_INFO = URL + CONTROLLER + "CMerchantAuth/getInfo";

	//商户认证提交
	public static String REST_MERCHANT_AUTHENTICATION_EDIT = URL + CONTROLLER + "CMerchantAuth/auth";

	//视频列表
	public static String REST_LIVE_CHANNEL_LIST = URL + CONTROLLER + "live/channelList";
	//视频更改状态
	public static String REST_LIVE_CHANNEL_UPDATECHANNELSTATUS = URL + CONTROLLER + "live/updateChannelStatus";
	//图片上传
	public static String REST_LIVE_UPDATE_FILE = URL + "rest/ApiCMerchantPatrol/uploadFile";
	//视频编辑标签
	public static String REST_LIVE_GET_CONFIG_LABELS = URL + CONTROLLER + "live/getConfigLabels";
	//新建视频
	public static String REST_LIVE_CHANNEL_CREATE = URL + CONTROLLER + "live/channelCreate";
	//修改视频
	public static String REST_LIVE_CHANNEL_EDIT = URL + CONTROLLER + "live/channelEdit";
	//视频详情
	public static String REST_LIVE_CHANNEL_DETAIL = URL + CONTROLLER + "live/channelDetail";
	//视频附件更新提交
	public static String REST_LIVE_UPDATE_ATTACHMENT = URL + CONTROLLER + "live/updateChannelAttachment";
	//视频附件列表
	public static String REST_LIVE_GET_ATTACHMENTS = URL + CONTROLLER + "live/getChannelAttachment";
	//生成视频直播连接
	public static String REST_LIVE_GET_PUSH_URL = URL + CONTROLLER + "live/getPushUrl";
	//直播视频播放
	public static String REST_LIVE_GET_PLAY_URL = URL + CONTROLLER + "live/getPlayUrl";
	//用户行为提交
	public static String REST_LIVE_USER_ACTION_SUBMIT = URL + CONTROLLER + "live/userActionSubmit";
	//用户评论添加
	public static String REST_LIVE_NOTICE_COMMENT_ADD = URL + CONTROLLER + "live/noticeCommentAdd";
	//获取评论列表
	public static String REST_LIVE_GET_NOTICE_COMMENTS = URL + CONTROLLER + "live/getNoticeComment";
	//视频推送消息阅读状态
	public static String REST_LIVE_NOTICE_MAKE_READ = URL + CONTROLLER + "live/noticeMakeRead";
	//观看统计
	public static String REST_LIVE_CHANNEL_STATISTICS = URL + CONTROLLER + "live/channelStatistics";
	//获取视频二维码
	public static String REST_LIVE_CHANNEL_INVITATION = URL + CONTROLLER + "live/getChannelInvitation";
	//更改状态
	public static String REST_LIVE_UPDATE_CHANNEL_STATUS = URL + CONTROLLER + "live/updateChannelStatus";

	//商户充值
	public static String REST_MERCHANT_RECHARGE = URL + CONTROLLER + "HxePay/merchantRecharge";
	//获取商户虚拟账户
	public static String REST_MERCHANT_GET_AMOUNT = URL + CONTROLLER + "Merchant/getAmount";
	//获取充值消费记录
	public static String REST_MERCHANT_GET_TRADERECORD = URL + CONTROLLER + "Merchant/getTradeRecord";
	//获取充值消费总额
	public static String REST_MERCHANT_GET_TRADECOUNT = URL + CONTROLLER + "Merchant/getTradeCount";


	//SCM
	//直营下单URL
	public static String REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT = URL + "/SCMMerchantProduct/onlinePurchaseInit";
	//获取商品分类
	public static String REST_SCMMERCHANTPRODUCT_GETPRODUCTLIST = URL + "/SCMMerchantProduct/getProductList";
	//商品详情
	public static String REST_SCMMERCHANTPRODUCT_PRODUCTDETAIL = URL + "/scm/dist/index.html#/SCMMerchantProduct/productDetail/product_id/app?topCategoryId=0&secondCategoryId=0&token=token";
	// 上传图片帮助
	public static String UPLOAD_IMAGE_HELP = "https://www.kancloud.cn/example/manual/574458";

	//刷新IM签名
	public static String REST_REFRESHIMSIGN = URL + "/HXEUser/refreshIMSign";


	//校讯通
	public static String REST_HWSCHOOLMSG_GETINFO = URL + CONTROLLER + "HWSchoolMsg/getInfo";
	public static String REST_HWSCHOOLMSG_GETTYPE = URL + CONTROLLER + "HWSchoolMsg/getType";
	/**
	 * Same CONTROLLER-based root as the two HWSchoolMsg fields before it, ending in "getList".
	 */
	public static String REST_HWSCHOOLMSG_GETLIST = URL + CONTROLLER + "HWSchoolMsg/getList";

	//设置企业通
	public static String REST_HXEUSER_HXESY = URL + "HXEUser/setHxeSyFlag";

	//巡店模块
	//巡店计划新增
	public static String REST_PATROLPLAN_ADD = URL + "PatrolPlan/add";
	//巡店计划列表
	public static String REST_PATROLPLAN_GETLIST = URL + "PatrolPlan/getList";
	//巡店计划删除
	public static String REST_PATROLPLAN_DELETE = URL + "PatrolPlan/delete";
	//巡店计划修改详情
	public static String REST_PATROLPLAN_GETINFO = URL + "PatrolPlan/getInfo";
	//总部巡店首页统计
	public static String REST_PATROLPLAN_COUNT = URL + "PatrolPlan/count";
	//计划品牌/分店
	public static String REST_PATROLPLAN_STAFFLIST = URL + "PatrolPlan/staffList";
	//分部巡店计划制定
	public static String REST_PATROLPLAN_MERCHANTLIST = URL + "PatrolPlan/merchantList";


	//总部巡店记录列表
	public static String REST_PATROLPLANRECORD_GETLIST = URL + "PatrolPlanRecord/getList";
	//微馆巡店计划记录
	public static String REST_PATROLPLANRECORD_GETLISTSTATUS = URL + "PatrolPlanRecord/getListStatus";
	//总店查看所有
	public static String REST_PATROLPLANRECORD_ROOTGETLISTBYSTATUS = URL + "PatrolPlanRecord/rootGetListByStatus";
	//分店查看所有
	public static String REST_PATROLPLANRECORD_SUBBRANCHGETLISTBYSTATUS = URL + "PatrolPlanRecord/subbranchGetListByStatus";
	//开始巡店任务
	public static String REST_PATROLPLANRECORD_START = URL + "PatrolPlanRecord/start";
	//巡店任务基本信息
	public static String REST_PATROLPLANRECORD_GETINFO = URL + "PatrolPlanRecord/getInfo";
	//审核报告
	public static String REST_PATROLPLANRECORD_PASS = URL + "PatrolPlanRecord/pass";
	//整改任务列表
	public static String REST_PATROLPLANRECORD_GETCLIST = URL + "PatrolPlanRecord/getCList";
	//整改，和回复
	public static String REST_PATROLPLANRECORD_STARTC = URL + "PatrolPlanRecord/startC";
	//视频直播，上传
	public static String REST_PATROLPLANRECORD_UPLOAD = URL + "PatrolPlanRecord/upload";
	//提交视频报告
	public static String REST_PATROLPLANRECORD_SUBMIT = URL + "PatrolPlanRecord/submit";
	//视频回复评论
	public static String REST_PATROLPLANRECORD_REPLY = URL + "PatrolPlanRecord/reply";
	//获取视频直播链接
	public static String REST_PATROLPLANRECORD_GETLIVELIST = URL + "PatrolPlanRecord/getLiveList";
	//刷新运营监控的活体识别抓拍图片
	public static String REST_PATROLPLANRECORD_REFRESHOPERATEMONITORTOKEN = URL + "PatrolPlanRecord/refreshOperateMonitorToken";

	//巡店考核项目新增
	public static String REST_PATROLMATTER_ADD = URL + "PatrolMatter/add";
	//巡店考核项目删除
	public static String REST_PATROLMATTER_DEL = URL + "PatrolMatter/delete";
	//巡店考核项目修改
	public static String REST_PATROLMATTER_Edit = URL + "PatrolMatter/edit";
	//考核项目列表获取
	public static String REST_PATROLMATTER_GETLIST = URL + "PatrolMatter/getList";
	//考核项目基本详情
	public static String REST_PATROLMATTER_GETINFO = URL + "PatrolMatter/getInfo";
	//激活考核项目
	public static String REST_PATROLMATTER_CHANGEACTIVE = URL + "PatrolMatter/changeActive";
	//考核项目项目合格标准
	public static String REST_PATROLMATTER_CHANGEISPASS = URL + "PatrolMatter/changeIsPass";
	//课程分类
	public static String REST_TRAININGCOURSE_CATEGORY_GETLIST = URL + "TrainingCourseCategory/getList";
	/* 课程 */

	//获取视频类型
	public static String REST_TRAININGCOURSE_GETTYPES = URL + "TrainingCourse/getTypes";
	//获取课程列表(默认不传)
	public static String REST_TRAININGCOURSE_CLIENT_GETLIST = URL + "TrainingCourseClient/getList";
	//获取课程详情
	public static String REST_TRAININGCOURSE_CLIENT_GETINFO = URL + "TrainingCourseClient/getInfo";
	//上传学习时间
	public static String REST_TRAININGCOURSE_CLIENT_UPSTUDYTIME = URL + "TrainingCourseClient/upStudyTime";
	//获取课程练习题列表
	public static String REST_TRAININGCOURSE_CLIENT_GETQUESTIONLIST = URL + "TrainingCourseClient/getQuestionList";
	/*考试计划*/
	//获取考试计划列表（管理员）
	public static String REST_TRAININGEXAMINATION_PLANCLIENT_GETLISTBYADMIN = URL + "TrainingExaminationPlanClient/getListByAdmin";
	//根据部门获取考试计划列表（学生）
	public static String REST_TRAININGEXAMINATION_PLANCLIENT_GETLISTBYSELF = URL + "TrainingExaminationPlanClient/getListBySelf";
	//获取考试计划详情
	public static String REST_TRAININGEXAMINATION_PLANCLIENT_GETPLANINFO = URL + "TrainingExaminationPlanClient/getPlanInfo";
	/*用户考试*/
	//考试开始
	public static String REST_TRAININGUSEREXAMINATIONCLIENT_STARTEXAMINATION = URL + "TrainingUserExaminationClient/startExamination";
	//保存考试试卷
	public static String REST_TRAININGUSEREXAMINATIONCLIENT_UPEXAMINATION = URL + "TrainingUserExaminationClient/upExamination";
	//交卷
	public static String REST_TRAININGUSEREXAMINATIONCLIENT_COMMIT = URL + "TrainingUserExaminationClient/commit";
	//查看当前考试试卷内容
	public static String REST_TRAININGUSEREXAMINATIONCLIENT_GETEXAMINATIONINFO = URL + "TrainingUserExaminationClient/getExaminationInfo";
	//获取试卷题结果
	public static String REST_TRAININGUSEREXAMINATIONCLIENT_GETQUESTIONRESULT = URL + "TrainingUserExaminationClient/getQuestionResult";
	//获取管理员考试统计
	public static String REST_TRAININGEXAMINATIONPLANCLIENT_COUNTBYADMIN = URL + "TrainingExaminationPlanClient/countByAdmin";
	//获取商户考试统计
	public static String REST_TRAININGEXAMINATIONPLANCLIENT_GETCOUNTMERCHANTBYADMIN = URL + "TrainingExaminationPlanClient/getCountMerchantByAdmin";
	//获取商户考试列表
	public static String REST_TRAININGEXAMINATIONPLANCLIENT_GETLISTMERCHANTBYADMIN = URL + "TrainingExaminationPlanClient/getListMerchantByAdmin";
	//视频首页详情
	public static String REST_TRAININGCOURSE_CLIENTINDEX = URL + "/TrainingCourseClient/index";
	//上传视频播放时间
	public static String REST_TRAININGCOURSECLIENT_UPVIDEOTIME = URL + "/TrainingCourseClient/upVideoTime";
	//提交练习题结果
	public static String REST_TRAININGCOURSECLIENT_COMMITPRACTICE = URL + "/TrainingCourseClient/commitPractice";
	//视频点赞
	public static String REST_TRAININGCOURSECLIENT_STAR = URL + "TrainingCourseClient/star";
	//获取课程图片列表
	public static String REST_TRAININGROLLIMG_GETLISTBYCLIENT = URL + "TrainingRollImg/getListByClient";
	//学习学员
	public static String REST_TRAININGSTUDENTCLIENT_GETINFO = URL + "TrainingStudentClient/getInfo";
	//排行榜
	public static String REST_TRAININGSTUDENTCLIENT_GETTOP = URL + "TrainingStudentClient/getTop";
	//获取个人积分和排名
	public static String REST_TRAININGSTUDENTCLIENT_GETSCORECOUNT = URL + "TrainingStudentClient/getScoreCount";
	//获取积分纪录列表
	public static String REST_TRAININGSTUDENTCLIENT_GETSCORELIST = URL + "TrainingStudentClient/getScoreList";

	//专题列表
	public static String REST_TRAININGSPECIALCLIENT_GETLIST = URL + "/TrainingSpecialClient/getList";
	//专题详情
	public static String REST_TRAININGSPECIALCLIENT_GETINFO = URL + "/TrainingSpecialClient/getInfo";

	//日报奖项icon
	public static String REST_DAILYTPL_GETICONURL = URL + "/DailyTpl/getIconURL";

	//视频权限列表
	public static String REST_TRAININGCOURSE_GETFEATURELIST = URL + "TrainingCourse/getFeatureList";
	//日报模板管理（新增/编辑）
	public static String REST_DAILYTPL_MANAGE = URL + "DailyTpl/manage";

	//日报模板详情
	public static String REST_DAILYTPL_GETINFO = URL + "DailyTpl/getInfo";

	//日报模板列表
	public static String REST_DAILYTPL_GETLIST = URL + "DailyTpl/getList";
	//日报分类下，日报模板列表
	public static String REST_DAILYTPL_GETSELFLIST = URL + "DailyTpl/getSelfList";
	//日报模板信息
	public static String REST_DAILYTPL_GETSELFINFO = URL + "DailyTpl/getSelfInfo";
	//日报提交
	public static String REST_DAILYRECORD_SUBMIT = URL + "DailyRecord/submit";
	//模板名称列表
	public static String REST_DAILYTPL_GETTPLNAMELIST = URL + "DailyTpl/getTplNameList";

	//日报收件人列表
	public static String REST_DAILYRECORD_GETRECEIVELIST = URL + "DailyRecord/getReceiveList";

	//日报收件人列表新版本
	public static String REST_DAILYRECORD_GETRECEIVELISTV2 = URL + "DailyRecord/getReceiveListV2";

	// 获取日报发件箱接口
	public static String REST_DAILYRECORD_GETSENDLIST = URL + "DailyRecord/getSendList";
	//日报详情
	public static String REST_DAILYRECORD_GETINFO = URL + "DailyRecord/getInfo";
	//日报评论
	public static String REST_DAILYRECORD_COMMENT = URL + "DailyRecord/comment";

	//日报统计
	public static String REST_DAILYTPL_DAILYCOUNT = URL + "DailyTpl/dailyCount";
	//日报统计根据模板分组
	public static String REST_DAILYTPL_DAILYCOUNTBYTPL = URL + "DailyTpl/dailyCountByTpl";

	//根据模板ID获取发件箱记录
	public static String REST_DAILYTPL_GETRECORDLISTBYTPL = URL + "DailyTpl/getRecordListByTpl";
	//根据模板ID获取迟发日报记录
	public static String REST_DAILYTPL_GETLATERECORDLISTBYTPL = URL + "DailyTpl/getLateRecordListByTpl";

	//根据版本获取统计权限信息
	public static String REST_DAILYRECORD_COUNTNUM = URL + "DailyRecord/countNum";

	//可获取部门
	public static String REST_DAILYTPL_GETORGS = URL + "DailyTpl/getOrgs";

	//获取商户列表

	public static String REST_DAILYTPL_GETMERCHANTS = URL + "DailyTpl/getMerchants";

	//商户角色信息获取
	public static String REST_DAILYTPL_GETROLEINFO = URL + "DailyTpl/getRoleInfo";

    //删除模板
    public static String REST_DAILYTPL_DEL = URL + "/DailyTpl/del";

	//获取日报模板分类
	public static String REST_DAILYTPL_GETTPLCATEGORY = URL + "DailyTpl/getTplCategory";

	//新增日报模板分类
	public static String REST_DAILYTPL_ADDTPLCATEGORY = URL + "DailyTpl/addTplCategory";

	//删除日报模板分类
	public static String REST_DAILYTPL_DELTPLCATEGORY = URL + "DailyTpl/delTplCategory";

//	====== 网盘  ============
	public static String GET_WANGPAN_ROOT_FILES		= URL + "NetDisc/getDiscNetDirectoryList";			// 获取网盘目录列表根目录
	/**
	 * Child-directory listing under the "NetDisc/" root, which has no CONTROLLER segment. It
	 * differs from GET_WANGPAN_ROOT_FILES only by the "ByParentId" suffix. The field name's mixed
	 * case ("fILES") is part of the identifier and must be used exactly as written by any code
	 * that refers to it.
	 */
	public static String GET_WANGPAN_SUB_fILES		= URL + "NetDisc/getDiscNetDirectoryListByParentId";	// 获取网盘目录列表子目录
	public static String GET_WANGPAN_LIST_BY_KEYWORD= URL + "NetDisc/getFileListByKeyword";				// 按照关键字查询网盘文件
	/**
	 * Last field of the class and of the "NetDisc/" group, ending in "getNewFilesList". Because
	 * all these fields are plain static initializers, a new endpoint added after it needs only
	 * another URL + path line. Any new field that reads another field must be declared below it,
	 * or it will read that field before it has been set.
	 */
	public static String GET_LATEST_UPLOAD_FILES	= URL + "NetDisc/getNewFilesList";					// 获取最新上传的文件列表
}
