/*
 * Static wrapper over OkHttpUtil that builds form parameters for each backend endpoint named in
 * UrlConfig and posts them. The methods come in two styles. The first style returns the reply
 * directly, either as the String from okHttpPost2/okHttpPost3 or as an okhttp Response. These
 * build parameters with a TokenMap made from the static mContext, so setContext must run before
 * any of them. The second style takes a Context and a RetrofitListener, fills a HashMap with the
 * login token, parses the JSON reply into a bean, and reports to the listener. These callback
 * methods drop the result silently once the Activity has finished. Print callbacks reach the
 * listener through UICallback's mUIHandler and onUISuccess/onUIFailure, while the shop-info
 * callbacks call the listener straight from the okhttp Callback.
 */
package com.bellator.psc.util.okhttp3;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.bellator.psc.activity.home.bindmerchant.model.bean.ChildCategoryBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.SaveShopInfoBean;
import com.bellator.psc.data.BaseBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.JsonBean;
import com.bellator.psc.data.ResponsePaging;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.depot.DepotBean;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.data.print.BackPrintList;
import com.bellator.psc.data.print.BackPrintSet;
import com.bellator.psc.data.print.BackPrintSetList;
import com.bellator.psc.data.print.FrontPrintSetting;
import com.bellator.psc.data.print.PrintBindBean;
import com.bellator.psc.data.print.PrintListBean;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TokenMap;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OkHttpUtilUsage {

    /**
     * Shared by every method that builds TokenMap(mContext), and by getFrontPrintList for its
     * token. It stays null until setContext is called.
     */
    private static Context mContext;

    /**
     * Log tag used only by the shop-info methods near the end, which log the raw reply body before
     * parsing it.
     */
    private static String tag = "OkHttpUtilUsage";

    /**
     * Must be called before the direct-return methods, because each of them builds its TokenMap
     * from this field. Calling it again replaces the context for every later request in all
     * callers, since the field is static.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    //REST
    public static String getCashCouponList() {
        // No extra keys are added, so the request body holds only what TokenMap puts in from the
        // context. The returned String is whatever okHttpPost2 gives back, and parsing it is left
        // to the caller.
        TokenMap params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_GET_COUPONLIST, params);
    }

    public static String useCashCoupon(String orderId, String eventIds) {
        // TokenMap is held as a raw Map here, so put takes plain String keys and values without
        // generic checks. Both ids are passed through unchanged, with any joining or format left
        // to the caller.
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        params.put("event_ids", eventIds);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_USE_COUPON, params);
    }

    //上传重量修正
    public static String updateCheckWeight(String order_data) {
        // order_data is sent exactly as given. Callers must serialize the weight corrections into
        // this single string themselves.
        Map params = new TokenMap(mContext);
        params.put("order_data", order_data);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_WEIGHT_REVISE, params);
    }

    /*-----------------------------------------------外卖-------------------------------------------*/
    //获取外卖数量
    public static String getTakeOutNum(String timeRange) {
        // The timeRange argument is sent under the key "active", not under a key named after it.
        Map params = new TokenMap(mContext);
        params.put("active", timeRange);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TAKEAWAY_COUNT, params);
    }

    //获取审核订单列表
    public static String getOrderCheckList(String masterId, String keyword) {
        // masterId and keyword go out unchanged, and null values are handed to TokenMap as they
        // are.
        Map params = new TokenMap(mContext);
        params.put("master_id", masterId);
        params.put("keyword", keyword);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CHECK_ORDER_LIST, params);
    }

    //获取审核订单数量
    public static String getOrderCheckNum() {
        // Sends only the TokenMap contents, with no filter keys, so the count covers whatever the
        // server scopes by its context.
        Map params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CHECK_ORDER_NUM, params);
    }

    //获取订单详情
    public static String getOrderCheckDetail(String orderId) {
        // The single order_id key selects the order whose detail is returned as raw text.
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CHECK_ORDER_DETAIL, params);
    }

    //处理审核订单
    public static String dealOrderCheckOrder(String orderId, String state, String staff_id, String device_sid) {
        // The caller supplies state, staff_id and device_sid. The "from" value is always the fixed
        // string "androidapp", so every request made through here reports the same source.
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        params.put("state", state);
        params.put("from", "androidapp");
        params.put("device_sid", device_sid);
        params.put("staff_id", staff_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CHECK_ORDER_DEAL, params);
    }

    /**
     * Uses the static mContext for both the TokenMap and the token, not the context argument. The
     * token key is set explicitly from BooleanConfig.getToken.
     */
    public static Response UploadIdentityFile(Context context, File selectedFile) {
        Map params = new TokenMap(mContext);
        params.put("token", BooleanConfig.getToken(mContext));
        try {
            // postFile can throw IOException, which is caught here instead of being passed to the
            // caller.
            return OkHttpUtil.postFile(UrlConfig.URL_HAOWA_CLOUD_UPLOAD, selectedFile, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when postFile threw, so callers must treat null as a failed upload. The
        // caller receives a Response and owns its body, which okhttp requires to be closed.
        return null;
    }

    public static String getDataCustomNoToken(Context context, String method) {
        // Builds a JSON request with a method name, token and version, instead of a form map like
        // the other methods.
        JsonBean bean = new JsonBean();
        bean.setMethod(method);
        // Sends an empty token, so only methods that do not need a login are callable through this
        // path.
        bean.setToken("");
        // Both JSON variants send the same fixed version string, so changing it here without
        // changing getDataCustom makes the two differ.
        bean.setVersion("0.0.1");
        // FastJsonUtil turns the bean into the JSON body posted through okHttpPostJson2 to the
        // shared cloud URL. The method field chooses the server action.
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(bean));
    }

    //获取自己定义的接口,带Token
    public static String getDataCustom(Context context, String method) {
        JsonBean bean = new JsonBean();
        bean.setMethod(method);
        // Unlike getDataCustomNoToken, this one reads the token from the context argument through
        // BooleanConfig.getToken.
        bean.setToken(BooleanConfig.getToken(context));
        bean.setVersion("0.0.1");
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(bean));
    }

    //员工登录二维码扫描并发送请求
    public static String getAuthResult(String deviceSid, String operateUserId, String authCode, String authPass) {
        // Sends the scanned auth code together with the password, so the login is confirmed in one
        // request. The result comes back as the raw String.
        TokenMap params = new TokenMap(mContext);
        params.put("device_sid", deviceSid);
        params.put("operate_user_id", operateUserId);
        params.put("auth_code", authCode);
        params.put("auth_pass", authPass);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_LOGINSCAN_AUTHRESULT, params);
    }

    //员工登录二维码扫描检测授权码是否有效
    public static Response getAuthCheck(String deviceSid, String operateUserId, String authCode) throws IOException {
        // Pairs with getAuthResult but omits auth_pass and returns the okhttp Response itself.
        // IOException is passed on to the caller, who must close the Response.
        TokenMap params = new TokenMap(mContext);
        params.put("device_sid", deviceSid);
        params.put("operate_user_id", operateUserId);
        params.put("auth_code", authCode);
        return OkHttpUtil.okHttpPost(UrlConfig.REST_LOGINSCAN_AUTHCHECK, params);
    }

    /**
     * The token is taken from the caller and added explicitly. page and limit are strings, so the
     * caller formats them, for example "1" and "20".
     */
    public static Response getMarketList(String token, String deviceSid, String page, String limit) throws IOException {
        TokenMap params = new TokenMap(mContext);
        params.put("token", token);
        params.put("device_sid", deviceSid);
        params.put("page", page);
        params.put("limit", limit);
        return OkHttpUtil.okHttpPost(UrlConfig.REST_MARKET_LIST, params);
    }

    //获取呼叫消息数量
    public static String getCallListCount(long timeStart) {
        Map params = new TokenMap(mContext);
        // The long start time is turned into text by concatenation, so 1500L is sent as "1500".
        params.put("start", timeStart + "");
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CALL_MSG_COUNT, params);
    }

    //获取呼叫消息列表
    public static String getCallList(long timeStart, int page, int limit) {
        // All three numbers are converted the same way. Start 1500, page 2 and limit 20 become
        // "1500", "2" and "20".
        Map params = new TokenMap(mContext);
        params.put("start", timeStart + "");
        params.put("page", page + "");
        params.put("limit", limit + "");
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CALL_MSG_LIST, params);
    }

    //呼叫消息已处理
    public static String dealCallMessage(String idArr) {
        // The ids go out as one string in whatever joined form the caller built. This method and
        // deleteCallMessage send the same key and differ only in their URL.
        Map params = new TokenMap(mContext);
        params.put("ids", idArr);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CALL_MSG_DEAL, params);
    }

    /**
     * The body has the same shape as dealCallMessage, but it goes to the delete URL.
     */
    public static String deleteCallMessage(String idArr) {
        Map params = new TokenMap(mContext);
        params.put("ids", idArr);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CALL_MSG_DELETE, params);
    }

    /**
     * Looks up by member_id only. The reply is returned unparsed.
     */
    public static String getMemberOrderId(String memberId) {
        Map params = new TokenMap(mContext);
        params.put("member_id", memberId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_MEMBER_ORDERID, params);
    }

    /**
     * Uses the same pay-type URL as getSnackCustomPayItems, but this one adds member_id.
     */
    public static String getMemberPayType(String memberId) {
        Map params = new TokenMap(mContext);
        params.put("member_id", memberId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_MEMBER_PAYTYPE, params);
    }

    /*
     * member_id   会员ID
     * value       充值金额
     * pay_type    支付方式
     * custom_id   自定义消费ID
     * platform_id 第三方支付订单ID
     * activity_id 参加充值活动ID
     * staff_id    员工ID
     * from        来源
     */
    public static String memberChargeMoney(String memberId, String value, String pay_type, String custom_id, String pay_id, String staff_id, String activity_id, String from) {
        // Empty inputs become "", except value, which becomes "0". staff_id and from are passed
        // through unchanged.
        Map params = new TokenMap(mContext);
        params.put("member_id", StringUtils.isEmpty(memberId) ? "" : memberId);
        // A missing amount becomes "0" rather than "", so the server always receives a
        // numeric-looking value.
        params.put("value", StringUtils.isEmpty(value) ? "0" : value);
        params.put("pay_type", StringUtils.isEmpty(pay_type) ? "" : pay_type);
        params.put("custom_id", StringUtils.isEmpty(custom_id) ? "" : custom_id);
        // This fixed platform tag goes with every recharge from this method, whatever pay_type is.
        params.put("platform", "client_scan_recharge");
        // The pay_id argument is sent under the key platform_id.
        params.put("platform_id", StringUtils.isEmpty(pay_id) ? "" : pay_id);
        // staff_id and from are not passed through StringUtils.isEmpty, so a null here reaches
        // TokenMap as null.
        params.put("staff_id", staff_id);
        params.put("activity_id", StringUtils.isEmpty(activity_id) ? "" : activity_id);
        params.put("from", from);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_MEMBER_PAY, params);
    }

    /**
     * All seven filters are forwarded as given, with no defaults. An empty or null s_time or
     * e_time is sent as it is.
     */
    public static String getReserveOrderList(String page, String limit, String active, String s_time, String e_time, String keyword, String staff_id) {
        Map params = new TokenMap(mContext);
        params.put("page", page);
        params.put("limit", limit);
        params.put("active", active);
        params.put("s_time", s_time);
        params.put("e_time", e_time);
        params.put("keyword", keyword);
        params.put("staff_id", staff_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_RESERVE_ORDERLIST, params);
    }

    /**
     * The operator name and cancel reason are sent as free text next to the reservation id.
     */
    public static String cancelReserveOrder(String id, String cancel_reason, String operator) {
        Map params = new TokenMap(mContext);
        params.put("id", id);
        params.put("cancel_reason", cancel_reason);
        params.put("operator", operator);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_RESERVE_CANCLE, params);
    }

    public static String openReserveOrder(String id, String seat_id, String workerNum) {
        Map params = new TokenMap(mContext);
        // The id argument becomes reservation_id, and workerNum is sent as worker_num.
        params.put("reservation_id", id);
        params.put("seat_id", seat_id);
        params.put("worker_num", workerNum);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_RESERVE_OPENSEAT, params);
    }

    //获取商品类别
    public static String getGoodsCategory() {
        // The only parameter is the constant debugtest pair below, so the category list needs no
        // arguments from the caller.
        Map params = new TokenMap(mContext);
        params.put("debugtest", "2");
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_getGoodsCategory, params);
    }


    public static String getGoodsList(String category_d, String page, String limit) {
        Map params = new TokenMap(mContext);
        // The category_d argument fills the category_id key. Paging values go through unchanged.
        params.put("category_id", category_d);
        params.put("page", page);
        params.put("limit", limit);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_GET_GOODSLIST, params);
    }

    /**
     * Reads the recharge-discount plan list for one device, given by deviceSid.
     */
    public static String getMemberChargeReduceList(String deviceSid) {
        Map params = new TokenMap(mContext);
        params.put("device_sid", deviceSid);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_RECHARGE_LIST, params);
    }

    public static String handleMemberChargeReduce(String memberId, String id, String planId, String platformId, String orderId, String
            value, String payType, String customId, String staffId) {
        // Only activity_id and custom_id are normalized to "" when empty. The other values,
        // including value and payType, are sent as passed, even when null.
        Map params = new TokenMap(mContext);
        params.put("member_id", memberId);
        params.put("activity_id", StringUtils.isEmpty(id) ? "" : id);
        params.put("plan_id", planId);
        params.put("platform_id", platformId);
        params.put("order_id", orderId);
        params.put("value", value);
        params.put("pay_type", payType);
        params.put("custom_id", StringUtils.isEmpty(customId) ? "" : customId);
        params.put("staff_id", staffId);
        // The source is fixed to "androidapp", as in dealOrderCheckOrder.
        params.put("from", "androidapp");
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_RECHARGE_DONE, params);
    }

    public static String getTableTurnGoodsList(String seatId, String orderId, String staffId) {
        // Map insertion order does not matter for the keys, so staff_id written before order_id
        // has no effect on the request.
        Map params = new TokenMap(mContext);
        params.put("seat_id", seatId);
        params.put("staff_id", staffId);
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TURNTABLE_GOODSLIST, params);
    }

    public static String changeTurnTableGoods(String fromTableId, String toTableId, String goodsId) {
        Map params = new TokenMap(mContext);
        params.put("from_seat_id", fromTableId);
        params.put("to_seat_id", toTableId);
        params.put("order_goods_id", goodsId);
        // device_sid comes from GlobalData instead of an argument, so the global device id must be
        // set before goods are moved between tables.
        params.put("device_sid", GlobalData.getDeviceSId());
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TURNTABLE_CHEANGE, params);
    }

    public static String getSeatByActive(String active) {
        Map params = new TokenMap(mContext);
        // The "active" filter is passed straight to the room-seat endpoint that getSeatByActive
        // calls.
        params.put("active", active);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Seat_roomSeat, params);
    }

    //商品划单
    public static String crossFoods(String id) {
        Map params = new TokenMap(mContext);
        // crossFoods and unCrossFoods send the identical key c_order_goods_id and differ only in
        // their URL.
        params.put("c_order_goods_id", id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CROSS_FOOD, params);
    }

    //商品撤销
    public static String unCrossFoods(String id) {
        Map params = new TokenMap(mContext);
        params.put("c_order_goods_id", id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_UNCROSS_FOOD, params);
    }

    public static String pushFood(String seatId, String staffId) {
        // Only seat_id and staff_id are sent. The server works out which dishes to push.
        Map params = new TokenMap(mContext);
        params.put("seat_id", seatId);
        params.put("staff_id", staffId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PUSH_FOOD, params);
    }

    public static String getQueueCategory() {
        // No filter keys are sent. The queue categories come back as raw text.
        TokenMap params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_QUEUE, params);
    }

    public static String getQueueList(String id, String type, String page, String limit) {
        Map params = new TokenMap(mContext);
        // The type argument is sent as is_all, and id is sent as queue_id.
        params.put("queue_id", id);
        params.put("is_all", type);
        params.put("page", page);
        params.put("limit", limit);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_ITEM, params);
    }

    public static String callPaiHaoNum(String itemId) {
        // Each queue-item action here (call, open seat, pass) is keyed by item_id.
        Map params = new TokenMap(mContext);
        params.put("item_id", itemId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_CALLITEM, params);
    }

    public static String paiHaoOpenSeat(String itemId, String seatId, String waiterNum) {
        Map params = new TokenMap(mContext);
        params.put("item_id", itemId);
        params.put("seat_id", seatId);
        // The waiterNum argument is sent under staff_id.
        params.put("staff_id", waiterNum);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_ORDERLITEM, params);
    }

    public static String passPaiHaoNum(String itemId) {
        Map params = new TokenMap(mContext);
        params.put("item_id", itemId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_CANCELITEM, params);
    }

    public static String getPaiDuiNumber(String personNum, String tel, String isPrint) {
        Map params = new TokenMap(mContext);
        // isPrint is a string flag sent as given. Its allowed values are set by the server, not
        // checked here.
        params.put("person_number", personNum);
        params.put("tel", tel);
        params.put("is_print", isPrint);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_PAIDUI_PUSHITEM, params);
    }

    //获取桌台结账详情
    public static String getCheckoutDetail(String seatId, String orderId, String viewMode) {
        // viewMode is forwarded unchanged to the seat order view endpoint, together with seat and
        // order ids.
        Map params = new TokenMap(mContext);
        params.put("seat_id", seatId);
        params.put("order_id", orderId);
        params.put("view_mode", viewMode);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Order_seatOrderView, params);
    }

    /**
     * The declared UnsupportedEncodingException must be caught or declared by callers, even though
     * this body only builds a map and posts.
     */
    public static String bindDevice(String userId, String serial_num_name, String deviceId, String category, String verifycode, String token) throws UnsupportedEncodingException {

        Map params = new TokenMap(mContext);
        params.put("user_id", userId);
        params.put("device_sn", serial_num_name);
        params.put("device_sid", deviceId);
        // The category argument is sent as device_name, and serial_num_name as device_sn.
        params.put("device_name", category);
        params.put("validateCode", verifycode);
        // The token is the caller's argument, put in explicitly next to whatever TokenMap carries.
        params.put("token", token);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_BIND_CAMERA, params);
    }

    public static String memberSnackSearchSid(String memberSid, String orderId) {
        Map params = new TokenMap(mContext);
        // The member sid is sent as a search keyword, scoped to the order.
        params.put("keyword", memberSid);
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_MEMBER_PRIVILEGE, params);
    }

    public static String getSnackCheckoutId(String goods, String number, String mark, String seatId) {
        Map params = new TokenMap(mContext);
        // client and from are both fixed to "androidapp". The number argument is sent as serial.
        params.put("client", "androidapp");
        params.put("from", "androidapp");
        params.put("goods", goods);
        params.put("serial", number);
        params.put("mark", mark);
        params.put("seat_id", seatId);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Snack_orderSubmit, params);
    }

    public static String cancelSnackDiscount(String type, String orderId) {
        Map params = new TokenMap(mContext);
        // type chooses which discount to cancel on the given snack order.
        params.put("type", type);
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_CANCEL_DISCOUNT, params);
    }

    public static String getSnackPrivilgePriceData(String order_id, String number) {
        Map params = new TokenMap(mContext);
        // The number argument is sent as keyword. The same keyword/order_id pair is used by
        // memberSnackSearchSid and searchSnackDiscountInfo.
        params.put("keyword", number);
        params.put("order_id", order_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_USE_PRIVILEGE, params);
    }

    public static String searchSnackDiscountInfo(String order_id, String discountId) {
        Map params = new TokenMap(mContext);
        // discountId is sent as keyword for the coupon search URL.
        params.put("keyword", discountId);
        params.put("order_id", order_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_DISCOUNT_COUPON, params);
    }

    public static String useSnackCashCoupon(String orderId, String eventIds) {
        // Same parameters as useCashCoupon, but posted to the snack coupon URL.
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        params.put("event_ids", eventIds);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_USE_COUPON, params);
    }

    public static String getSnackCashCouponList() {
        // Same as getCashCouponList but for the snack URL, with no extra keys.
        TokenMap params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_GET_COUPONLIST, params);
    }

    public static String getSnackPrivilgeList(String orderid) {
        Map params = new TokenMap(mContext);
        // orderid scopes the privilege list to one snack order.
        params.put("order_id", orderid);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_PRIVILEGE_LIST, params);
    }

    public static String snackWipePrice(String wipePrice, String order) {
        Map params = new TokenMap(mContext);
        // The wipe amount goes under "value" and the order under order_id.
        params.put("value", wipePrice);
        params.put("order_id", order);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_SNACK_WIPE_PRICE, params);
    }

    public static String snackPayMemberCard(String orderId, String realPrice, String wipePrice) {
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        params.put("realPrice", realPrice);
        params.put("wipePrice", wipePrice);
        // checkType is fixed to "card". snackCheckoutByCash posts to the same checkout URL with a
        // checkType chosen by the caller.
        params.put("checkType", "card");
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Snack_checkout, params);
    }

    public static String getSnackCustomPayItems() {
        // No member_id is added, unlike getMemberPayType on the same URL.
        Map params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_MEMBER_PAYTYPE, params);
    }

    public static String snackCheckoutByCash(String realPrice, String paytype, String orderId, String wipePrice, String customPayId, String unite_custom, String unite_cash) {
        Map params = new TokenMap(mContext);
        params.put("order_id", orderId);
        params.put("realPrice", realPrice);
        params.put("wipePrice", wipePrice);
        // The paytype argument fills checkType. The unite_custom and unite_cash pair is forwarded
        // as given for combined payments.
        params.put("checkType", paytype);
        params.put("customPayId", customPayId);
        params.put("unite_custom", unite_custom);
        params.put("unite_cash", unite_cash);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Snack_checkout, params);
    }

    public static String searchSeatByKeys(String keyword, String active) {
        // Unlike searchCheckSeat, no "key" field is set, so the server uses its default search
        // field.
        Map params = new TokenMap(mContext);
        params.put("keyword", keyword);
        params.put("active", active);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Seat_search, params);
    }

    //桌台拆分-搜索桌台
    public static String searchCheckSeat(String keyword, String active) {
        TokenMap params = new TokenMap(mContext);
        // key is fixed to "id", so keyword is matched against seat ids.
        params.put("key", "id");
        params.put("keyword", keyword);
        params.put("active", active);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Seat_search, params);
    }

    public static String scanSeatInfo(String seatId) {
        // The scanned seat code is sent under "encode", not under seat_id.
        Map params = new TokenMap(mContext);
        params.put("encode", seatId);
        return OkHttpUtil.okHttpPost2(UrlConfig.rest_AndroidApp_qrGetSeat, params);
    }

    //检查应用更新，rand 参数用于避免缓存
    public static String checkAppUpdate() {
        Map params = new TokenMap(mContext);
        // nextInt(Integer.MAX_VALUE) gives a value from 0 to 2147483646. A draw of 42 produces the
        // URL CHECK_UPDATE_URL + "?rand=42".
        return OkHttpUtil.okHttpPost2(UrlConfig.CHECK_UPDATE_URL + "?rand=" + (new Random()).nextInt(Integer.MAX_VALUE), params);
    }

    public static String sureOpenSeat(String seatId, String person, String mark) {
        TokenMap params = new TokenMap(mContext);
        params.put("seat_id", seatId);
        // The person count goes under "number". mark is free text sent as given.
        params.put("number", person);
        params.put("mark", mark);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Seat_createOrder, params);
    }

    //加人数
    public static String changePersons(String orderId, String personNum) {
        Map params = new TokenMap(mContext);
        // The key name is the same as in sureOpenSeat, but here it updates an existing order.
        params.put("order_id", orderId);
        params.put("number", personNum);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_CHECKOUT_UPDATEPERSON, params);
    }

    //外卖派单
    //取消外卖配送
    public static String cancelFnDispatch(String orderId, String reasonId, String reason) {
        TokenMap params = new TokenMap(mContext);
        // reasonId and reason are sent under cancel_code and cancel_reson. The server expects
        // these exact keys.
        params.put("order_id", orderId);
        params.put("cancel_code", reasonId);
        params.put("cancel_reson", reason);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TAKEAWAY_CANCEL_DISPATCH, params);
    }

    //呼叫配送
    public static String callFnDispatch(String orderId) {
        TokenMap params = new TokenMap(mContext);
        // Only the order id is needed to request dispatch. Distance refresh uses the same shape
        // with its own URL.
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TAKEAWAY_FN_DISPATCH, params);
    }

    //刷新配送距离
    public static String refreshDistance(String orderId) {
        TokenMap params = new TokenMap(mContext);
        params.put("order_id", orderId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_TAKEAWAY_REFRESH_DISTANCE, params);
    }

    //区域类别
    public static String getRoomCategoryBase() {
        TokenMap params = new TokenMap(mContext);
        // This group of base-data calls uses okHttpPost3 rather than okHttpPost2, so changes to
        // okHttpPost2 do not reach them.
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_SEAT_CATEGORY, params);
    }

    //桌台基本信息
    public static String getRoomSeatBase(String page, String limit) {
        Map params = new TokenMap(mContext);
        // limit is put before page, but map order has no effect on the request.
        params.put("limit", limit);
        params.put("page", page);
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_SEAT_BASEINFO, params);
    }

    //商品类别
    public static String getGoodsCategoryBase() {
        TokenMap params = new TokenMap(mContext);
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_GOODS_CATEGORY, params);
    }

    //商品基本信息
    public static String getGoodsListBase(String page, String limit) {
        Map params = new TokenMap(mContext);
        params.put("limit", limit);
        params.put("page", page);
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_GOODS_BASEINFO, params);
    }

    //桌台的数据状态
    public static String getSeatState(String roomId, String seatId, String page, String limit) {
        Map params = new TokenMap(mContext);
        // roomId and seatId both narrow the state query. Paging follows the same string format as
        // the other base-data calls.
        params.put("room_id", roomId);
        params.put("seat_id", seatId);
        params.put("page", page);
        params.put("limit", limit);
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_SEAT_STATE, params);
    }

    //商品的禁用信息
    public static String getGoodsDisable(String categoryId, String goodsId, String page, String limit) {
        Map params = new TokenMap(mContext);
        // The goods-disable query mirrors getSeatState, using a category and a goods id in place
        // of a room and a seat.
        params.put("category_id", categoryId);
        params.put("goods_id", goodsId);
        params.put("page", page);
        params.put("limit", limit);
        return OkHttpUtil.okHttpPost3(UrlConfig.URL_GOODS_DISABLE, params);
    }

    public static String getBackGiveGoodsData(String catemarkId, String seatId) {
        Map params = new TokenMap(mContext);
        // catemarkId is sent as "type" to the special order view for the seat.
        params.put("type", catemarkId);
        params.put("seat_id", seatId);
        return OkHttpUtil.okHttpPost2(UrlConfig.android_app_Order_seatOrderSpecialView, params);
    }

    public static String getPrivilgeListData(String staffId) {
        TokenMap params = new TokenMap(mContext);
        // staffId is sent as worker_num.
        params.put("worker_num", staffId);
        return OkHttpUtil.okHttpPost2(UrlConfig.URL_WAITER_PRIVILEGE, params);
    }


    /**
     * 上传文件
     *
     * @param type          类型
     * @param hxeHeaderImg  头像信息
     * @param listener
     */
    public static void uploadFile(Context context, File file, String type, String hxeHeaderImg, RetrofitListener<UploadBean> listener) {
        // TokenMap is built from the context argument, not from mContext. The token key is then
        // set from getLoginToken, as in the print methods.
        Map params = new TokenMap(context);
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("type", type);
        params.put("hxe_header_img", hxeHeaderImg);

        // The UICallback receives the okhttp events. onResponse parses the reply and hands it to
        // mUIHandler, and only onUISuccess and onUIFailure call the listener.
        UICallback uiCallback = new UICallback<UploadBean, String>() {
            @Override
            public void onUISuccess(UploadBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Only this method checks instanceof before the cast, so a non-Activity context
                // still gets its failure reported. For an Activity that has finished, the error is
                // dropped.
                if (context instanceof Activity && CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (context instanceof Activity && CommonUtils.isActivityFinished((Activity) context)) {
                    // The unread response is closed before returning, so its body is released even
                    // though it is never parsed.
                    response.close();
                    return;
                }
                // The body can be read only once, so it is saved into resp before the status
                // check.
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    // Parsing happens only on a 2xx reply. Any other code sends a text message
                    // such as "服务器错误:500" for status 500.
                    UploadBean uiBean = FastJsonUtil.model(resp, UploadBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        // postFileCallBack sends the file together with the form parameters and drives the
        // callback above.
        OkHttpUtil.postFileCallBack(UrlConfig.REST_XUNDIAN_UPLOADFILE, file, params, uiCallback);
    }


    /**
     * 绑定打印机
     *
     * @param brand        设备品牌
     * @param deviceName   打印机别名
     * @param category     打印机类别
     * @param machineSn    打印机机身码
     * @param qrKey
     * @param listener
     */
    public static void bindPrintDevice(Context context, String brand, String deviceName, String category, String machineSn, String qrKey, RetrofitListener<PrintBindBean> listener) {
        // A plain HashMap is used instead of TokenMap, so the login token below is the only auth
        // value in the request.
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("brand", brand);
        params.put("alias", deviceName);
        params.put("category", category);
        params.put("machine_sn", machineSn);
        // qrKey is forwarded as qr_key with no check. An empty value is sent as empty.
        params.put("qr_key", qrKey);

        // It follows the same route as uploadFile: the network callbacks post to mUIHandler, and
        // onUISuccess and onUIFailure forward to the listener.
        UICallback uiCallback = new UICallback<PrintBindBean, String>() {
            @Override
            public void onUISuccess(PrintBindBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // The context is cast to Activity without a check, so callers must pass an
                // Activity. Once the Activity has finished, the listener is never called.
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    PrintBindBean uiBean = FastJsonUtil.model(resp, PrintBindBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        // okHttpPost with a callback argument passes the result through uiCallback instead of
        // returning it.
        OkHttpUtil.okHttpPost(UrlConfig.REST_BIND_PRINT, params, uiCallback);
    }

    /**
     * 获取已绑定的打印机列表
     *
     * @param category     打印机类别
     * @param listener
     */
    public static void getBindPrintList(Context context, String category, RetrofitListener<PrintListBean> listener) {
        // category is the only filter. The token again comes from getLoginToken(context).
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("category", category);

        // The overrides here are in a different order than in bindPrintDevice, but the behavior
        // matches, because each override handles its own event.
        UICallback uiCallback = new UICallback<PrintListBean, String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    PrintListBean uiBean = FastJsonUtil.model(resp, PrintListBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }

            @Override
            public void onUISuccess(PrintListBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_PRINT_LIST, params, uiCallback);
    }


    /**
     * 获取前台打印设置
     *
     * @param listener
     */
    public static void getFrontPrintList(Context context, RetrofitListener<FrontPrintSetting> listener) {
        Map params = new HashMap();
        // The token is read through the static mContext while the finished check uses the context
        // argument, so setContext must have run before this call.
        params.put("token", BooleanConfig.getLoginToken(mContext));

        UICallback uiCallback = new UICallback<FrontPrintSetting, String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    // The whole reply body is parsed into one FrontPrintSetting, with no paging
                    // wrapper.
                    FrontPrintSetting uiBean = FastJsonUtil.model(resp, FrontPrintSetting.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }

            @Override
            public void onUISuccess(FrontPrintSetting uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_FRONT_PRINTSETTING, params, uiCallback);
    }


    /**
     * 获取已绑定的分单打印机
     *
     * @param listener
     */
    public static void getBackPrintList(Context context, RetrofitListener<BackPrintList> listener) {
        Map params = new HashMap();
        // Only the token is sent, so the list covers every split-bill printer visible to that
        // login.
        params.put("token", BooleanConfig.getLoginToken(context));

        UICallback uiCallback = new UICallback<BackPrintList, String>() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BackPrintList uiBean = FastJsonUtil.model(resp, BackPrintList.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }

            @Override
            public void onUISuccess(BackPrintList uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_BACK_PRINTLIST, params, uiCallback);
    }


    /**
     * 解绑打印机
     *
     * @param printerId    打印机id
     * @param listener
     */
    public static void deletePrint(Context context, String printerId, RetrofitListener<BaseBean> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // printer_id chooses which printer to unbind. The listener may be null here, as the
        // callbacks below allow.
        params.put("printer_id", printerId);

        UICallback uiCallback = new UICallback<BaseBean, String>() {
            @Override
            public void onUISuccess(BaseBean uiBean) {
                // listener may be null for this call only; the result is then discarded. The
                // other callback methods here call the listener without a check.
                if (listener != null)
                    listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                if (listener != null)
                    listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BaseBean uiBean = FastJsonUtil.model(resp, BaseBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_PRINT_UNBINE, params, uiCallback);
    }


    /**
     * 设置打印机的信息
     *
     * @param printerId    打印机id
     * @param printId      打印项目
     * @param listener
     */
    public static void savePrintSetting(Context context, String printerId, String printId, RetrofitListener<BaseBean> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("printer_id", printerId);
        // printId is sent under "items". The caller must already have joined the chosen print
        // items into this single string.
        params.put("items", printId);

        UICallback uiCallback = new UICallback<BaseBean, String>() {
            @Override
            public void onUISuccess(BaseBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BaseBean uiBean = FastJsonUtil.model(resp, BaseBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_PRINT_SETTING, params, uiCallback);
    }


    /**
     * 设置分单打印机信息
     */
    public static void setBackPrintInfo(Context context, String kitchenId, String printerId, String kitchenName, String times, String iscut, String goodsType,
                                        String categoryOrFoodsId, String goodsRangeType, String goodsData, boolean isIncludeDepot, RetrofitListener<BackPrintSet> listener) {
        // Every value is a string that the caller has already formatted. For example, times "2"
        // and iscut "1" are sent as cut_type "1".
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("kitchen_id", kitchenId);
        params.put("printer_id", printerId);
        params.put("alias", kitchenName);
        params.put("times", times);
        params.put("cut_type", iscut);
        params.put("goods_type", goodsType);
        params.put("goods_type_data", categoryOrFoodsId);
        params.put("range_type", goodsRangeType);
        params.put("range_type_data", goodsData);
        // When isIncludeDepot is false, the use_type key is left out entirely rather than sent as
        // an empty value.
        if (isIncludeDepot) {
            params.put("use_type", "depot");
        }

        UICallback uiCallback = new UICallback<BackPrintSet, String>() {
            @Override
            public void onUISuccess(BackPrintSet uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BackPrintSet uiBean = FastJsonUtil.model(resp, BackPrintSet.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_SET_BACKPRINT, params, uiCallback);
    }


    /**
     * 设置分单打印机信息，附带自动打印和打印价格的配置
     */
    public static void setBackPrintInfo(Context context, String kitchenId, String printerId, String kitchenName, String times, String iscut, String goodsType,
                                        String categoryOrFoodsId, String goodsRangeType, String goodsData, boolean isIncludeDepot, boolean autoPrint,
                                        boolean showPrice, RetrofitListener<BackPrintSet> listener) {
        // Same body as the shorter overload, with two config flags added, so the shared keys must
        // be kept in step between the two methods.
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("kitchen_id", kitchenId);
        params.put("printer_id", printerId);
        params.put("alias", kitchenName);
        params.put("times", times);
        params.put("cut_type", iscut);
        params.put("goods_type", goodsType);
        params.put("goods_type_data", categoryOrFoodsId);
        params.put("range_type", goodsRangeType);
        params.put("range_type_data", goodsData);
        if (isIncludeDepot) {
            params.put("use_type", "depot");
        }
        // Booleans are turned into "1" or "0", so autoPrint=true and showPrice=false send
        // config[auto_print]=1 and config[print_price]=0. The bracketed keys form a nested config
        // in the form body.
        params.put("config[auto_print]", autoPrint ? "1" : "0");
        params.put("config[print_price]", showPrice ? "1" : "0");

        UICallback uiCallback = new UICallback<BackPrintSet, String>() {
            @Override
            public void onUISuccess(BackPrintSet uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BackPrintSet uiBean = FastJsonUtil.model(resp, BackPrintSet.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_SET_BACKPRINT, params, uiCallback);
    }


    /**
     * 获取分单打印机信息
     *
     * @param kitchenId    厨房id
     * @param listener
     */
    public static void getBackPrintSettings(Context context, String kitchenId, RetrofitListener<BackPrintSetList> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // kitchenId picks which kitchen's split-bill settings are returned as a BackPrintSetList.
        params.put("kitchen_id", kitchenId);

        UICallback uiCallback = new UICallback<BackPrintSetList, String>() {
            @Override
            public void onUISuccess(BackPrintSetList uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BackPrintSetList uiBean = FastJsonUtil.model(resp, BackPrintSetList.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_BACK_PRINTINFO, params, uiCallback);
    }

    /**
     * 打印分单，分页获取仓库列表
     *
     * @param page
     * @param limit
     * @param listener
     */
    public static void getBackPrintDepotSettings(Context context, String page, String limit, RetrofitListener<ResponsePaging<List<DepotBean>>> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // printerSetting is always "1" for this call. page and limit come from the caller as
        // strings.
        params.put("printerSetting", "1");
        params.put("page", page);
        params.put("limit", limit);

        UICallback uiCallback = new UICallback<ResponsePaging<List<DepotBean>>, String>() {
            @Override
            public void onUISuccess(ResponsePaging<List<DepotBean>> uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    // Gson is used here instead of FastJsonUtil because the target is the generic
                    // ResponsePaging<List<DepotBean>>. getListOfType supplies the full Type so
                    // that the list elements keep DepotBean, which erasure would lose with a plain
                    // Class.
                    Gson gson = new Gson();
                    ResponsePaging<List<DepotBean>> uiBean = gson.fromJson(resp, ResponsePaging.getListOfType(DepotBean.class));
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_BACK_DEPOTLIST, params, uiCallback);
    }


    /**
     * 删除分单打印机信息
     *
     * @param kitchenId 厨房资源id
     * @param listener
     */
    public static void deleteBackPrintSettings(Context context, String kitchenId, RetrofitListener<BaseBean> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // This deletes by kitchen, not by printer.
        params.put("kitchen_id", kitchenId);

        UICallback uiCallback = new UICallback<BaseBean, String>() {
            @Override
            public void onUISuccess(BaseBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BaseBean uiBean = FastJsonUtil.model(resp, BaseBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_DELETE_KITCHEN, params, uiCallback);
    }

    /**
     * 测试打印机是否接通
     *
     * @param printerId 打印机id
     * @param listener
     */
    public static void testPrintBackPrint(Context context, String printerId, RetrofitListener<BaseBean> listener) {
        // Sends only the printer id. The server is expected to print a test page, and the reply is
        // parsed as a BaseBean.
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("printer_id", printerId);

        UICallback uiCallback = new UICallback<BaseBean, String>() {
            @Override
            public void onUISuccess(BaseBean uiBean) {
                listener.onSuccess(uiBean);
            }

            @Override
            public void onUIFailure(String fail) {
                listener.onError(fail);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                mUIHandler.postFailureMainHandler(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                if (response.isSuccessful()) {
                    BaseBean uiBean = FastJsonUtil.model(resp, BaseBean.class);
                    mUIHandler.postSuccessMainHandler(uiBean);
                } else {
                    mUIHandler.postFailureMainHandler("服务器错误:" + response.code());
                }
            }
        };
        OkHttpUtil.okHttpPost(UrlConfig.REST_BACK_PRINTTESTPAGE, params, uiCallback);
    }

    //////////////////////////////////////////////店铺基础信息设置///////////////////////////////////////////////////////////////
    /**
     * 店铺类别
     */
    public static void getOperateCategory(Context context,RetrofitListener<ChildCategoryBean> listener) {
        // From here on, each method passes a plain okhttp Callback and calls the listener
        // directly. There is no mUIHandler step, so the listener runs on whatever thread
        // OkHttpUtil delivers the Callback on.
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));

        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_CATEGORY, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                // A network failure goes straight to onError with the exception message, unless
                // the Activity has already finished.
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "deleteBackPrintSettings:" + resp);
                if (response.isSuccessful()) {
                    // The logged body is then parsed into a ChildCategoryBean. Only 2xx replies
                    // are parsed.
                    ChildCategoryBean uiBean = FastJsonUtil.model(resp, ChildCategoryBean.class);
                    listener.onSuccess(uiBean);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
    /**
     * 国家代码
     */
    public static void getCountryCode(Context context,RetrofitListener<String> listener) {
        // The only parameter is the login token. The country list comes back unparsed.
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));

        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_NATION, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "getCountryCode:" + resp);
                if (response.isSuccessful()) {
                    // The raw JSON text is passed to the listener, so the caller does the parsing.
                    // The province, city and district calls work the same way.
                    listener.onSuccess(resp);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
    /**
     * 省份数据
     */
    public static void getProvinceData(Context context,RetrofitListener<String> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));

        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_PROVINCE, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "getProvinceData:" + resp);
                if (response.isSuccessful()) {
                    listener.onSuccess(resp);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
    /**
     * 市级数据
     */
    public static void getCityData(Context context,String provinceId,RetrofitListener<String> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // provinceId narrows the city list, so the caller must take it from a province reply
        // first.
        params.put("province_id", provinceId);

        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_CITY, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "getCityData:" + resp);
                if (response.isSuccessful()) {
                    listener.onSuccess(resp);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
    /**
     * 区域数据
     */
    public static void getDistData(Context context,String cityId,RetrofitListener<String> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        // cityId narrows the district list, which completes the chain nation, province, city,
        // district.
        params.put("city_id", cityId);

        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_DIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "getDistData:" + resp);
                if (response.isSuccessful()) {
                    listener.onSuccess(resp);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
    /**
     * 店铺信息保存
     */
    public static void saveMerchantInfo(Context context,String operateCategoryId,String password,String nationId,String provinceId,
                                        String cityId,String districtId,String merchantName,String merchantMobile,String merchantAddress,
                                        RetrofitListener<SaveShopInfoBean> listener) {
        Map params = new HashMap();
        params.put("token", BooleanConfig.getLoginToken(context));
        params.put("operate_category_id", operateCategoryId);
        // The password is sent as a form field alongside the shop details, and the nation,
        // province, city and district ids come from the earlier lookups.
        params.put("password", password);
        params.put("nation_id", nationId);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        params.put("district_id", districtId);
        params.put("merchant_mobile", merchantMobile);
        params.put("merchant_name", merchantName);
        params.put("merchant_address", merchantAddress);

        // The registration goes to REST_OPERATE_REGIST, and the reply is logged before being
        // parsed.
        OkHttpUtil.okHttpPost(UrlConfig.REST_OPERATE_REGIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    return;
                }
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (CommonUtils.isActivityFinished((Activity) context)) {
                    response.close();
                    return;
                }
                String resp = response.body().string();
                LogUtil.d(tag, "saveMerchantInfo:" + resp);
                if (response.isSuccessful()) {
                    // A 2xx body is parsed into a SaveShopInfoBean. Any other status reports
                    // "服务器错误:" followed by the code.
                    SaveShopInfoBean uiBean = FastJsonUtil.model(resp, SaveShopInfoBean.class);
                    listener.onSuccess(uiBean);
                } else {
                    listener.onError("服务器错误:" + response.code());
                }
            }
        });
    }
}
