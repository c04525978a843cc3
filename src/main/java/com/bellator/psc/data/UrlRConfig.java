/*
 * Rebuilds the app's endpoint strings by assigning static fields of UrlConfig from its current
 * URL, CONTROLLER or URL_SSL values plus a fixed path literal. Java string concatenation copies
 * the base values at the moment of the call, so the fields reflect the bases only as they were
 * then. After URL, CONTROLLER or URL_SSL changes, resetUrlConfig has to run again before any field
 * is read, or callers keep the old prefix. Many entries are URL + CONTROLLER + path, others are
 * URL + path with or without a "rest/" segment, a few omit URL, and some are absolute literals
 * that no base value affects.
 */
package com.bellator.psc.data;

/**
 * Has no fields and no instances; its only effect is writing UrlConfig's static fields, which must
 * therefore be static and not final for these assignments to compile.
 */
public class UrlRConfig {
    /**
     * Takes no arguments and returns nothing; each derived field is computed from the base values
     * read at that moment. There is no synchronization, and the assignments run one by one in
     * source order, so the derived fields are only all in step with the bases once the call has
     * returned. If URL or CONTROLLER is null here, Java concatenation turns it into the text
     * "null" instead of throwing, and the derived fields start with that text.
     */
    public static void resetUrlConfig() {
        // The three parts are joined with no separator added, so any slash between them has to be
        // part of the strings themselves. Taking URL = "h/" and CONTROLLER = "c/" purely as an
        // illustration, the result is "h/c/Goods/get_goods"; if CONTROLLER lacked its trailing
        // slash, the result would be "h/cGoods/get_goods".
        UrlConfig.android_app_getGoods = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/get_goods";
        UrlConfig.android_app_getGoodsCategory = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/category";
        // The field name differs in style from its neighbours, but it is built the same way and
        // points to Goods/get_category_goods.
        UrlConfig.URL_GET_GOODSLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/get_category_goods";
        UrlConfig.android_app_Seat_roomSeat = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/roomSeat";
        UrlConfig.android_app_Seat_search = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/search";
        UrlConfig.android_app_Seat_createOrder = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/createOrder";
        UrlConfig.android_app_Seat_changeSeat = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/changeSeat";
        UrlConfig.android_app_Order_updateOrder = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/updateOrder";
        UrlConfig.android_app_Order_seatCheckout = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/seatCheckout";
        UrlConfig.android_app_Order_seatOrderView = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/seatOrderView";
        // The path segment here is ClientPrint/getCheckInfo, not an Order path, even though the
        // field name uses the Order prefix; the request goes to the literal as written.
        UrlConfig.android_app_Order_getCheckInfo = UrlConfig.URL + UrlConfig.CONTROLLER + "ClientPrint/getCheckInfo";
        UrlConfig.android_app_Order_seatOrderSpecialView = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/seatOrderSpecialView";
        UrlConfig.android_app_Order_changeOrderGoods = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/changeOrderGoods";
        // Seat/seatCombine follows the same URL + CONTROLLER pattern as the other Seat entries
        // above it.
        UrlConfig.android_app_Seat_seatCombine = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/seatCombine";

        // The five CApiPay entries below share one prefix, so a change to CONTROLLER moves all of
        // them together after the next reset.
        UrlConfig.android_app_CApiPay_weiXinPay = UrlConfig.URL + UrlConfig.CONTROLLER + "CApiPay/weiXinPay";
        UrlConfig.android_app_CApiPay_weiXinOrderQuery = UrlConfig.URL + UrlConfig.CONTROLLER + "CApiPay/weiXinOrderQuery";
        UrlConfig.android_app_CApiPay_aliPay = UrlConfig.URL + UrlConfig.CONTROLLER + "CApiPay/aliPay";
        UrlConfig.android_app_CApiPay_aliOrderQuery = UrlConfig.URL + UrlConfig.CONTROLLER + "CApiPay/aliOrderQuery";
        UrlConfig.android_app_CApiPay_aliMicroPay = UrlConfig.URL + UrlConfig.CONTROLLER + "CApiPay/aliMicroPay";

        // Unlike the CApiPay entries just above, these two skip CONTROLLER and put "rest/"
        // directly after URL, so they ignore whatever CONTROLLER holds.
        UrlConfig.URL_WANG_WE_CHAT_PAY = UrlConfig.URL + "rest/CApiPay/wangWeChatPay";
        UrlConfig.URL_WANG_ALIPAY = UrlConfig.URL + "rest/CApiPay/wangAliPay";

        // These OrderCheckout paths, together with cashCouponList and cashCouponUse further down,
        // have one-to-one SnackCheckout counterparts with the same action names later in this
        // method.
        UrlConfig.URL_MEMBER_PRIVILEGE = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/getSearchMember";
        UrlConfig.URL_DISCOUNT_COUPON = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/getSearchVoucher";
        UrlConfig.URL_PRIVILEGE_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/privilegeList";
        UrlConfig.URL_USE_PRIVILEGE = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/usePrivilege";
        UrlConfig.URL_CANCEL_DISCOUNT = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/cancelDiscount";
        // The field is named for wiping a price, but the path it receives is
        // OrderCheckout/userOtherDiscount; the literal is what is sent.
        UrlConfig.URL_WIPE_PRICE = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/userOtherDiscount";
        // This sits with the checkout group, but its path is under the Staff controller.
        UrlConfig.URL_WAITER_PRIVILEGE = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/staffFeature";

        // Only CONTROLLER is prefixed, with no URL, so the stored value is a relative path, and
        // whatever uses it has to supply the host part itself.
        UrlConfig.INTRANET_USER_LOGIN = UrlConfig.CONTROLLER + "User/login";

        UrlConfig.URL_GET_COUPONLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/cashCouponList";
        UrlConfig.URL_USE_COUPON = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/cashCouponUse";
        // The weight update path is in the OrderCheckout controller, like the two coupon entries
        // before it.
        UrlConfig.URL_WEIGHT_REVISE = UrlConfig.URL + UrlConfig.CONTROLLER + "OrderCheckout/updateCOrderGoodsWeight";


        //hxe takeway
        UrlConfig.URL_TAKEAWAY_COUNT = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayCount";
        // The Takeaway entries share the URL + CONTROLLER prefix. The first six use "Takeaway"
        // with a capital T, and the last three use lowercase "takeaway", with each literal kept
        // exactly as written.
        UrlConfig.URL_TAKEAWAY_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayList";
        UrlConfig.URL_TAKEAWAY_DETAIL = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayView";
        UrlConfig.URL_TAKEAWAY_STATE_CHANGE = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayActivChange";
        UrlConfig.URL_TAKEAWAY_CANCEL = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayActivCancel";
        UrlConfig.URL_TAKEAWAY_CHECKOUT = UrlConfig.URL + UrlConfig.CONTROLLER + "Takeaway/takeawayCheckOut";
        // Lowercase "takeaway" here and in the next two lines is part of the stored string.
        // Changing its case changes the path requested.
        UrlConfig.URL_TAKEAWAY_CANCEL_DISPATCH = UrlConfig.URL + UrlConfig.CONTROLLER + "takeaway/cancelFnDistribute";
        UrlConfig.URL_TAKEAWAY_FN_DISPATCH = UrlConfig.URL + UrlConfig.CONTROLLER + "takeaway/addFnDistribute";
        UrlConfig.URL_TAKEAWAY_REFRESH_DISTANCE = UrlConfig.URL + UrlConfig.CONTROLLER + "takeaway/getDriverPosition";

        //hxe giveback
        UrlConfig.URL_GIVEBACK_REASON = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/reasonList";

        //hxe checkorder
        UrlConfig.URL_CHECK_ORDER_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/auditSeatList";
        // The audit entries use "Order" with a capital O, while the count entry two lines below
        // uses lowercase "order"; each string is stored as written.
        UrlConfig.URL_CHECK_ORDER_DETAIL = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/auditOrderView";
        UrlConfig.URL_CHECK_ORDER_DEAL = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/auditOrder";
        UrlConfig.URL_CHECK_ORDER_NUM = UrlConfig.URL + UrlConfig.CONTROLLER + "order/auditOrderCount";

        //hxe callMsg
        UrlConfig.URL_CALL_MSG_COUNT = UrlConfig.URL + UrlConfig.CONTROLLER + "User/getCustomerCount";
        // All four User entries here, from getCustomerCount through delMsg, sit on the same URL +
        // CONTROLLER base.
        UrlConfig.URL_CALL_MSG_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "User/getCustomerList";
        UrlConfig.URL_CALL_MSG_DEAL = UrlConfig.URL + UrlConfig.CONTROLLER + "User/doneMsg";
        UrlConfig.URL_CALL_MSG_DELETE = UrlConfig.URL + UrlConfig.CONTROLLER + "User/delMsg";

        //hxe member
        UrlConfig.URL_MEMBER_ORDERID = UrlConfig.URL + UrlConfig.CONTROLLER + "Member/rechargePar";
        // These Member paths continue the recharge group begun just above: rechargePar, recharge
        // and rechargeType.
        UrlConfig.URL_MEMBER_PAY = UrlConfig.URL + UrlConfig.CONTROLLER + "Member/recharge";
        UrlConfig.URL_MEMBER_PAYTYPE = UrlConfig.URL + UrlConfig.CONTROLLER + "Member/rechargeType";


        //hxe reservation order
        UrlConfig.URL_RESERVE_ORDERLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Reservation/reservationOrderLlist";
        UrlConfig.URL_RESERVE_CANCLE = UrlConfig.URL + UrlConfig.CONTROLLER + "Reservation/cancelReservationOrder";
        // This reservation-group entry is under the Seat controller, not Reservation, so moving
        // the Reservation controller would not cover it.
        UrlConfig.URL_RESERVE_OPENSEAT = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/createReservationOrder";

        //hxe RechargeBack
        UrlConfig.URL_RECHARGE_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Member/getActivityRecharge";
        // Member/activityRecharge pairs with Member/getActivityRecharge on the line above.
        UrlConfig.URL_RECHARGE_DONE = UrlConfig.URL + UrlConfig.CONTROLLER + "Member/activityRecharge";

        //hxe TurntableFood
        UrlConfig.URL_TURNTABLE_GOODSLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/get_seat_goods";
        // Both Order paths here, get_seat_goods and changeSeatGoods, use underscores and camel
        // case exactly as the literals give them.
        UrlConfig.URL_TURNTABLE_CHEANGE = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/changeSeatGoods";

        //hxe crosscourt
        UrlConfig.URL_CROSS_FOOD = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/onSeatGoods";
        // onSeatGoods and unSeatGoods are separate endpoints, not one endpoint with a flag.
        UrlConfig.URL_UNCROSS_FOOD = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/unSeatGoods";

        //hxe pushFood
        UrlConfig.URL_PUSH_FOOD = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/seatHurryDishes";

        //hxe queue
        UrlConfig.URL_PAIDUI_QUEUE = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/queue";
        // The six Queue paths share the CONTROLLER prefix, and each action name uses an underscore
        // form such as push_item.
        UrlConfig.URL_PAIDUI_ITEM = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/item";
        UrlConfig.URL_PAIDUI_PUSHITEM = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/push_item";
        UrlConfig.URL_PAIDUI_CALLITEM = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/call_item";
        UrlConfig.URL_PAIDUI_CANCELITEM = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/cancel_item";
        UrlConfig.URL_PAIDUI_ORDERLITEM = UrlConfig.URL + UrlConfig.CONTROLLER + "Queue/order_item";

        //hxe checkout
        UrlConfig.URL_CHECKOUT_UPDATEPERSON = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/upOrderPersons";

        //snack order
        UrlConfig.android_app_Snack_serial = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/get_serial";
        // The snack group mixes the Seat, Order and SnackCheckout controllers, all on the same URL
        // + CONTROLLER base.
        UrlConfig.android_app_Snack_seatGet = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/get_snacks_seat";
        UrlConfig.android_app_Snack_orderSubmit = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/snackSubmit";
        UrlConfig.android_app_Snack_checkout = UrlConfig.URL + UrlConfig.CONTROLLER + "Order/snackCheckOut";
        // These eight SnackCheckout paths mirror the OrderCheckout ones action for action, from
        // getSearchMember through cashCouponUse; only the controller segment differs.
        UrlConfig.URL_SNACK_MEMBER_PRIVILEGE = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/getSearchMember";
        UrlConfig.URL_SNACK_DISCOUNT_COUPON = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/getSearchVoucher";
        UrlConfig.URL_SNACK_PRIVILEGE_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/privilegeList";
        UrlConfig.URL_SNACK_USE_PRIVILEGE = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/usePrivilege";
        UrlConfig.URL_SNACK_CANCEL_DISCOUNT = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/cancelDiscount";
        UrlConfig.URL_SNACK_WIPE_PRICE = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/userOtherDiscount";
        UrlConfig.URL_SNACK_GET_COUPONLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/cashCouponList";
        UrlConfig.URL_SNACK_USE_COUPON = UrlConfig.URL + UrlConfig.CONTROLLER + "SnackCheckout/cashCouponUse";

        // The V2 paths for seats and goods are separate fields from the older Seat/roomSeat and
        // Goods/get_goods entries, so both forms stay available side by side.
        UrlConfig.URL_SEAT_CATEGORY = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/roomV2";
        UrlConfig.URL_SEAT_BASEINFO = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/roomSeatV2";
        UrlConfig.URL_SEAT_STATE = UrlConfig.URL + UrlConfig.CONTROLLER + "Seat/seatActiveV2";

        UrlConfig.URL_GOODS_CATEGORY = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/categoryV2";
        UrlConfig.URL_GOODS_BASEINFO = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/getGoodsV2";
        UrlConfig.URL_GOODS_DISABLE = UrlConfig.URL + UrlConfig.CONTROLLER + "Goods/goodsDisabledV2";

        // The HXEPushMsg paths and the sync-time check below all follow the URL + CONTROLLER
        // pattern.
        UrlConfig.REST_MESSAGE_RESPONSE = UrlConfig.URL + UrlConfig.CONTROLLER + "HXEPushMsg/response";
        UrlConfig.REST_MESSAGE_DONE = UrlConfig.URL + UrlConfig.CONTROLLER + "HXEPushMsg/done";
        UrlConfig.URL_CHECK_SYNC = UrlConfig.URL + UrlConfig.CONTROLLER + "User/getDataUpdateTime";

        // These two carry the same suffixes as the earlier weiXinPay entries but without URL, so
        // they hold relative paths that depend on CONTROLLER alone.
        UrlConfig.api_app_CApiPay_weiXinPay = UrlConfig.CONTROLLER + "CApiPay/weiXinPay";
        UrlConfig.api_app_CApiPay_weiXinOrderQuery = UrlConfig.CONTROLLER + "CApiPay/weiXinOrderQuery";


        // From here the rest/AndroidApp entries skip CONTROLLER, so they follow URL only.
        UrlConfig.rest_AndroidApp_login = UrlConfig.URL + "rest/AndroidApp/login";
        UrlConfig.rest_AndroidApp_getGoods = UrlConfig.URL + "rest/AndroidApp/getGoods";
        UrlConfig.rest_AndroidApp_qrGetSeat = UrlConfig.URL + "rest/AndroidApp/qrGetSeat";
        UrlConfig.rest_AndroidApp_searchMerchant = UrlConfig.URL + "rest/AndroidApp/searchMerchant";

        // The CSeatShortUrls paths are under "rest/" directly after URL, like the AndroidApp ones.
        UrlConfig.rest_CSeatShortUrls_getSeatList = UrlConfig.URL + "rest/CSeatShortUrls/getSeatList";
        UrlConfig.rest_CSeatShortUrls_bind = UrlConfig.URL + "rest/CSeatShortUrls/bind";
        UrlConfig.rest_CSeatShortUrls_getSeatInfoByEncode = UrlConfig.URL + "rest/CSeatShortUrls/getSeatInfoByEncode";

        UrlConfig.rest_AndroidApp_mobLogin = UrlConfig.URL + "rest/AndroidApp/mobLogin";
        // The missing space before "=" has no effect; this is built the same way as the line
        // above.
        UrlConfig.rest_AndroidApp_browser= UrlConfig.URL + "rest/AndroidApp/browser";

        // These field names use qr, card and list wording, but the literals point to
        // staffRewardSend, staffWexinCardSend, staffRewardList and staffWexinCardList.
        UrlConfig.rest_AndroidApp_qrreward = UrlConfig.URL + "rest/AndroidApp/staffRewardSend";
        UrlConfig.rest_AndroidApp_qrcard = UrlConfig.URL + "rest/AndroidApp/staffWexinCardSend";
        UrlConfig.rest_AndroidApp_rewardlist = UrlConfig.URL + "rest/AndroidApp/staffRewardList";
        UrlConfig.rest_AndroidApp_cardlist = UrlConfig.URL + "rest/AndroidApp/staffWexinCardList";

        // The field names carry the rest_AndroidApp prefix, but the four paths are under
        // rest/CCustomerRecommend.
        UrlConfig.rest_AndroidApp_recommendlist = UrlConfig.URL + "rest/CCustomerRecommend/recommend_list";
        UrlConfig.rest_AndroidApp_recommendsubmit = UrlConfig.URL + "rest/CCustomerRecommend/post_recommend";
        UrlConfig.rest_AndroidApp_recommendCode = UrlConfig.URL + "rest/CCustomerRecommend/send_verify_mobile";
        UrlConfig.rest_AndroidApp_recommendValidPhone = UrlConfig.URL + "rest/CCustomerRecommend/verify_mobile";

        // The field name mentions snack and qrGetSeat, but the literal points to
        // AndroidApp/qrGetVirtualSeat.
        UrlConfig.rest_SnackAndroidApp_qrGetSeat = UrlConfig.URL + "rest/AndroidApp/qrGetVirtualSeat";

        // The two token endpoints and the three merchant mobile entries below all sit under
        // rest/ApiLiquidationHXE.
        UrlConfig.REST_TOKEN = UrlConfig.URL + "rest/ApiLiquidationHXE/staffGetToken";
        UrlConfig.REST_MASTER_TOKEN = UrlConfig.URL + "rest/ApiLiquidationHXE/masterGetToken";

        UrlConfig.REST_MERCHANT_PHONE_VALID = UrlConfig.URL + "rest/ApiLiquidationHXE/isMasterBoundMobile";
        UrlConfig.REST_MERCHANT_SEND_CODE = UrlConfig.URL + "rest/ApiLiquidationHXE/masterGetMsgCode";
        UrlConfig.REST_MERCHANT_VALID_CODE = UrlConfig.URL + "rest/ApiLiquidationHXE/masterValidateMobile";

        //hxe member
        UrlConfig.REST_MEMBER_GETLIST = UrlConfig.URL + "HXEM/getList";
        // The HXEM paths have no "rest/" segment and no CONTROLLER, so they hang directly off URL.
        UrlConfig.REST_MEMBER_DETAIL = UrlConfig.URL + "HXEM/getMemberDetail";
        UrlConfig.REST_ADDMEMBER_MARK = UrlConfig.URL + "HXEM/addMemberMark";
        UrlConfig.REST_GETMEMBER_MARK = UrlConfig.URL + "HXEM/getMemberMarkList";
        UrlConfig.REST_GETMEMBER_TOTALCAST = UrlConfig.URL + "HXEM/getMemberTotalCost";
        UrlConfig.REST_GETMEMBER_RECORDLIST = UrlConfig.URL + "HXEM/getMemberRecordList";
        UrlConfig.REST_GETMEMBER_TOPGOODSLIST = UrlConfig.URL + "HXEM/getMemberTopGoodsList";

        // AuthCheck and AuthResult share the rest/ApiQrAuth prefix.
        UrlConfig.REST_LOGINSCAN_AUTHCHECK = UrlConfig.URL + "rest/ApiQrAuth/AuthCheck";
        UrlConfig.REST_LOGINSCAN_AUTHRESULT = UrlConfig.URL + "rest/ApiQrAuth/AuthResult";

        UrlConfig.REST_MARKET_LIST = UrlConfig.URL + "rest/CVouchers/list";
        // This is the only entry here built on URL_SSL rather than URL, so a reset after changing
        // URL alone still leaves it on URL_SSL's value.
        UrlConfig.REST_MOBILE_OFFICE = UrlConfig.URL_SSL + "CMobileOffice/index";

        // The forced-update check is derived from URL, unlike the two update entries that follow.
        UrlConfig.FORCE_UPDATE_URL = UrlConfig.URL + "rest/HwwApi/checkVersion";

        // These are absolute literals that take no part of URL, CONTROLLER or URL_SSL, so every
        // reset writes the same values whatever the base fields hold.
        UrlConfig.CHECK_UPDATE_URL = "https://update.vendor.example/download/app/android.txt";
        UrlConfig.UPDATE_DOWNLOAD_URL = "https://update.vendor.example/download/app/app.apk";

        // These two cloud endpoints are fixed literals as well. The camera binding on the next
        // line goes back to using URL.
        UrlConfig.URL_HAOWA_CLOUD = "https://api.cloud.example/Gateway/api";
        UrlConfig.URL_HAOWA_CLOUD_UPLOAD = "https://api.cloud.example/FileUpload/upload";
        // The camera binding shares rest/CMobileOffice with REST_MOBILE_OFFICE's path segment, but
        // takes URL instead of URL_SSL.
        UrlConfig.URL_BIND_CAMERA = UrlConfig.URL + "rest/CMobileOffice/bindDevice";

        //HXEUser
        UrlConfig.getRest_AndroidApp_loginSms = UrlConfig.URL + "HXEUser/sendLoginCode/";
        // Every HXEUser path in this block ends with a slash, so the stored strings end in "/".
        // Anything appended to them starts after that slash.
        UrlConfig.getRest_AndroidApp_sendVoiceCode = UrlConfig.URL+"HXEUser/sendLoginVoiceCode/";
        UrlConfig.getRest_AndroidApp_login = UrlConfig.URL + "HXEUser/login/";
        UrlConfig.getRest_AndroidAppp_invitationSMS = UrlConfig.URL + "HXEUser/invitationSMS/";
        UrlConfig.getRest_AndroidApp_userBind = UrlConfig.URL + "HXEUser/bindStaff/";
        UrlConfig.getRest_AndroidApp_userInfo = UrlConfig.URL + "HXEUser/getInfo/";
        UrlConfig.getRest_AndroidApp_refreshToken = UrlConfig.URL + "HXEUser/refreshToken/";
        UrlConfig.getRest_AndroidApp_TopList = UrlConfig.URL + "HXEUser/staffRank/";
        UrlConfig.getRest_AndroidApp_RoleList = UrlConfig.URL + "HXEUser/getRoleList/";
        // getRoleList and changeRole close the HXEUser block and keep the same trailing-slash
        // form.
        UrlConfig.getRest_AndroidApp_ChangeRole = UrlConfig.URL + "HXEUser/changeRole/";
        //应用相关URL,apply
        UrlConfig.REST_APPLY_DATA = UrlConfig.URL + "rest/CMobileOffice/iconPermission";
        // The apply entries use three different controllers under "rest/": CMobileOffice,
        // COpenServer and CYouzhi, with HwwApi on the last line.
        UrlConfig.REST_APPLY_LIST = UrlConfig.URL + "rest/COpenServer/list";
        UrlConfig.REST_APPLY_SORT = UrlConfig.URL + "rest/COpenServer/saveSort";
        UrlConfig.REST_APPLY_YOUZHI =  UrlConfig.URL + "rest/CYouzhi/scanJudge";
        UrlConfig.REST_APPLY_BOTTOM_ZHIBO =  UrlConfig.URL + "rest/CMobileOffice/videoUrl";
        UrlConfig.REST_APPLY_SLIDESHOW =  UrlConfig.URL + "rest/HwwApi/slideShow";

        //巡店相关URL
        UrlConfig.REST_XUNDIAN_MODELLIST = UrlConfig.URL + "rest/ApiCMerchantPatrol/tplName";
        // All thirteen ApiCMerchantPatrol paths share the "rest/" prefix; only the action segment
        // differs.
        UrlConfig.REST_XUNDIAN_MODELDETAIL = UrlConfig.URL + "rest/ApiCMerchantPatrol/tplInfo";
        UrlConfig.REST_XUNDIAN_MODELADD = UrlConfig.URL + "rest/ApiCMerchantPatrol/tplAdd";
        UrlConfig.REST_XUNDIAN_MODELREVISE = UrlConfig.URL + "rest/ApiCMerchantPatrol/tplEdit";
        UrlConfig.REST_XUNDIAN_SENDREPORT = UrlConfig.URL + "rest/ApiCMerchantPatrol/sendReport";
        UrlConfig.REST_XUNDIAN_READED = UrlConfig.URL + "rest/ApiCMerchantPatrol/readReport";
        UrlConfig.REST_XUNDIAN_REPORTLIST = UrlConfig.URL + "rest/ApiCMerchantPatrol/ReportList";
        UrlConfig.REST_XUNDIAN_REPORTDETAIL = UrlConfig.URL + "rest/ApiCMerchantPatrol/getReportInfo";
        UrlConfig.REST_XUNDIAN_COMMENT = UrlConfig.URL + "rest/ApiCMerchantPatrol/comment";
        UrlConfig.REST_XUNDIAN_RECORD = UrlConfig.URL + "rest/ApiCMerchantPatrol/totalRecord";
        UrlConfig.REST_XUNDIAN_MOBANDEL = UrlConfig.URL + "rest/ApiCMerchantPatrol/tplDel";
        UrlConfig.REST_XUNDIAN_USERLIST = UrlConfig.URL + "rest/ApiCMerchantPatrol/getUserList";
        // This exact string is assigned again later to REST_LIVE_UPDATE_FILE, so both fields end
        // up equal after a reset.
        UrlConfig.REST_XUNDIAN_UPLOADFILE = UrlConfig.URL+ "rest/ApiCMerchantPatrol/uploadFile";

        //打印机管理
        UrlConfig.REST_BIND_PRINT = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/bindPrinter");
        // The parentheses around these expressions only group the concatenation and do not change
        // the result.
        UrlConfig.REST_PRINT_LIST = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/getList");
        UrlConfig.REST_PRINT_UNBINE = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/cancelBind");
        UrlConfig.REST_PRINT_SETTING = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/setReception");
        UrlConfig.REST_FRONT_PRINTSETTING = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/getReception");
        UrlConfig.REST_BACK_PRINTLIST = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/getKitchenList");
        UrlConfig.REST_BACK_PRINTINFO = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/getKitchenInfo");
        UrlConfig.REST_SET_BACKPRINT = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/setKitchenInfo");
        UrlConfig.REST_DELETE_KITCHEN = (UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/delKitchen");
        // Unlike the PrinterManage entries around it, this depot list path uses neither CONTROLLER
        // nor "rest/", and it sits under SCMSupplierDepot.
        UrlConfig.REST_BACK_DEPOTLIST = UrlConfig.URL + "SCMSupplierDepot/depotList";
        // The test page path goes back to the URL + CONTROLLER + PrinterManage form without
        // parentheses, and it yields the same kind of string.
        UrlConfig.REST_BACK_PRINTTESTPAGE = UrlConfig.URL + UrlConfig.CONTROLLER + "PrinterManage/printTestPage";


        //商户运营

        //运营类目
        UrlConfig.REST_OPERATE_CATEGORY = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getOperateCategory";

        //国家列表
        UrlConfig.REST_OPERATE_NATION = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getNation";

        //省份列表
        UrlConfig.REST_OPERATE_PROVINCE = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getProvinceList";

        //地市列表
        UrlConfig.REST_OPERATE_CITY = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getCityList";

        //区县列表
        UrlConfig.REST_OPERATE_DIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getDistrictList";

        //注册
        UrlConfig.REST_OPERATE_REGIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/register";

        //注册主店
        UrlConfig.REST_MERCHANT_CREATE_MAIN = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/createMainMerchant";

        //注册子店
        UrlConfig.REST_MERCHANT_CREATE = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/addMerchant";

        //商家组织架构列表
        UrlConfig.REST_MERCHANT_ORGANIZATION = UrlConfig.URL + UrlConfig.CONTROLLER + "CMerchantOrganization/getMerchantOrgs";

        //检测手机号码
        UrlConfig.REST_MERCHANT_CHECK_MOBILE = UrlConfig.URL + UrlConfig.CONTROLLER + "User/checkMobieIsExists";

        //权限组
        UrlConfig.REST_MERCHANT_ROLE_GROUP = UrlConfig.URL + UrlConfig.CONTROLLER + "CFeatureGroup/getMerchantFeatureList";

        //商户列表
        UrlConfig.REST_MERCHANT_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/getMerchantSubrranch";

        //商户部门架构
        UrlConfig.REST_MERCHANT_DEPARTMENT = UrlConfig.URL + UrlConfig.CONTROLLER + "CMerchantOrganization/mangerOrgs";

        //删除部门
        UrlConfig.REST_MERCHANT_DEPARTMENT_DEL = UrlConfig.URL+ UrlConfig.CONTROLLER+"CMerchantOrganization/orgDel";

        //获取员工信息
        UrlConfig.REST_MERCHANT_STAFF_INFO = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/getStaffInfo";

        //添加员工
        UrlConfig.REST_MERCHANT_ADD_STAFF =  UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/addStaff";

        //删除员工
        UrlConfig.REST_MERCHANT_DELETE_STAFF = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/delStaff";

        //编辑员工信息
        UrlConfig.REST_MERCHANT_EDIT_STAFF = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/editStaff";

        //部门员工、扫码登录
        UrlConfig.REST_MERCHANT_DEPARTMENT_STAFFS = UrlConfig.URL + UrlConfig.CONTROLLER + "Staff/getStaffByOrg";
        // The scanner login path is under User, while the staff-by-org path on the line above is
        // under Staff; both take the CONTROLLER prefix.
        UrlConfig.REST_MERCHCANT_AUTHOR_LOGIN = UrlConfig.URL + UrlConfig.CONTROLLER + "User/scannerLogin";

        //余额、充值
        UrlConfig.REST_MERCHANT_AMOUNT_CHECK = UrlConfig.URL+"rest/HwwApi/amountJudge";
        // The balance and recharge entries use "rest/HwwApi" with no CONTROLLER.
        UrlConfig.REST_MERCHANT_PAY_ORDER = UrlConfig.URL+"rest/HwwApi/recharge";
        UrlConfig.REST_MERCHANT_PAY_RESULT = UrlConfig.URL+"rest/HwwApi/paySuccess";

        //供应商
        UrlConfig.REST_MERCHANT_INVITING_SUPPLIER = UrlConfig.URL+"SCMMerchantSupplier/invitingSupplier";
        // The invitation and message paths go to two different controllers, SCMMerchantSupplier
        // and SCMSupplierMerchant, each taken as written.
        UrlConfig.REST_MERCHANT_SENDINVITATION_MESSAGE = UrlConfig.URL+"SCMSupplierMerchant/sendInvitationMessage";

        // 产品管理
        UrlConfig.REST_MERCHANT_SCM_GET_PRODUCT_INTRO = UrlConfig.URL+"SCMSupplierProduct/getProductIntro";
        // The two product intro paths share SCMSupplierProduct and differ only in the get/edit
        // action.
        UrlConfig.REST_MERCHANT_SCM_EDIT_PRODUCT_INTRO = UrlConfig.URL+"SCMSupplierProduct/editProductIntro";


        // Both share paths sit under HWBAppPartner with no "rest/" segment.
        UrlConfig.REST_SHARE_MERCHANT = UrlConfig.URL + "HWBAppPartner/smsMerchant";
        UrlConfig.REST_SHARE_PARTNER = UrlConfig.URL + "HWBAppPartner/smsPartner";

        //获取权限
        UrlConfig.REST_MERCHANT_SUPPLIER_ROLE_INFO = UrlConfig.URL+"rest/SCMPartnerSupplier/getRoleInfo";

        // This path has no "rest/" segment, while the role-info entry just above reaches the same
        // controller name through "rest/".
        UrlConfig.REST_MERCHANT_SUPPLIER_REGIST = UrlConfig.URL+"SCMPartnerSupplier/addSupplier";

        UrlConfig.REST_MERCHANT_SUPPLIER_INFO = UrlConfig.URL+"SCMPartnerSupplier/getSupplierInfo";

        //商户认证
        UrlConfig.REST_MERCHANT_AUTHENTICATION_INFO=UrlConfig.URL + UrlConfig.CONTROLLER+"CMerchantAuth/getInfo";
        // The two CMerchantAuth entries use the URL + CONTROLLER base without spaces, which has no
        // effect on the result.
        UrlConfig.REST_MERCHANT_AUTHENTICATION_EDIT=UrlConfig.URL + UrlConfig.CONTROLLER+"CMerchantAuth/auth";

        UrlConfig.REST_LIVE_CHANNEL_LIST = UrlConfig.URL + UrlConfig.CONTROLLER+"live/channelList";
        // This field and REST_LIVE_UPDATE_CHANNEL_STATUS further down receive the same string,
        // live/updateChannelStatus.
        UrlConfig.REST_LIVE_CHANNEL_UPDATECHANNELSTATUS = UrlConfig.URL + UrlConfig.CONTROLLER+"live/updateChannelStatus";

        //直播间
        UrlConfig.REST_LIVE_UPDATE_FILE= UrlConfig.URL+ "rest/ApiCMerchantPatrol/uploadFile";
        // The upload entry just above reuses the rest/ApiCMerchantPatrol/uploadFile path with no
        // CONTROLLER. The live entries from here on are all URL + CONTROLLER + "live/".
        UrlConfig.REST_LIVE_GET_CONFIG_LABELS= UrlConfig.URL + UrlConfig.CONTROLLER+"live/getConfigLabels";
        UrlConfig.REST_LIVE_CHANNEL_CREATE= UrlConfig.URL + UrlConfig.CONTROLLER+"live/channelCreate";
        UrlConfig.REST_LIVE_CHANNEL_EDIT=UrlConfig.URL + UrlConfig.CONTROLLER+"live/channelEdit";
        UrlConfig.REST_LIVE_CHANNEL_DETAIL= UrlConfig.URL + UrlConfig.CONTROLLER+"live/channelDetail";
        UrlConfig.REST_LIVE_UPDATE_ATTACHMENT=UrlConfig.URL + UrlConfig.CONTROLLER+"live/updateChannelAttachment";
        UrlConfig.REST_LIVE_GET_ATTACHMENTS=UrlConfig.URL + UrlConfig.CONTROLLER+"live/getChannelAttachment";
        UrlConfig.REST_LIVE_GET_PUSH_URL=UrlConfig.URL + UrlConfig.CONTROLLER+"live/getPushUrl";
        UrlConfig.REST_LIVE_GET_PLAY_URL=UrlConfig.URL + UrlConfig.CONTROLLER+"live/getPlayUrl";
        UrlConfig.REST_LIVE_USER_ACTION_SUBMIT=UrlConfig.URL + UrlConfig.CONTROLLER+"live/userActionSubmit";
        UrlConfig.REST_LIVE_NOTICE_COMMENT_ADD= UrlConfig.URL + UrlConfig.CONTROLLER+"live/noticeCommentAdd";
        UrlConfig.REST_LIVE_GET_NOTICE_COMMENTS= UrlConfig.URL + UrlConfig.CONTROLLER+"live/getNoticeComment";
        UrlConfig.REST_LIVE_NOTICE_MAKE_READ=UrlConfig.URL + UrlConfig.CONTROLLER+"live/noticeMakeRead";
        UrlConfig.REST_LIVE_CHANNEL_STATISTICS= UrlConfig.URL + UrlConfig.CONTROLLER+"live/channelStatistics";
        UrlConfig.REST_LIVE_CHANNEL_INVITATION= UrlConfig.URL + UrlConfig.CONTROLLER+"live/getChannelInvitation";
        // This gives the same value as REST_LIVE_CHANNEL_UPDATECHANNELSTATUS, so either field
        // reaches the same endpoint.
        UrlConfig.REST_LIVE_UPDATE_CHANNEL_STATUS=UrlConfig.URL + UrlConfig.CONTROLLER+"live/updateChannelStatus";

        // 充值
        UrlConfig.REST_MERCHANT_RECHARGE = UrlConfig.URL + UrlConfig.CONTROLLER+"HxePay/merchantRecharge";
        // The recharge entry is under HxePay, while the amount and trade entries are under
        // Merchant, all with CONTROLLER.
        UrlConfig.REST_MERCHANT_GET_AMOUNT = UrlConfig.URL + UrlConfig.CONTROLLER+"Merchant/getAmount";
        UrlConfig.REST_MERCHANT_GET_TRADERECORD = UrlConfig.URL + UrlConfig.CONTROLLER+"Merchant/getTradeRecord";
        UrlConfig.REST_MERCHANT_GET_TRADECOUNT = UrlConfig.URL + UrlConfig.CONTROLLER+"Merchant/getTradeCount";

        //SCMMerchantProduct
        UrlConfig.REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT= UrlConfig.URL + "/SCMMerchantProduct/onlinePurchaseInit";
        // These literals begin with "/", so the stored string is URL's text immediately followed
        // by that slash, with no separator handling added.
        UrlConfig.REST_SCMMERCHANTPRODUCT_GETPRODUCTLIST= UrlConfig.URL + "/SCMMerchantProduct/getProductList";
        // The whole route, including the "#" fragment and the query with its fixed parameter
        // values, is stored as written. Nothing is inserted or encoded in this method.
        UrlConfig.REST_SCMMERCHANTPRODUCT_PRODUCTDETAIL= UrlConfig.URL + "/scm/dist/index.html#/SCMMerchantProduct/productDetail/product_id/app?topCategoryId=0&secondCategoryId=0&token=token";

        //教程help
        UrlConfig.UPLOAD_IMAGE_HELP = "https://docs.example/help/574458";

        // The literal starts with "/" like the SCMMerchantProduct entries, while the HXEUser
        // entries earlier start without one.
        UrlConfig.REST_REFRESHIMSIGN=UrlConfig.URL + "/HXEUser/refreshIMSign";

        // The HWSchoolMsg entries use the CONTROLLER prefix, unlike the HXEUser flag path two
        // lines below.
        UrlConfig.REST_HWSCHOOLMSG_GETINFO = UrlConfig.URL + UrlConfig.CONTROLLER + "HWSchoolMsg/getInfo";
        UrlConfig.REST_HWSCHOOLMSG_GETTYPE = UrlConfig.URL + UrlConfig.CONTROLLER + "HWSchoolMsg/getType";
        UrlConfig.REST_HWSCHOOLMSG_GETLIST = UrlConfig.URL + UrlConfig.CONTROLLER + "HWSchoolMsg/getList";

        // setHxeSyFlag is under HXEUser with no trailing slash, unlike the HXEUser block earlier,
        // whose literals all end in "/".
        UrlConfig.REST_HXEUSER_HXESY=UrlConfig.URL + "HXEUser/setHxeSyFlag";

        //巡店计划相关URL
        UrlConfig.REST_PATROLPLAN_ADD = UrlConfig.URL + "PatrolPlan/add";
        // The PatrolPlan paths are added directly to URL, with no "rest/" segment and no
        // CONTROLLER.
        UrlConfig.REST_PATROLPLAN_GETLIST = UrlConfig.URL + "PatrolPlan/getList";
        UrlConfig.REST_PATROLPLAN_DELETE = UrlConfig.URL + "PatrolPlan/delete";
        UrlConfig.REST_PATROLPLAN_GETINFO = UrlConfig.URL + "PatrolPlan/getInfo";
        UrlConfig.REST_PATROLPLAN_COUNT = UrlConfig.URL + "PatrolPlan/count";
        UrlConfig.REST_PATROLPLAN_STAFFLIST = UrlConfig.URL + "PatrolPlan/staffList";
        UrlConfig.REST_PATROLPLAN_MERCHANTLIST = UrlConfig.URL + "PatrolPlan/merchantList";

        //巡店记录相关URL
        UrlConfig.REST_PATROLPLANRECORD_GETLIST = UrlConfig.URL+"PatrolPlanRecord/getList";
        // The PatrolPlanRecord group is also URL + path; these literals have no spaces around "+",
        // which does not affect the value.
        UrlConfig.REST_PATROLPLANRECORD_GETLISTSTATUS = UrlConfig.URL+"PatrolPlanRecord/getListStatus";
        UrlConfig.REST_PATROLPLANRECORD_ROOTGETLISTBYSTATUS = UrlConfig.URL+"PatrolPlanRecord/rootGetListByStatus";
        UrlConfig.REST_PATROLPLANRECORD_SUBBRANCHGETLISTBYSTATUS = UrlConfig.URL+"PatrolPlanRecord/subbranchGetListByStatus";
        UrlConfig.REST_PATROLPLANRECORD_START = UrlConfig.URL+"PatrolPlanRecord/start";
        UrlConfig.REST_PATROLPLANRECORD_GETINFO = UrlConfig.URL+"PatrolPlanRecord/getInfo";
        UrlConfig.REST_PATROLPLANRECORD_PASS = UrlConfig.URL+"PatrolPlanRecord/pass";
        UrlConfig.REST_PATROLPLANRECORD_GETCLIST = UrlConfig.URL+"PatrolPlanRecord/getCList";
        UrlConfig.REST_PATROLPLANRECORD_STARTC = UrlConfig.URL+"PatrolPlanRecord/startC";
        UrlConfig.REST_PATROLPLANRECORD_UPLOAD = UrlConfig.URL+"PatrolPlanRecord/upload";
        UrlConfig.REST_PATROLPLANRECORD_SUBMIT = UrlConfig.URL+"PatrolPlanRecord/submit";
        UrlConfig.REST_PATROLPLANRECORD_REPLY = UrlConfig.URL+"PatrolPlanRecord/reply";
        UrlConfig.REST_PATROLPLANRECORD_GETLIVELIST = UrlConfig.URL+"PatrolPlanRecord/getLiveList";
        // refreshOperateMonitorToken closes the record group on the same URL-only base.
        UrlConfig.REST_PATROLPLANRECORD_REFRESHOPERATEMONITORTOKEN = UrlConfig.URL+"PatrolPlanRecord/refreshOperateMonitorToken";

        //巡检项目相关URL
        UrlConfig.REST_PATROLMATTER_ADD = UrlConfig.URL + "PatrolMatter/add";
        // The PatrolMatter delete and edit entries appear later, near the end of the method, on
        // the same base.
        UrlConfig.REST_PATROLMATTER_GETLIST = UrlConfig.URL + "PatrolMatter/getList";
        UrlConfig.REST_PATROLMATTER_GETINFO = UrlConfig.URL + "PatrolMatter/getInfo";
        UrlConfig.REST_PATROLMATTER_CHANGEACTIVE = UrlConfig.URL + "PatrolMatter/changeActive";
        UrlConfig.REST_PATROLMATTER_CHANGEISPASS = UrlConfig.URL + "PatrolMatter/changeIsPass";

        //教育相关
        UrlConfig.REST_TRAININGCOURSE_CATEGORY_GETLIST = UrlConfig.URL + "TrainingCourseCategory/getList";
        // Training paths are URL + path. Most start without a slash, but a few later ones start
        // with "/", and each is stored exactly as written.
        UrlConfig.REST_TRAININGCOURSE_GETTYPES = UrlConfig.URL + "TrainingCourse/getTypes";
        UrlConfig.REST_TRAININGCOURSE_CLIENT_GETLIST = UrlConfig.URL + "TrainingCourseClient/getList";
        UrlConfig.REST_TRAININGCOURSE_CLIENT_GETINFO = UrlConfig.URL + "TrainingCourseClient/getInfo";
        UrlConfig.REST_TRAININGCOURSE_CLIENT_UPSTUDYTIME = UrlConfig.URL + "TrainingCourseClient/upStudyTime";
        UrlConfig.REST_TRAININGCOURSE_CLIENT_GETQUESTIONLIST = UrlConfig.URL + "TrainingCourseClient/getQuestionList";
        UrlConfig.REST_TRAININGEXAMINATION_PLANCLIENT_GETLISTBYADMIN = UrlConfig.URL + "TrainingExaminationPlanClient/getListByAdmin";
        UrlConfig.REST_TRAININGEXAMINATION_PLANCLIENT_GETLISTBYSELF = UrlConfig.URL + "TrainingExaminationPlanClient/getListBySelf";
        UrlConfig.REST_TRAININGEXAMINATION_PLANCLIENT_GETPLANINFO = UrlConfig.URL + "TrainingExaminationPlanClient/getPlanInfo";
        UrlConfig.REST_TRAININGUSEREXAMINATIONCLIENT_STARTEXAMINATION = UrlConfig.URL + "TrainingUserExaminationClient/startExamination";
        UrlConfig.REST_TRAININGUSEREXAMINATIONCLIENT_UPEXAMINATION = UrlConfig.URL + "TrainingUserExaminationClient/upExamination";
        UrlConfig.REST_TRAININGUSEREXAMINATIONCLIENT_COMMIT = UrlConfig.URL + "TrainingUserExaminationClient/commit";
        UrlConfig.REST_TRAININGUSEREXAMINATIONCLIENT_GETEXAMINATIONINFO = UrlConfig.URL + "TrainingUserExaminationClient/getExaminationInfo";
        UrlConfig.REST_TRAININGUSEREXAMINATIONCLIENT_GETQUESTIONRESULT = UrlConfig.URL + "TrainingUserExaminationClient/getQuestionResult";
        UrlConfig.REST_TRAININGEXAMINATIONPLANCLIENT_COUNTBYADMIN = UrlConfig.URL + "TrainingExaminationPlanClient/countByAdmin";
        UrlConfig.REST_TRAININGEXAMINATIONPLANCLIENT_GETCOUNTMERCHANTBYADMIN = UrlConfig.URL + "TrainingExaminationPlanClient/getCountMerchantByAdmin";
        UrlConfig.REST_TRAININGEXAMINATIONPLANCLIENT_GETLISTMERCHANTBYADMIN = UrlConfig.URL + "TrainingExaminationPlanClient/getListMerchantByAdmin";
        // These three TrainingCourseClient literals begin with "/", unlike the
        // TrainingCourseClient entries above, so their stored strings differ in form even though
        // they share the controller name.
        UrlConfig.REST_TRAININGCOURSE_CLIENTINDEX = UrlConfig.URL+"/TrainingCourseClient/index";
        UrlConfig.REST_TRAININGCOURSECLIENT_UPVIDEOTIME=UrlConfig.URL+"/TrainingCourseClient/upVideoTime";
        UrlConfig.REST_TRAININGCOURSECLIENT_COMMITPRACTICE=UrlConfig.URL+"/TrainingCourseClient/commitPractice";
        UrlConfig.REST_TRAININGCOURSECLIENT_STAR=UrlConfig.URL+"TrainingCourseClient/star";
        UrlConfig.REST_TRAININGROLLIMG_GETLISTBYCLIENT = UrlConfig.URL+"TrainingRollImg/getListByClient";
        UrlConfig.REST_TRAININGSTUDENTCLIENT_GETINFO = UrlConfig.URL+"TrainingStudentClient/getInfo";
        UrlConfig.REST_TRAININGSTUDENTCLIENT_GETTOP = UrlConfig.URL+"TrainingStudentClient/getTop";
        UrlConfig.REST_TRAININGSTUDENTCLIENT_GETSCORECOUNT = UrlConfig.URL+"TrainingStudentClient/getScoreCount";
        UrlConfig.REST_TRAININGSTUDENTCLIENT_GETSCORELIST = UrlConfig.URL+"TrainingStudentClient/getScoreList";

        // Both TrainingSpecialClient literals also begin with "/".
        UrlConfig.REST_TRAININGSPECIALCLIENT_GETLIST = UrlConfig.URL+"/TrainingSpecialClient/getList";
        UrlConfig.REST_TRAININGSPECIALCLIENT_GETINFO = UrlConfig.URL+"/TrainingSpecialClient/getInfo";



        //日报相关URL
        UrlConfig.REST_DAILYTPL_GETICONURL = UrlConfig.URL+"/DailyTpl/getIconURL";
        // TrainingCourse/getFeatureList is placed among the daily report entries, but it goes to
        // the TrainingCourse controller.
        UrlConfig.REST_TRAININGCOURSE_GETFEATURELIST = UrlConfig.URL+"TrainingCourse/getFeatureList";
        UrlConfig.REST_DAILYTPL_MANAGE = UrlConfig.URL+"DailyTpl/manage";
        UrlConfig.REST_DAILYTPL_GETINFO = UrlConfig.URL+"DailyTpl/getInfo";
        UrlConfig.REST_DAILYTPL_GETLIST = UrlConfig.URL+"DailyTpl/getList";
        UrlConfig.REST_DAILYTPL_GETSELFLIST = UrlConfig.URL+"DailyTpl/getSelfList";
        UrlConfig.REST_DAILYTPL_GETSELFINFO = UrlConfig.URL+"DailyTpl/getSelfInfo";
        UrlConfig.REST_DAILYRECORD_SUBMIT = UrlConfig.URL+"DailyRecord/submit";
        UrlConfig.REST_DAILYTPL_GETTPLNAMELIST = UrlConfig.URL+"DailyTpl/getTplNameList";
        UrlConfig.REST_DAILYRECORD_GETRECEIVELIST = UrlConfig.URL+"DailyRecord/getReceiveList";
        UrlConfig.REST_DAILYRECORD_GETSENDLIST = UrlConfig.URL+"DailyRecord/getSendList";
        UrlConfig.REST_DAILYRECORD_GETINFO = UrlConfig.URL+"DailyRecord/getInfo";
        UrlConfig.REST_DAILYRECORD_COMMENT = UrlConfig.URL+"DailyRecord/comment";
        UrlConfig.REST_DAILYTPL_DAILYCOUNT = UrlConfig.URL+"DailyTpl/dailyCount";
        UrlConfig.REST_DAILYTPL_DAILYCOUNTBYTPL = UrlConfig.URL+"DailyTpl/dailyCountByTpl";
        UrlConfig.REST_DAILYTPL_GETRECORDLISTBYTPL = UrlConfig.URL+"DailyTpl/getRecordListByTpl";
        UrlConfig.REST_DAILYTPL_GETLATERECORDLISTBYTPL = UrlConfig.URL+"DailyTpl/getLateRecordListByTpl";
        UrlConfig.REST_DAILYRECORD_COUNTNUM = UrlConfig.URL+"DailyRecord/countNum";
        UrlConfig.REST_DAILYTPL_GETORGS = UrlConfig.URL+"DailyTpl/getOrgs";
        UrlConfig.REST_DAILYTPL_GETMERCHANTS = UrlConfig.URL+"DailyTpl/getMerchants";
        UrlConfig.REST_DAILYTPL_GETROLEINFO = UrlConfig.URL+"DailyTpl/getRoleInfo";
        // This delete path begins with "/", while the DailyTpl entries beside it do not.
        UrlConfig.REST_DAILYTPL_DEL = UrlConfig.URL+"/DailyTpl/del";
        UrlConfig.REST_DAILYTPL_GETTPLCATEGORY = UrlConfig.URL+"DailyTpl/getTplCategory";
        UrlConfig.REST_DAILYTPL_ADDTPLCATEGORY = UrlConfig.URL+"DailyTpl/addTplCategory";
        UrlConfig.REST_DAILYTPL_DELTPLCATEGORY = UrlConfig.URL+"DailyTpl/delTplCategory";

        //网盘相关
        UrlConfig.GET_WANGPAN_ROOT_FILES = UrlConfig.URL+"NetDisc/getDiscNetDirectoryList";
        // The NetDisc entries are URL + path. The extra spaces and the lowercase "f" in one field
        // name do not affect the stored value.
        UrlConfig.GET_WANGPAN_SUB_fILES  = UrlConfig.URL+"NetDisc/getDiscNetDirectoryListByParentId";
        UrlConfig.GET_WANGPAN_LIST_BY_KEYWORD = UrlConfig.URL+"NetDisc/getFileListByKeyword";
        UrlConfig.GET_LATEST_UPLOAD_FILES = UrlConfig.URL+"NetDisc/getNewFilesList";
        // A page file name is appended to URL instead of a controller path.
        UrlConfig.URL_YSXY = UrlConfig.URL + "yszc.html";
        // The brand list takes the CONTROLLER prefix, unlike the URL-only entries around it.
        UrlConfig.REST_MERCHANT_BRAND_LIST = UrlConfig.URL + UrlConfig.CONTROLLER + "Merchant/brandList";
        UrlConfig.REST_PATROLMATTER_DEL = UrlConfig.URL + "PatrolMatter/delete";
        UrlConfig.REST_PATROLMATTER_Edit = UrlConfig.URL + "PatrolMatter/edit";
        // The V2 receive list is a separate field from REST_DAILYRECORD_GETRECEIVELIST, so both
        // endpoints stay assigned after each reset.
        UrlConfig.REST_DAILYRECORD_GETRECEIVELISTV2 = UrlConfig.URL + "DailyRecord/getReceiveListV2";

    }
}
