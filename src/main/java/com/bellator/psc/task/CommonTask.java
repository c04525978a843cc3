/*
 * Sends point-of-sale requests for snack checkout, seats, reservations, takeaway dispatch,
 * call-center messages and merchant accounts, and passes each reply on under an event name chosen
 * by the caller or fixed in the method. Many request methods check BooleanConfig.IS_LAN. When it
 * is set, they start one of the inner BaseAsyncTask subclasses, whose doInBackground takes the
 * event name from a fixed slot of params and hands the other slots to an OkHttpUtilUsage method.
 * Otherwise a *Out builder fills a JSON object from getBaseParamJsonObject and calls
 * sendBaseMessageOut with a path and a UrlConfig constant, and an @OnEvent handler passes that
 * same constant to handleBaseReturnOut or handleBaseReturnOutUnchecked. The static methods skip
 * that switch and post directly through CustomJsonTask or CustomMapTask. The slot each task reads
 * must match the order in which its caller passes arguments.
 */
package com.bellator.psc.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.request.CheckMobileReq;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.globle.GlobalData;
import com.bellator.psc.data.login.LoginRequest;
import com.bellator.psc.task.reset.ConvertBeanTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.DialogUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.MiscUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TaskUtils;
import com.bellator.psc.util.TokenMap;
import com.bellator.psc.util.okhttp3.OkHttpUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;

import java.sql.SQLException;
import java.util.Map;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.MD5;

/**
 * Most requests follow the same pattern: a public entry point picks the LAN task or the outside
 * builder, and a handler takes the outside reply. The static methods have no enclosing CommonTask
 * instance, so they cannot create the inner (non-static) task classes and use only the static
 * nested CustomJsonTask and CustomMapTask.
 */
public class CommonTask extends BaseTask {

    private String tag = CommonTask.class.getSimpleName();

    /**
     * The context goes to BaseTask. The instance methods below use it as mContext both to build
     * their tasks and to fill TokenMap requests.
     */
    public CommonTask(Context context) {
        super(context);
    }

    /**
     * Looks up member information for a snack order. On the LAN path, MemberSnackSearchTask gets
     * keyWord and order_id as params[0] and params[1] and reads message as the event name from
     * params[2]. The outside path sends the same two values as "keyword" and "order_id".
     */
    public void searchSnackMemberInfo(String keyWord, String order_id, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new MemberSnackSearchTask(mContext, showDialog), keyWord, order_id, message);
        } else {
            getSnackMemberSearchOut(keyWord, order_id, message, showDialog);
        }
    }

    //根据订单号查询 会员信息
    private void getSnackMemberSearchOut(String keyWord, String order_id, String message, boolean showDialog) {
        // Each outside request starts from the object returned by getBaseParamJsonObject and adds
        // only its own fields on top.
        JSONObject data = getBaseParamJsonObject();
        data.put("keyword", keyWord);
        data.put("order_id", order_id);

        // The six-argument sendBaseMessageOut gets message, the same value the LAN task stores as
        // its event, directly after the data. Each call gets a new empty Bundle.
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/getSearchMember", UrlConfig.URL_MEMBER_PRIVILEGE, new Bundle(), showDialog);
    }

    /**
     * Subscribed to event_receive_message like every other handler in this class. It passes
     * URL_MEMBER_PRIVILEGE, the constant getSnackMemberSearchOut sends with, so a change to one
     * side has to be made on the other too.
     */
    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackMemberSearchOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_MEMBER_PRIVILEGE);
    }


    /**
     * Submits a snack order. SnackGetCheckOrderIdTask gets five params: orders, default_pay,
     * snack_vouchers and excess in that order, then the event name as params[4]. Adding an
     * argument moves that index.
     */
    public void getSnackCheckoutOrderId(String orders, String default_pay, String snack_vouchers, String excess,
                                        String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackGetCheckOrderIdTask(mContext, showDialog), orders, default_pay, snack_vouchers, excess, message);
        } else {
            getSnackCheckOutId(orders, default_pay, snack_vouchers, excess, message, showDialog);
        }
    }

    private void getSnackCheckOutId(String orders, String default_pay, String snack_vouchers, String excess,
                                    String message, boolean showDialog) {
        // The JSON keys differ from the parameter names: orders goes out as "goods", default_pay
        // as "serial", snack_vouchers as "mark" and excess as "seat_id". "client" and "from" are
        // both fixed to "androidapp".
        JSONObject data = getBaseParamJsonObject();
        data.put("goods", orders);
        data.put("serial", default_pay);
        data.put("mark", snack_vouchers);
        data.put("seat_id", excess);
        data.put("client", "androidapp");
        data.put("from", "androidapp");
        sendBaseMessageOut(data, message, "/android_app/Order/snackSubmit", UrlConfig.android_app_Snack_orderSubmit, new Bundle(), showDialog);
    }

    /**
     * Uses android_app_Snack_orderSubmit, the constant getSnackCheckOutId sends with.
     */
    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackCheckOutIdOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Snack_orderSubmit);
    }

    /**
     * CancelSnackDiscountTask passes type and order_id, in that order, to cancelSnackDiscount and
     * reads the event name from params[2].
     */
    public void cancelSnackDiscountbyType(String type, String order_id, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new CancelSnackDiscountTask(mContext, showDialog), type, order_id, message);
        } else {
            cancelSnackDiscountbyTypeOut(type, order_id, message, showDialog);
        }
    }

    /**
     * The outside request sends the discount type and order under "type" and "order_id" and its
     * reply is matched through URL_CANCEL_DISCOUNT.
     */
    private void cancelSnackDiscountbyTypeOut(String type, String order_id, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("type", type);
        data.put("order_id", order_id);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/cancelDiscount", UrlConfig.URL_CANCEL_DISCOUNT, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleCancelDiscountOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CANCEL_DISCOUNT);
    }

    /**
     * Needs no order data. On the LAN path the event name is the only param, and the outside
     * request carries just the base parameters.
     */
    public void showCouponList(String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackCouponListTask(mContext, showDialog), message);
        } else {
            showSnackCouponListOut(message, showDialog);
        }
    }

    /**
     * No fields are added to the base object before sending to the cash coupon list path.
     */
    private void showSnackCouponListOut(String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/cashCouponList", UrlConfig.URL_GET_COUPONLIST, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackCouponListOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_GET_COUPONLIST);
    }

    /**
     * SnackCouponUseTask passes order_id and event_id to useSnackCashCoupon and reads the event
     * name from params[2].
     */
    public void useSnackCouponItem(String order_id, String event_id, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackCouponUseTask(mContext, showDialog), order_id, event_id, message);
        } else {
            useSnackCouponItemOut(order_id, event_id, message, showDialog);
        }
    }

    private void useSnackCouponItemOut(String order_id, String event_id, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        // The single event_id string is sent under the plural key "event_ids".
        data.put("event_ids", event_id);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/cashCouponUse", UrlConfig.URL_USE_COUPON, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackUseCouponOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_USE_COUPON);
    }

    /**
     * SnackPrivilgePriceTask passes order_id and voucher_sid to getSnackPrivilgePriceData and
     * reads the event name from params[2].
     */
    public void getSnackPrivilgePrice(String order_id, String voucher_sid, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackPrivilgePriceTask(mContext, showDialog), order_id, voucher_sid, message);
        } else {
            getSnackPrivilgePriceOut(order_id, voucher_sid, message, showDialog);
        }
    }

    //使用优惠券
    private void getSnackPrivilgePriceOut(String order_id, String voucher_sid, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        // Like searchSnackDiscountInfoOut, this sends voucher_sid under "keyword". Only the path
        // and the UrlConfig constant set the two requests apart.
        data.put("keyword", voucher_sid);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/usePrivilege", UrlConfig.URL_USE_PRIVILEGE, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackPrivilgePriceOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_USE_PRIVILEGE);
    }

    /**
     * SnackSearchDiscountTask passes order_id and voucher_sid to searchSnackDiscountInfo and reads
     * the event name from params[2].
     */
    public void searchSnackDiscountInfo(String order_id, String voucher_sid, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackSearchDiscountTask(mContext, showDialog), order_id, voucher_sid, message);
        } else {
            searchSnackDiscountInfoOut(order_id, voucher_sid, message, showDialog);
        }
    }

    //根据优惠券 code获取优惠券列表
    private void searchSnackDiscountInfoOut(String order_id, String voucher_sid, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        data.put("keyword", voucher_sid);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/getSearchVoucher", UrlConfig.URL_DISCOUNT_COUPON, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSearchDiscountOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_DISCOUNT_COUPON);
    }

    /**
     * SnackPrivilgeListTask passes order_id as params[0] and reads the event name from params[1].
     */
    public void getSnackPrivilgeList(String order_id, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackPrivilgeListTask(mContext, showDialog), order_id, message);
        } else {
            getSnackPrivilgeListOut(order_id, message, showDialog);
        }
    }

    //获取优惠券列表
    private void getSnackPrivilgeListOut(String order_id, String message, boolean showDialog) {
        // Sends only the order id on top of the base fields. The reply is matched through
        // URL_SNACK_PRIVILEGE_LIST.
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/privilegeList", UrlConfig.URL_SNACK_PRIVILEGE_LIST, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackPrivilgeListOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_SNACK_PRIVILEGE_LIST);
    }

    /**
     * SnackMoLingTask passes wipePrice first and order_id second to snackWipePrice and reads the
     * event name from params[2].
     */
    public void snackMoLingDiscount(String wipePrice, String order_id, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackMoLingTask(mContext, showDialog), wipePrice, order_id, message);
        } else {
            snackMoLingDiscountOut(wipePrice, order_id, message, showDialog);
        }
    }

    /**
     * This builder is public, unlike most *Out builders, so a caller can reach the outside path
     * directly whatever IS_LAN holds. The wipe amount is sent under "value".
     */
    public void snackMoLingDiscountOut(String wipePrice, String order_id, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        data.put("value", wipePrice);
        sendBaseMessageOut(data, message, "/android_app/SnackCheckout/userOtherDiscount", UrlConfig.URL_SNACK_WIPE_PRICE, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleMoLingDiscountOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_SNACK_WIPE_PRICE);
    }

    /**
     * SnackPayMemberCardTask passes order_id, realPrice and wipePrice in that order to
     * snackPayMemberCard and reads the event name from params[3].
     */
    public void snackPayMemberCard(String order_id, String realPrice, String wipePrice, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackPayMemberCardTask(mContext, showDialog), order_id, realPrice, wipePrice, message);
        } else {
            snackPayMemberCardOut(order_id, realPrice, wipePrice, message, showDialog);
        }
    }

    private void snackPayMemberCardOut(String order_id, String realPrice, String wipePrice, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        data.put("realPrice", realPrice);
        data.put("wipePrice", wipePrice);
        // checkType is fixed to "card". snackCheckOutByCashTypeOut posts to the same path with the
        // same constant but takes checkType from its caller.
        data.put("checkType", "card");
        sendBaseMessageOut(data, message, "/android_app/Order/snackCheckOut", UrlConfig.android_app_Snack_checkout, new Bundle(), showDialog);
    }

    /**
     * This handler and handleSnackCheckOutByCashTypeOut pass the same constant,
     * android_app_Snack_checkout, so both call handleBaseReturnOut with identical arguments for
     * each event_receive_message.
     */
    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackPayMemberCardOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Snack_checkout);
    }

    /**
     * Fetches the custom payment types. On the LAN path the only param is the event name.
     */
    public void getSnackCustomPayItems(String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackCustomPayItems(mContext, showDialog), message);
        } else {
            getSnackCustomPayItemsOut(message, showDialog);
        }
    }

    /**
     * Posts only the base fields, to the Member/rechargeType path, and the reply is matched
     * through URL_MEMBER_PAYTYPE.
     */
    private void getSnackCustomPayItemsOut(String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        sendBaseMessageOut(data, message, "/android_app/Member/rechargeType", UrlConfig.URL_MEMBER_PAYTYPE, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackCustomPayItemsOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_MEMBER_PAYTYPE);
    }

    /**
     * Eight params go to SnackCheckOutByCashTypeTask: realPrice, checkType, order_id, wipePrice,
     * customPayId, unite_custom and unite_cash, then the event name as params[7]. The task passes
     * the first seven to snackCheckoutByCash in that same order.
     */
    public void snackCheckOutByCashType(String realPrice, String checkType, String order_id, String wipePrice,
                                        String customPayId, String unite_custom, String unite_cash, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SnackCheckOutByCashTypeTask(mContext, showDialog), realPrice, checkType, order_id, wipePrice, customPayId, unite_custom, unite_cash, message);
        } else {
            snackCheckOutByCashTypeOut(realPrice, checkType, order_id, wipePrice, customPayId, unite_custom, unite_cash, message, showDialog);
        }
    }

    private void snackCheckOutByCashTypeOut(String realPrice, String checkType, String order_id, String wipePrice,
                                            String customPayId, String unite_custom, String unite_cash, String message, boolean showDialog) {
        // Uses the same checkout path as snackPayMemberCardOut, with checkType, customPayId and
        // the two unite_* values taken from the caller.
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", order_id);
        data.put("realPrice", realPrice);
        data.put("wipePrice", wipePrice);
        data.put("checkType", checkType);
        data.put("customPayId", customPayId);
        data.put("unite_custom", unite_custom);
        data.put("unite_cash", unite_cash);
        sendBaseMessageOut(data, message, "/android_app/Order/snackCheckOut", UrlConfig.android_app_Snack_checkout, new Bundle(), showDialog);
    }

    /**
     * Shares android_app_Snack_checkout with handleSnackPayMemberCardOut.
     */
    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSnackCheckOutByCashTypeOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Snack_checkout);
    }

    //处理电话订单
    public void dealCallCenterMessage(String id, String message, boolean showDialog) {
        // On both paths the dialog text comes from R.string.dealing: the LAN task uses it as
        // loading text and the outside call as the second argument. message is the event name,
        // which the task reads from params[1].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new DealCallCenterMessageTask(mContext, showDialog, mContext.getString(R.string.dealing)), id, message);
        } else {
            dealCallCenterMessageOut(id, message, showDialog);
        }
    }

    //处理电话订单
    public void dealCallCenterMessageOut(String id, String message, boolean showDialog) {
        // The id is sent under "ids". The seven-argument sendBaseMessageOut receives the dialog
        // text first and the event name second, matching the roles these values have on the LAN
        // path.
        JSONObject data = getBaseParamJsonObject();
        data.put("ids", id);
        sendBaseMessageOut(data, mContext.getString(R.string.dealing), message, "/android_app/User/doneMsg", UrlConfig.URL_CALL_MSG_DEAL, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleDealCallCenterMessageOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CALL_MSG_DEAL);
    }


    //删除电话订单
    public void deleteCallCenterMessage(String id, String message, boolean showDialog) {
        // Mirrors dealCallCenterMessage, with R.string.deleting as the dialog text.
        // DeleteCallCenterMessageTask passes id to deleteCallMessage and reads the event name from
        // params[1].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new DeleteCallCenterMessageTask(mContext, showDialog, mContext.getString(R.string.deleting)), id, message);
        } else {
            deleteCallCenterMessageOut(id, message, showDialog);
        }
    }

    //删除电话订单
    public void deleteCallCenterMessageOut(String id, String message, boolean showDialog) {
        // Same request shape as dealCallCenterMessageOut. Only the path and the UrlConfig constant
        // differ.
        JSONObject data = getBaseParamJsonObject();
        data.put("ids", id);
        sendBaseMessageOut(data, mContext.getString(R.string.deleting), message, "/android_app/User/delMsg", UrlConfig.URL_CALL_MSG_DELETE, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleDeleteCallCenterMessageOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CALL_MSG_DELETE);
    }

    /**
     * start, page and pageSize reach CenterMessageTask boxed as Long and Integer, with the event
     * name last as params[3].
     */
    public void getCallCenterMessage(long start, int page, int pageSize, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new CenterMessageTask(mContext), start, page, pageSize, message);
        } else {
            getCallCenterMessageOut(start, page, pageSize, message, showDialog);
        }
    }

    /**
     * pageSize is sent as "limit". The three values are put into the JSON as numbers, not text.
     */
    public void getCallCenterMessageOut(long start, int page, int pageSize, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("start", start);
        data.put("page", page);
        data.put("limit", pageSize);
        sendBaseMessageOut(data, message, "/android_app/User/getCustomerList", UrlConfig.URL_CALL_MSG_LIST, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleGetCallCenterMessageOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CALL_MSG_LIST);
    }


    /**
     * Here message is the dialog text, not the event name. The LAN task gets it as loading text
     * and reads event from params[2], after keyword and active.
     */
    public void searchSeatByKeys(String keyword, String active, String message, String event, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SearchSeatByKeysTask(mContext, showDialog, message), keyword, active, event);
        } else {
            searchSeatByKeysOut(keyword, active, event, message, showDialog);
        }
    }

    /**
     * Receives event before message and hands them to sendBaseMessageOut the other way round,
     * dialog text first and then the event name, as the other seven-argument calls do.
     */
    private void searchSeatByKeysOut(String keyword, String active, String event, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        data.put("keyword", keyword);
        data.put("active", active);
        sendBaseMessageOut(data, message, event, "/android_app/Seat/search", UrlConfig.android_app_Seat_search, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSearchSeatByKeysOut(Response response) {
        // handleSearchCheckSeatOut passes the same android_app_Seat_search constant, so both
        // handlers call handleBaseReturnOut with identical arguments.
        handleBaseReturnOut(response, UrlConfig.android_app_Seat_search);
    }


    /**
     * Has no IS_LAN switch and always runs ScanSeatInfoTask. method is the event name (params[1]),
     * message is the loading text, and sid goes to scanSeatInfo.
     */
    public void scanSeatInfo(String sid, String method, String message, boolean showDialog) {
        TaskUtils.executeAsyncTask(new ScanSeatInfoTask(mContext, showDialog, message), sid, method);
    }

    /**
     * 获取所有的 座位信息 （根据 active ）
     *
     * @param active       标识
     * @param message      事件名
     * @param isShowDialog 是否显示
     */
    public void getAllSeatInfo(String active, String message, boolean isShowDialog) {
        // SeatInfoTask gets active as params[0] and the event name as params[1].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SeatInfoTask(mContext, isShowDialog), active, message);
        } else {
            getAllSeatInfoOut(active, message, isShowDialog);
        }

    }

    private void getAllSeatInfoOut(String active, String message, boolean isShowDialog) {
        // Only "active" is added. The Bundle is built here but left empty.
        JSONObject data = getBaseParamJsonObject();
        data.put("active", active);
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, message, "/android_app/Seat/roomSeat", UrlConfig.android_app_Seat_roomSeat, bundle, isShowDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSeatInfoOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Seat_roomSeat);
    }

    /**
     * Unlike its neighbours, the LAN call puts message first: CheckOutDetailTask reads the event
     * name from params[0] and seatId, orderId and viewMode from params[1] to params[3].
     */
    public void getCheckOutDetail(String seatId, String orderId, String viewMode, String message, boolean showDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new CheckOutDetailTask(mContext, showDialog), message, seatId, orderId, viewMode);
        } else {
            getCheckOutDetailOut(seatId, orderId, viewMode, message, showDialog);
        }
    }

    private void getCheckOutDetailOut(String seatId, String orderId, String viewMode, String message, boolean showDialog) {
        // The three identifiers are sent as "seat_id", "order_id" and "view_mode" to the seat
        // order view path.
        JSONObject data = getBaseParamJsonObject();
        data.put("seat_id", seatId);
        data.put("order_id", orderId);
        data.put("view_mode", viewMode);
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, message, "/android_app/Order/seatOrderView", UrlConfig.android_app_Order_seatOrderView, bundle, showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleCheckOutDetailOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Order_seatOrderView);
    }

    /**
     * Always uses CheckAppVersionTask and starts it through executeSingleAsyncTask, not
     * executeAsyncTask. message is its only param and becomes the event name.
     */
    public void checkAppVersion(String message, boolean showDialog) {
        TaskUtils.executeSingleAsyncTask(new CheckAppVersionTask(mContext, showDialog), message);
    }


    /**
     * endMessage is the wait-dialog text on both paths and message is the event name. The LAN task
     * starts through executeCacheAsyncTask and reads the event name from params[3], after seatId,
     * number and mark.
     */
    public void sureOpenSeat(String seatId, String number, String mark, String message, String endMessage, boolean showWaitIngDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeCacheAsyncTask(new SureOpenSeatTask(mContext, showWaitIngDialog, endMessage), seatId, number, mark, message);
        } else {
            sureOpenSeatout(seatId, number, mark, message, endMessage, showWaitIngDialog);
        }
    }

    private void sureOpenSeatout(String seatId, String number, String mark, String message, String endMessage, boolean showWaitIngDialog) {
        // Creates a seat order from seat_id, number and mark. endMessage then message are passed
        // to the seven-argument sendBaseMessageOut.
        JSONObject data = getBaseParamJsonObject();
        data.put("seat_id", seatId);
        data.put("number", number);
        data.put("mark", mark);

        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Seat/createOrder", UrlConfig.android_app_Seat_createOrder, bundle, showWaitIngDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSureOpenSeat(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Seat_createOrder);
    }


    /**
     * ReserveOpenSeatTask passes reservationId, seatId and worker_num in that order to
     * openReserveOrder and reads the event name from params[3]. endMessage is the dialog text.
     */
    public void reserveOpenSeat(String reservationId, String seatId, String worker_num, String message, String endMessage, boolean showWaitIngDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeCacheAsyncTask(new ReserveOpenSeatTask(mContext, showWaitIngDialog, endMessage), reservationId, seatId, worker_num, message);
        } else {
            reserveOpenSeatOut(reservationId, seatId, worker_num, message, endMessage, showWaitIngDialog);
        }
    }

    private void reserveOpenSeatOut(String reservationId, String seatId, String worker_num, String message, String endMessage, boolean showWaitIngDialog) {
        // The outside path sends the same three values under "reservation_id", "seat_id" and
        // "worker_num".
        JSONObject data = getBaseParamJsonObject();
        data.put("reservation_id", reservationId);
        data.put("seat_id", seatId);
        data.put("worker_num", worker_num);
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Seat/createReservationOrder", UrlConfig.URL_RESERVE_OPENSEAT, bundle, showWaitIngDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleReserveOpenSeat(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_RESERVE_OPENSEAT);
    }

    /**
     * 取消预定
     */
    public void cancelReserve(String reservationId, String cancelReason, String worker_num, String message, String endMessage, boolean showWaitIngDialog) {
        // CancelReserveTask passes reservationId, cancelReason and worker_num to
        // cancelReserveOrder and reads the event name from params[3].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeCacheAsyncTask(new CancelReserveTask(mContext, showWaitIngDialog, endMessage), reservationId, cancelReason, worker_num, message);
        } else {
            cancelReserveOut(reservationId, cancelReason, worker_num, message, endMessage, showWaitIngDialog);

        }
    }

    private void cancelReserveOut(String reservationId, String cancelReason, String worker_num, String message, String endMessage, boolean showWaitIngDialog) {
        JSONObject data = getBaseParamJsonObject();
        // Here the field names change: reservationId goes as "id", cancelReason as "cancel_reason"
        // and worker_num as "operator".
        data.put("id", reservationId);
        data.put("cancel_reason", cancelReason);
        data.put("operator", worker_num);
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Reservation/cancelReservationOrder", UrlConfig.URL_RESERVE_CANCLE, bundle, showWaitIngDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleReserveCancel(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_RESERVE_CANCLE);
    }


    public void pushFood(String seatId, String message, String endMessage, boolean showWaitIngDialog) {
        // PushFoodTask reads seatId from params[0] and the event name from params[1]. endMessage
        // is the dialog text.
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeCacheAsyncTask(new PushFoodTask(mContext, showWaitIngDialog, endMessage), seatId, message);
        } else {
            pushFoodOut(seatId, message, endMessage, showWaitIngDialog);
        }
    }

    private void pushFoodOut(String seatId, String message, String endMessage, boolean showWaitIngDialog) {
        // Only "seat_id" is added to the base fields before posting to the seatHurryDishes path.
        JSONObject data = getBaseParamJsonObject();
        data.put("seat_id", seatId);

        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Order/seatHurryDishes", UrlConfig.URL_PUSH_FOOD, bundle, showWaitIngDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handlePushGoods(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_PUSH_FOOD);
    }

    /**
     * 修改就餐人数
     */
    public void changePersons(String order_id, String count, String message, String endMessage, boolean showWaitIngDialog) {
        // ChangePersonTask passes order_id and count to changePersons and reads the event name
        // from params[2].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeCacheAsyncTask(new ChangePersonTask(mContext, showWaitIngDialog, endMessage), order_id, count, message);
        } else {
            ChangePersonOut(order_id, count, message, endMessage, showWaitIngDialog);
        }
    }

    private void ChangePersonOut(String order_id, String count, String message, String endMessage, boolean showWaitIngDialog) {
        JSONObject data = getBaseParamJsonObject();
        // count goes out under "number", the same key sureOpenSeatout uses for its number
        // argument.
        data.put("order_id", order_id);
        data.put("number", count);

        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Order/upOrderPersons", UrlConfig.URL_CHECKOUT_UPDATEPERSON, bundle, showWaitIngDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleChangePerson(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CHECKOUT_UPDATEPERSON);
    }

    public void searchCheckSeat(String msgStr, String active, String message, String method, boolean showDialog) {
        // Uses the same seat search path and constant as searchSeatByKeys. message is the dialog
        // text and method is the event name, which the LAN task reads from params[2].
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new SearchCheckSeatTask(mContext, showDialog, message), msgStr, active, method);
        } else {
            searchCheckSeatOut(msgStr, active, method, message, showDialog);
        }
    }

    private void searchCheckSeatOut(String msgStr, String active, String method, String message, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        // Differs from searchSeatByKeysOut only by the fixed pair "key" = "id"; msgStr is sent as
        // "keyword".
        data.put("key", "id");
        data.put("keyword", msgStr);
        data.put("active", active);
        sendBaseMessageOut(data, message, method, "/android_app/Seat/search", UrlConfig.android_app_Seat_search, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleSearchCheckSeatOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.android_app_Seat_search);
    }

    /**
     * The outside request sends orderId, cancelCode and cancelReason. The event goes in the
     * event-name slot, and dialogText is shown while waiting.
     */
    public void cancelFnDispatch(String orderId, String cancelCode, String cancelReason, String event, String dialogText, boolean showWaitDialog) {
        if (BooleanConfig.IS_LAN) {
            // CancelFnDispatchTask reads the event from params[3].
            TaskUtils.executeCacheAsyncTask(new CancelFnDispatchTask(mContext, showWaitDialog, dialogText), orderId, cancelCode, cancelReason, event);
        } else {
            cancelFnDispatchOut(orderId, cancelCode, cancelReason, event, dialogText, showWaitDialog);
        }
    }

    private void cancelFnDispatchOut(String orderId, String cancelCode, String cancelReason, String event, String dialogText, boolean showDialog) {
        JSONObject data = getBaseParamJsonObject();
        // Three fields are added: the order id, the cancel code and the reason text, each under
        // the key written below.
        data.put("order_id", orderId);
        data.put("cancel_code", cancelCode);
        data.put("cancel_reson", cancelReason);
        sendBaseMessageOut(data, dialogText, event, "/android_app/takeaway/cancelFnDistribute", UrlConfig.URL_TAKEAWAY_CANCEL_DISPATCH, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handlecancelFnDispatchOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_TAKEAWAY_CANCEL_DISPATCH);
    }

    /**
     * Requests dispatch for one order. On both paths only the order id travels with the event
     * name.
     */
    public void callFnDispatch(String orderId, String event, String endMessage, boolean showWaitDialog) {
        if (BooleanConfig.IS_LAN) {
            // CallFnDispatchTask reads the event from params[1].
            TaskUtils.executeCacheAsyncTask(new CallFnDispatchTask(mContext, showWaitDialog, endMessage), orderId, event);
        } else {
            callFnDispatchOut(orderId, event, endMessage, showWaitDialog);
        }
    }

    private void callFnDispatchOut(String orderId, String event, String endMessage, boolean showWaitDialog) {
        // Only "order_id" is added. endMessage is the dialog text and event is the event name.
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", orderId);
        sendBaseMessageOut(data, endMessage, event, "/android_app/takeaway/addFnDistribute", UrlConfig.URL_TAKEAWAY_FN_DISPATCH, new Bundle(), showWaitDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handlecallFnDispatchOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_TAKEAWAY_FN_DISPATCH);
    }

    /**
     * Asks for the driver position of one order. The outside request carries only "order_id".
     */
    public void refreshDistance(String orderId, String event, String endMessage, boolean showWaitDialog) {
        if (BooleanConfig.IS_LAN) {
            // RefreshDistancTask reads the event from params[1].
            TaskUtils.executeCacheAsyncTask(new RefreshDistancTask(mContext, showWaitDialog, endMessage), orderId, event);
        } else {
            refreshDistanceOut(orderId, event, endMessage, showWaitDialog);
        }
    }

    private void refreshDistanceOut(String orderId, String event, String endMessage, boolean showDialog) {
        // Posts to the getDriverPosition path, and the reply is matched through
        // URL_TAKEAWAY_REFRESH_DISTANCE.
        JSONObject data = getBaseParamJsonObject();
        data.put("order_id", orderId);
        sendBaseMessageOut(data, endMessage, event, "/android_app/takeaway/getDriverPosition", UrlConfig.URL_TAKEAWAY_REFRESH_DISTANCE, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handlerefreshDistanceOut(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_TAKEAWAY_REFRESH_DISTANCE);
    }

    public void getRoomCategoryBase(String message, String endMessage, boolean showWaitDialog) throws SQLException {
        if (BooleanConfig.IS_LAN) {
            // RoomCategoryTask reads only the event name from params[0] and calls
            // getRoomCategoryBase with no arguments.
            TaskUtils.executeCacheAsyncTask(new RoomCategoryTask(mContext, showWaitDialog, endMessage), message);
        } else {
            getRoomCategoryOut(message, endMessage, showWaitDialog);
        }
    }

    private void getRoomCategoryOut(String message, String endMessage, boolean showDialog) {
        // Sends only the base fields to the roomV2 path.
        JSONObject data = getBaseParamJsonObject();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Seat/roomV2", UrlConfig.URL_SEAT_CATEGORY, new Bundle(), showDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleRoomCategory(Response response) {
        // This handler and handleRoomSeatBase use handleBaseReturnOutUnchecked; every other handler
        // uses handleBaseReturnOut.
        handleBaseReturnOutUnchecked(response, UrlConfig.URL_SEAT_CATEGORY);
    }

    public void getRoomSeatBase(String message, String endMessage, boolean showWaitDialog, int page, int limit) {
        if (BooleanConfig.IS_LAN) {
            // RoomSeatBaseTask gets page and limit as params[1] and params[2] and turns both
            // into text.
            TaskUtils.executeCacheAsyncTask(new RoomSeatBaseTask(mContext, showWaitDialog, endMessage), message, page, limit);
        } else {
            getRoomSeatBaseOut(message, endMessage, showWaitDialog, page, limit);
        }
    }

    private void getRoomSeatBaseOut(String message, String endMessage, boolean showWaitDialog, int page, int limit) {
        JSONObject data = getBaseParamJsonObject();
        // On this path page and limit stay ints in the JSON object. Only the LAN task turns them
        // into text.
        data.put("page", page);
        data.put("limit", limit);
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, endMessage, message, "/android_app/Seat/roomSeatV2", UrlConfig.URL_SEAT_BASEINFO, bundle, showWaitDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleRoomSeatBase(Response response) {
        handleBaseReturnOutUnchecked(response, UrlConfig.URL_SEAT_BASEINFO);
    }


    /**
     * This method and the four below have no IS_LAN switch and always run their LAN tasks through
     * executeCacheAsyncTask. GoodsCategoryTask uses only the event name.
     */
    public void getGoodsCategoryBase(String message, String endMessage, boolean showWaitDialog) throws SQLException {
        TaskUtils.executeCacheAsyncTask(new GoodsCategoryTask(mContext, showWaitDialog, endMessage), message);
    }

    /**
     * GoodsListBaseTask receives page and limit as params[1] and params[2] and passes both to
     * getGoodsListBase as text.
     */
    public void getGoodsListBase(String message, String endMessage, boolean showWaitDialog, int page, int limit) {
        TaskUtils.executeCacheAsyncTask(new GoodsListBaseTask(mContext, showWaitDialog, endMessage), message, page, limit);
    }

    /**
     * position travels as params[5] and RoomSeatStateTask fires it with the reply. For example,
     * room_id "3", start 0, end 20 and position 7 lead to getSeatState("3", active, "0", "20") and
     * an event carrying "7".
     */
    public void getRoomSeatState(String message, String endMessage, boolean showWaitDialog, String room_id, String active, int start, int end, int position) {
        TaskUtils.executeCacheAsyncTask(new RoomSeatStateTask(mContext, showWaitDialog, endMessage), message, room_id, active, start, end, position);
    }

    /**
     * The order of params is event name, category_id, report_date, start, end. The task turns all
     * four data values into text before calling getGoodsDisable.
     */
    public void getGoodsDisable(String message, String endMessage, boolean showWaitDialog, String category_id, String report_date, int start, int end) {
        TaskUtils.executeCacheAsyncTask(new GoodsDisableTask(mContext, showWaitDialog, endMessage), message, category_id, report_date, start, end);
    }


    /**
     * BackGiveGoodsTask passes category_id and report_date, in that order, to
     * getBackGiveGoodsData.
     */
    public void getBackGiveGoodsData(String message, String endMessage, boolean showWaitDialog, String category_id, String report_date) {
        TaskUtils.executeCacheAsyncTask(new BackGiveGoodsTask(mContext, showWaitDialog, endMessage), message, category_id, report_date);
    }


    /**
     * Both paths ask with "audit": the outside request sends it as "active" and TakeoutCountTask
     * passes it to getTakeOutNum. sendMessage is the dialog text.
     */
    public void getTakeOutCountNet(String message, String sendMessage, boolean showWaitDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new TakeoutCountTask(mContext, showWaitDialog, sendMessage), message);
        } else {
            sendTakeoutCountOut(message, sendMessage, showWaitDialog);
        }
    }

    private void sendTakeoutCountOut(String message, String sendMessage, boolean showWaitDialog) {
        JSONObject json = getBaseParamJsonObject();
        // This fixed value has to agree with the one in TakeoutCountTask, or the two paths ask for
        // different counts.
        json.put("active", "audit");
        Bundle bundle = new Bundle();
        sendBaseMessageOut(json, sendMessage, message, "/android_app/Takeaway/takeawayCount", UrlConfig.URL_TAKEAWAY_COUNT, bundle, showWaitDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleTakeOutCount(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_TAKEAWAY_COUNT);
    }


    public void getCallCenterCount(String message, String sendMessage, boolean showWaitDialog) {
        // Delegates unchanged to getCallCenterCountNet.
        getCallCenterCountNet(message, sendMessage, showWaitDialog);
    }

    /**
     * CallCenterCountTask reads only the event name from params[0] and works out its own start
     * time.
     */
    public void getCallCenterCountNet(String message, String sendMessage, boolean showWaitDialog) {
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new CallCenterCountTask(mContext, showWaitDialog, sendMessage), message);
        } else {
            getCallCenterCountOut(message, sendMessage, showWaitDialog);
        }
    }

    private void getCallCenterCountOut(String message, String sendMessage, boolean showWaitDialog) {
        JSONObject data = getBaseParamJsonObject();
        // start is the current Unix time in seconds minus 24 * 3600, which is one day: at
        // 1,700,000,000,000 ms it is 1,700,000,000 − 86,400 = 1,699,913,600. CallCenterCountTask
        // works out the same value on the LAN path.
        data.put("start", (System.currentTimeMillis() / 1000 - 24 * 3600));
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, sendMessage, message, "/android_app/User/getCustomerCount", UrlConfig.URL_CALL_MSG_COUNT, bundle, showWaitDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleCallCentCount(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CALL_MSG_COUNT);
    }


    public void getOrderCheckCount(String message, String sendMessage, boolean showWaitDialog) {
        // Nothing is sent when isFastFood holds.
        if (BooleanConfig.isFastFood(mContext))
            return;

        // A request goes out when isWindows and isOpenOrderShenHe both hold, or else when isYiTiJi
        // and isAndroidShenHeSupport both hold. In every other case the method returns without any
        // request or event.
        if (BooleanConfig.isWindows(mContext) && BooleanConfig.isOpenOrderShenHe(mContext)) {
            getOrderCheckNumNet(message, sendMessage, showWaitDialog);
        } else if (BooleanConfig.isYiTiJi(mContext) && BooleanConfig.isAndroidShenHeSupport(mContext)) {
            getOrderCheckNumNet(message, sendMessage, showWaitDialog);
        }
    }

    private void getOrderCheckNumNet(String message, String sendMessage, boolean showWaitDialog) {
        // OrderCheckNumTask reads the event name from params[0] and calls getOrderCheckNum with no
        // arguments.
        if (BooleanConfig.IS_LAN) {
            TaskUtils.executeAsyncTask(new OrderCheckNumTask(mContext, showWaitDialog, sendMessage), message);
        } else {
            getOrderCheckNumOut(message, sendMessage, showWaitDialog);
        }
    }

    private void getOrderCheckNumOut(String message, String sendMessage, boolean showWaitDialog) {
        // Only the base fields go to the auditOrderCount path.
        JSONObject data = getBaseParamJsonObject();
        Bundle bundle = new Bundle();
        sendBaseMessageOut(data, sendMessage, message, "/android_app/order/auditOrderCount", UrlConfig.URL_CHECK_ORDER_NUM, bundle, showWaitDialog);
    }

    @OnEvent(name = "event_receive_message", ui = true, onBefore = false)
    public void handleOrderCheckCount(Response response) {
        handleBaseReturnOut(response, UrlConfig.URL_CHECK_ORDER_NUM);
    }


    public void getPriviligeList(String message, String sendMessage, boolean showWaitDialog, String method) {
        // Returns at once for a super admin, so no privilege list is fetched.
        if (BooleanConfig.isSuperAdmin(mContext))
            return;

        // On Windows both rolePriviligeSupport and hasRolePrivilige must hold. Elsewhere
        // isAndroidAuthoritySupport and hasRolePrivilige must hold. If neither case is met,
        // nothing is sent.
        if (BooleanConfig.isWindows(mContext)) {
            if (BooleanConfig.rolePriviligeSupport(mContext) && BooleanConfig.hasRolePrivilige(mContext)) {
                getPriviligeListNet(message, sendMessage, showWaitDialog, method);
            }
        } else if (BooleanConfig.isAndroidAuthoritySupport(mContext) && BooleanConfig.hasRolePrivilige(mContext)) {
            getPriviligeListNet(message, sendMessage, showWaitDialog, method);
        }
    }


    private void getPriviligeListNet(String message, String sendMessage, boolean showWaitDialog, String method) {
        // Always runs PriviligeListTask, whatever IS_LAN holds. message becomes the event name
        // (params[0]) and method goes to getPrivilgeListData.
        TaskUtils.executeAsyncTask(new PriviligeListTask(mContext, showWaitDialog, sendMessage), message, method);
    }


    /**************************************
     * 开启异步任务 执行
     ***************************************/

    static class CustomJsonTask extends BaseAsyncTask {
        /**
         * Static nested, so the static request methods can create it without a CommonTask
         * instance. It takes three params: the event name, the URL and a body that is already a
         * JSON string.
         */
        public CustomJsonTask(Context context, boolean isShowDialog, String loadingText) {
            super(context, isShowDialog, loadingText);
        }

        /**
         * Forwards ifNullAlsoReturn to BaseAsyncTask. doTaskSendSms, doTaskLogin and
         * loginRefreshToken pass true here.
         */
        public CustomJsonTask(Context context, boolean isShowDialog, String loadingText, boolean ifNullAlsoReturn) {
            super(context, isShowDialog, loadingText, ifNullAlsoReturn);
        }

        @Override
        protected String doInBackground(Object... params) {
            // String.valueOf turns a null param into the text "null" instead of throwing, so a
            // missing event name or URL shows up as that text.
            event = String.valueOf(params[0]);
            return OkHttpUtil.okHttpRequestJson(String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    static class CustomMapTask extends BaseAsyncTask {
        /**
         * Same params as CustomJsonTask, except that the body is a Map, usually a TokenMap filled
         * by the static methods.
         */
        public CustomMapTask(Context context, boolean isShowDialog, String loadingText) {
            super(context, isShowDialog, loadingText);
        }

        /**
         * getUserBaseInfo and getSupplyRoleInfo use this form with ifNullAlsoReturn set to true.
         */
        public CustomMapTask(Context context, boolean isShowDialog, String loadingText, boolean ifNullAlsoReturn) {
            super(context, isShowDialog, loadingText, ifNullAlsoReturn);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            // params[2] is cast to a raw Map, so a caller that passes anything else gets a
            // ClassCastException inside doInBackground.
            return OkHttpUtil.OkHttpRequestMap(String.valueOf(params[1]), (Map) params[2]);
        }
    }

    /**
     * Built only by getPriviligeListNet. The method argument reaches getPrivilgeListData as text.
     */
    class PriviligeListTask extends BaseAsyncTask {
        public PriviligeListTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getPrivilgeListData(String.valueOf(params[1]));
        }
    }

    /**
     * Reads only the event name. The audit count request takes no arguments on this path.
     */
    class OrderCheckNumTask extends BaseAsyncTask {
        public OrderCheckNumTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getOrderCheckNum();
        }
    }

    /**
     * Works out the same one-day-back start time as getCallCenterCountOut, just before the request
     * is made.
     */
    class CallCenterCountTask extends BaseAsyncTask {
        public CallCenterCountTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getCallListCount(System.currentTimeMillis() / 1000 - 24 * 3600);
        }
    }

    /**
     * Passes the fixed "audit" value, matching sendTakeoutCountOut.
     */
    class TakeoutCountTask extends BaseAsyncTask {
        public TakeoutCountTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getTakeOutNum("audit");
        }
    }

    /**
     * params[1] and params[2] are the category id and report date, in the order
     * getBackGiveGoodsData sends them.
     */
    class BackGiveGoodsTask extends BaseAsyncTask {
        public BackGiveGoodsTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getBackGiveGoodsData(String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    /**
     * Reads four data params after the event name, each converted with String.valueOf, so int
     * start and end arrive as text.
     */
    class GoodsDisableTask extends BaseAsyncTask {
        public GoodsDisableTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getGoodsDisable(String.valueOf(params[1]), String.valueOf(params[2]), String.valueOf(params[3])
                    , String.valueOf(params[4]));
        }
    }

    /**
     * The only task here with its own onPostExecute, so that the position passed in can travel
     * with the reply.
     */
    class RoomSeatStateTask extends BaseAsyncTask {

        /**
         * Set in doInBackground from params[5] and read in onPostExecute. The task therefore needs
         * all six params.
         */
        String widget_id;

        public RoomSeatStateTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            widget_id = String.valueOf(params[5]);
            return OkHttpUtilUsage.getSeatState(String.valueOf(params[1]), String.valueOf(params[2]), String.valueOf(params[3])
                    , String.valueOf(params[4]));
        }

        @Override
        protected void onPostExecute(String JsonStr) {
            // mContext is cast to Activity, so this task only works when built with an Activity
            // context. If that Activity has finished, the reply is dropped before the dialog is
            // dismissed.
            if (CommonUtils.isActivityFinished((Activity) mContext)) {
                return;
            }
            DialogUtil.dismissDialog();
            // An empty reply fires no event. A non-empty reply is fired under the event name with
            // widget_id as an extra argument.
            if (!StringUtils.isEmpty(JsonStr))
                eventBus.fireEvent(event, JsonStr, widget_id);
        }
    }

    /**
     * Passes page and limit to getGoodsListBase as text.
     */
    class GoodsListBaseTask extends BaseAsyncTask {
        public GoodsListBaseTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getGoodsListBase(String.valueOf(params[1]), String.valueOf(params[2]));
        }

    }

    /**
     * Reads only the event name. No filter travels with the goods category request.
     */
    class GoodsCategoryTask extends BaseAsyncTask {
        public GoodsCategoryTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getGoodsCategoryBase();
        }
    }

    /**
     * Serves getRoomSeatBase on the LAN path with the page and limit given as text.
     */
    class RoomSeatBaseTask extends BaseAsyncTask {
        public RoomSeatBaseTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getRoomSeatBase(String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    /**
     * Reads only the event name and fetches room categories with no arguments.
     */
    class RoomCategoryTask extends BaseAsyncTask {
        public RoomCategoryTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getRoomCategoryBase();
        }
    }


    /**
     * Passes the order id to refreshDistance. Its event slot is params[1], not params[0].
     */
    class RefreshDistancTask extends BaseAsyncTask {
        public RefreshDistancTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.refreshDistance(String.valueOf(params[0]));
        }
    }


    /**
     * Passes the order id to callFnDispatch, with the same slot layout as RefreshDistancTask.
     */
    class CallFnDispatchTask extends BaseAsyncTask {
        public CallFnDispatchTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.callFnDispatch(String.valueOf(params[0]));
        }
    }

    /**
     * Three data params come first and go to cancelFnDispatch in the order orderId, cancelCode,
     * cancelReason.
     */
    class CancelFnDispatchTask extends BaseAsyncTask {
        public CancelFnDispatchTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            return OkHttpUtilUsage.cancelFnDispatch(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    /**
     * Built with message as loading text by both searchCheckSeat and, by way of
     * SearchSeatByKeysTask's twin layout, reads the event name from params[2].
     */
    class SearchCheckSeatTask extends BaseAsyncTask {

        public SearchCheckSeatTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.searchCheckSeat(String.valueOf(params[0]), String.valueOf(params[1]));
        }

    }

    /**
     * Passes the order id and the new count, in that order, to changePersons.
     */
    class ChangePersonTask extends BaseAsyncTask {

        public ChangePersonTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.changePersons(String.valueOf(params[0]), String.valueOf(params[1]));
        }

    }


    /**
     * Passes the seat id to pushFood and reads the event name from params[1].
     */
    class PushFoodTask extends BaseAsyncTask {

        public PushFoodTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.pushFood(String.valueOf(params[0]), "");
        }
    }

    /**
     * Data params match the order cancelReserve passes them: reservationId, cancelReason,
     * worker_num.
     */
    class CancelReserveTask extends BaseAsyncTask {
        public CancelReserveTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            return OkHttpUtilUsage.cancelReserveOrder(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]));
        }

    }


    /**
     * Same slot layout as CancelReserveTask, with seatId in place of the reason.
     */
    class ReserveOpenSeatTask extends BaseAsyncTask {

        public ReserveOpenSeatTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            return OkHttpUtilUsage.openReserveOrder(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]));
        }

    }

    /**
     * Passes seatId, number and mark to sureOpenSeat, with the event name as params[3].
     */
    class SureOpenSeatTask extends BaseAsyncTask {

        public SureOpenSeatTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            return OkHttpUtilUsage.sureOpenSeat(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    /**
     * Built without loading text. The version check takes no arguments beyond the event name.
     */
    class CheckAppVersionTask extends BaseAsyncTask {

        public CheckAppVersionTask(Context context, boolean showWaitDialog) {
            super(context, showWaitDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.checkAppUpdate();
        }
    }

    /**
     * The only seat task whose event name sits in params[0] ahead of the data, matching
     * getCheckOutDetail's call.
     */
    class CheckOutDetailTask extends BaseAsyncTask {

        public CheckOutDetailTask(Context context, boolean showWaitDialog) {
            super(context, showWaitDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getCheckoutDetail(String.valueOf(params[1]), String.valueOf(params[2]), String.valueOf(params[3]));
        }
    }

    /**
     * Reads active from params[0] and the event name from params[1].
     */
    class SeatInfoTask extends BaseAsyncTask {

        public SeatInfoTask(Context context, boolean showWaitDialog) {
            super(context, showWaitDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.getSeatByActive(String.valueOf(params[0]));
        }
    }


    /**
     * Reads sid from params[0] and the event name from params[1]. scanSeatInfo is its only caller
     * in this class.
     */
    class ScanSeatInfoTask extends BaseAsyncTask {

        public ScanSeatInfoTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.scanSeatInfo(String.valueOf(params[0]));
        }
    }


    /**
     * Passes keyword and active to searchSeatByKeys and reads the event name from params[2].
     */
    class SearchSeatByKeysTask extends BaseAsyncTask {

        public SearchSeatByKeysTask(Context context, boolean showWaitDialog, String endMessage) {
            super(context, showWaitDialog, endMessage);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.searchSeatByKeys(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }


    /**
     * Built with only a context, so it uses the single-argument BaseAsyncTask constructor.
     */
    class CenterMessageTask extends BaseAsyncTask {
        public CenterMessageTask(Context context) {
            super(context);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            // Long.valueOf and Integer.valueOf parse the String.valueOf text of each param, so the
            // boxed long and ints from getCallCenterMessage come back unchanged. A param that is
            // not numeric would throw NumberFormatException.
            return OkHttpUtilUsage.getCallList(Long.valueOf(String.valueOf(params[0])),
                    Integer.valueOf(String.valueOf(params[1])), Integer.valueOf(String.valueOf(params[2])));
        }
    }


    /**
     * Passes the id to deleteCallMessage. Its loading text is R.string.deleting, supplied by
     * deleteCallCenterMessage.
     */
    class DeleteCallCenterMessageTask extends BaseAsyncTask {
        public DeleteCallCenterMessageTask(Context context, boolean isShowDialog, String loadingText) {
            super(context, isShowDialog, loadingText);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.deleteCallMessage(String.valueOf(params[0]));
        }
    }

    /**
     * Same layout as DeleteCallCenterMessageTask, calling dealCallMessage instead.
     */
    class DealCallCenterMessageTask extends BaseAsyncTask {
        public DealCallCenterMessageTask(Context context, boolean isShowDialog, String loadingText) {
            super(context, isShowDialog, loadingText);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.dealCallMessage(String.valueOf(params[0]));
        }
    }


    /**
     * Passes seven values to snackCheckoutByCash in the caller's order, realPrice first and
     * unite_cash last.
     */
    class SnackCheckOutByCashTypeTask extends BaseAsyncTask {
        public SnackCheckOutByCashTypeTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[7]);
            return OkHttpUtilUsage.snackCheckoutByCash(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2])
                    , String.valueOf(params[3]), String.valueOf(params[4]), String.valueOf(params[5]), String.valueOf(params[6]));
        }
    }

    /**
     * Reads only the event name and fetches the custom payment items.
     */
    class SnackCustomPayItems extends BaseAsyncTask {
        public SnackCustomPayItems(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getSnackCustomPayItems();
        }
    }

    /**
     * Passes order_id, realPrice and wipePrice to snackPayMemberCard. There is no checkType slot
     * on this path.
     */
    class SnackPayMemberCardTask extends BaseAsyncTask {
        public SnackPayMemberCardTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[3]);
            return OkHttpUtilUsage.snackPayMemberCard(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(params[2]));
        }
    }

    /**
     * Passes wipePrice and order_id to snackWipePrice in that order.
     */
    class SnackMoLingTask extends BaseAsyncTask {
        public SnackMoLingTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.snackWipePrice(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    /**
     * Passes the order id to getSnackPrivilgeList and reads the event name from params[1].
     */
    class SnackPrivilgeListTask extends BaseAsyncTask {
        public SnackPrivilgeListTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[1]);
            return OkHttpUtilUsage.getSnackPrivilgeList(String.valueOf(params[0]));
        }
    }


    /**
     * Passes order_id and the voucher keyword to searchSnackDiscountInfo.
     */
    class SnackSearchDiscountTask extends BaseAsyncTask {
        public SnackSearchDiscountTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.searchSnackDiscountInfo(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    /**
     * Same slot layout as SnackSearchDiscountTask, calling getSnackPrivilgePriceData.
     */
    class SnackPrivilgePriceTask extends BaseAsyncTask {
        public SnackPrivilgePriceTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.getSnackPrivilgePriceData(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    /**
     * Passes order_id and the coupon event id to useSnackCashCoupon.
     */
    class SnackCouponUseTask extends BaseAsyncTask {
        public SnackCouponUseTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.useSnackCashCoupon(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    /**
     * Reads only the event name and fetches the cash coupon list.
     */
    class SnackCouponListTask extends BaseAsyncTask {
        public SnackCouponListTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[0]);
            return OkHttpUtilUsage.getSnackCashCouponList();
        }
    }

    /**
     * Passes the discount type and order_id to cancelSnackDiscount.
     */
    class CancelSnackDiscountTask extends BaseAsyncTask {
        public CancelSnackDiscountTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.cancelSnackDiscount(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    /**
     * Public, unlike most inner tasks, but as an inner class it still needs a CommonTask instance
     * to be created.
     */
    public class SnackGetCheckOrderIdTask extends BaseAsyncTask {
        public SnackGetCheckOrderIdTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[4]);
            return OkHttpUtilUsage.getSnackCheckoutId(String.valueOf(params[0]), String.valueOf(params[1]),
                    String.valueOf(params[2]), String.valueOf(params[3]));
        }
    }


    /**
     * Public inner task that passes keyWord and order_id to memberSnackSearchSid and reads the
     * event name from params[2].
     */
    public class MemberSnackSearchTask extends BaseAsyncTask {

        public MemberSnackSearchTask(Context context, boolean showDialog) {
            super(context, showDialog);
        }

        @Override
        protected String doInBackground(Object... params) {
            event = String.valueOf(params[2]);
            return OkHttpUtilUsage.memberSnackSearchSid(String.valueOf(params[0]), String.valueOf(params[1]));
        }
    }

    //发送验证码
    public static void doTaskSendSms(Context context, String phone) {
        // Only the mobile number is set. The request is serialised with FastJsonUtil and the reply
        // comes back under the fixed event "user_login_send_sms".
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setMobile(phone);
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, "发送中...", true), "user_login_send_sms", UrlConfig.getRest_AndroidApp_loginSms, FastJsonUtil.toJsonString(loginRequest));
    }

    //登录
    public static void doTaskLogin(Context context, String phone, String code, Application application) {
        // Sets from "hxe", system "android", the device id from the field GlobalData.deviceSId and
        // the app version read through the Application. The reply arrives under "user_login_task".
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setFrom("hxe");
        loginRequest.setCode(code);
        loginRequest.setMobile(phone);
        loginRequest.setDevice_sn(GlobalData.deviceSId);
        loginRequest.setSystem("android");
        loginRequest.setDevice_version(MiscUtils.getAppVersion(application));
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, "正在登录...", true), "user_login_task", UrlConfig.getRest_AndroidApp_login, FastJsonUtil.toJsonString(loginRequest));
    }


    /**
     * 商户绑定
     */
    public static void doTaskBind(String uid, String number, String pw, Context context) {
        // Any exception thrown while the map is built or the password is hashed is printed and
        // swallowed. No task then starts and no event fires, so the caller gets no other signal.
        try {
            Map map = new TokenMap(context);
            map.put("master_id", uid);
            map.put("worker_num", number);
            // The password is sent as its MD5 hash under "pwd", never as plain text.
            map.put("pwd", MD5.encryptMD5(pw));
            TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, "商户绑定中..."), "bind_merchant", UrlConfig.getRest_AndroidApp_userBind, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument form, except that the caller names the event instead of getting
     * "bind_merchant".
     */
    public static void doTaskBind(String uid, String number, String pw, Context context, String event) {
        try {
            Map map = new TokenMap(context);
            map.put("master_id", uid);
            map.put("worker_num", number);
            map.put("pwd", MD5.encryptMD5(pw));
            TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, "商户绑定中..."), event, UrlConfig.getRest_AndroidApp_userBind, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取申请试用数据
    public void getApplyList(Context context,String event) {
        // Takes its own context instead of mContext, sends only what TokenMap holds, and shows no
        // dialog.
        CustomMapTask customMapTask = new CustomMapTask(context, false, "");
        Map<String, String> map = new TokenMap(context);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_LIST, map);
    }

    //排序
    public void setApplySort(String event, String sortString) {
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        // Reads the device id through GlobalData.getDeviceSId(), while doTaskLogin reads the field
        // GlobalData.deviceSId directly.
        map.put("device_sid", GlobalData.getDeviceSId());
        map.put("sort_string", sortString);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_SORT, map);
    }

    //获取申请试用数据
    public void getApplyRole(String event ) {
        // Sends only the TokenMap contents, without a dialog, and the reply comes back under the
        // caller's event name.
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_DATA, map);
    }

    //获取有值
    public void getYzAuthor(String event, String roleName) {
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        // The role name is sent under "key".
        map.put("key", roleName);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_YOUZHI, map);
    }



    //获取申请试用直播数据视频
    public void getApplyVideo(String event) {
        // Same shape as getApplyRole, aimed at REST_APPLY_BOTTOM_ZHIBO.
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_BOTTOM_ZHIBO, map);
    }

    //申请试用 轮播图
    public void getApplySlide(String event ) {
        // Same shape as getApplyRole, aimed at REST_APPLY_SLIDESHOW.
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.REST_APPLY_SLIDESHOW, map);
    }



    public void getTopList(String event) {
        // Sends only the TokenMap contents to the top list address, without a dialog.
        CustomMapTask customMapTask = new CustomMapTask(mContext, false, "");
        Map<String, String> map = new TokenMap(mContext);
        TaskUtils.executeCacheAsyncTask(customMapTask, event, UrlConfig.getRest_AndroidApp_TopList, map);
    }


    //检测数据同步
    public void checkSyncData(String event, String message, boolean showDialog) {
        // message is the dialog text and showDialog decides whether it appears. event is the event
        // name.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(mContext, showDialog, message), event, UrlConfig.URL_CHECK_SYNC, new TokenMap(mContext));
    }

    /**
     * 商户品类列表
     */
    public static void getMerchantCategory(String eventName, String urlPath, Map map, Context context, boolean showDialog, String dialogMsg) {
        // Posts the caller's event name, URL path and map as given; nothing is added to the map
        // here.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, showDialog, dialogMsg), eventName, urlPath, map);
    }

    //创建商户
    public static void createMerchantMain(String eventName, String urlPath, String data, Context context, boolean showDialog, String dialogMsg) {
        // data must already be a JSON string, because CustomJsonTask posts it as the body without
        // conversion.
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, showDialog, dialogMsg), eventName, urlPath, data);
    }

    public static void checkIsRegister(Context context) {
        // Serialised with Gson instead of FastJsonUtil. The token comes from
        // BooleanConfig.getLoginToken and the mobile field from BooleanConfig.getUserId.
        CheckMobileReq request = new CheckMobileReq();
        request.setToken(BooleanConfig.getLoginToken(context));
        request.setMobile(BooleanConfig.getUserId(context));
        String json = new Gson().toJson(request);
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, "正在检查手机号"), "merchant_check_register_event", UrlConfig.REST_MERCHANT_CHECK_MOBILE, json);
    }

    /**
     * 获取商户基本信息
     */
    public static void getUserBaseInfo(Context context, String eventName, boolean showDialog) {
        // Loading text is null and ifNullAlsoReturn is true. The reply comes back under the
        // caller's eventName.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, showDialog, null, true), eventName, UrlConfig.getRest_AndroidApp_userInfo, new TokenMap(context));

    }

    /**
     * 获取商户组织结构
     */
    public static void getMerchantStructure(Context context, String masterId, String eventName) {
        // The caller picks the event name. master_id is the only field added to the token map.
        Map map = new TokenMap(context);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), eventName, UrlConfig.REST_MERCHANT_ORGANIZATION, map);

    }

    /**
     * 获取商户角色组
     */
    public static void getMerchantRoleGroup(Context context, String masterId) {
        // Same request shape as getMerchantStructure, with the fixed event
        // "merchant_role_group_event".
        Map map = new TokenMap(context);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_role_group_event", UrlConfig.REST_MERCHANT_ROLE_GROUP, map);
    }

    /**
     * 获取所有商户列表
     */
    public static void getMerchantList(Context context, String masterId) {
        // Always shows the dialog. The three-argument overload below lets the caller choose.
        Map map = new TokenMap(context);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_list_event", UrlConfig.REST_MERCHANT_LIST, map);
    }

    /**
     * 获取所有商户列表
     */
    public static void getMerchantList(Context context, String masterId, boolean showDialog) {
        // Uses the same event and address as the two-argument form and differs only in showDialog.
        Map map = new TokenMap(context);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, showDialog, null), "merchant_list_event", UrlConfig.REST_MERCHANT_LIST, map);
    }

    public static void getMerchantStaffInfo(Context context, String staffId, String eventName) {
        // Looks up one staff member by "staff_id" and replies under the caller's event name.
        Map map = new TokenMap(context);
        map.put("staff_id", staffId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), eventName, UrlConfig.REST_MERCHANT_STAFF_INFO, map);
    }

    //编辑部门
    public static void editMerchantDepartment(Context context, String orgId, String pId, String orgName, String masterId) {
        // Sends org_name, org_id, pid and master_id, and replies under
        // "merchant_edit_department_event".
        Map map = new TokenMap(context);
        map.put("org_name", orgName);
        map.put("org_id", orgId);
        map.put("pid", pId);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_edit_department_event", UrlConfig.REST_MERCHANT_DEPARTMENT, map);
    }

    //删除部门
    public static void deleteMerchantDepartment(Context context, String orgId) {
        // Runs without a dialog, unlike the other merchant department calls.
        Map map = new TokenMap(context);
        map.put("org_id", orgId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "merchant_del_department_event", UrlConfig.REST_MERCHANT_DEPARTMENT_DEL, map);
    }

    //添加员工
    public static void addMerchantStaff(Context context, String json) {
        // json must already be serialised. It is posted as the body under
        // "merchant_add_staff_event".
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, null), "merchant_add_staff_event", UrlConfig.REST_MERCHANT_ADD_STAFF, json);
    }

    //删除员工
    public static void deleteMerchantStaff(Context context, String staffId, String masterId) {
        // Both staff_id and master_id identify the staff member to remove.
        Map map = new TokenMap(context);
        map.put("staff_id", staffId);
        map.put("master_id", masterId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_delete_staff_event", UrlConfig.REST_MERCHANT_DELETE_STAFF, map);
    }

    //编辑员工资料
    public static void editMerchantStaff(Context context, String json) {
        // Same shape as addMerchantStaff with its own address and event name.
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, null), "merchant_edit_staff_event", UrlConfig.REST_MERCHANT_EDIT_STAFF, json);
    }

    //检测账户余额
    public static void checkMerchantAmount(Context context) {
        // Sends only the token fields and shows the given text while waiting.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, "正在检查账户余额"), "merchant_check_amount_event", UrlConfig.REST_MERCHANT_AMOUNT_CHECK, new TokenMap(context));
    }

    //创建充值订单
    public static void createMerchantPayOrder(Context context, String type) {
        // The pay type is the only added field. showDialog is false here even though a loading
        // text is passed.
        Map map = new TokenMap(context);
        map.put("pay_type", type);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, "正在生成支付订单"), "merchant_pay_order_event", UrlConfig.REST_MERCHANT_PAY_ORDER, map);
    }

    //获取充值结果
    public static void checkMerchantPayResult(Context context, String payType, String orderSn) {
        // Queries by pay_type and order_sn, without a dialog, and replies under
        // "merchant_pay_result_event".
        Map map = new TokenMap(context);
        map.put("pay_type", payType);
        map.put("order_sn", orderSn);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "merchant_pay_result_event", UrlConfig.REST_MERCHANT_PAY_RESULT, map);
    }

    //部门员工列表
    public static void getDepartmentStaffs(Context context, String orgId) {
        // Lists the staff of one organisation identified by "org_id".
        Map map = new TokenMap(context);
        map.put("org_id", orgId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_department_staffs", UrlConfig.REST_MERCHANT_DEPARTMENT_STAFFS, map);
    }

    //带着uid 登录
    public static void autoLogin(Context context, String uid) {
        // Logs in with the given uid on top of the token fields.
        Map map = new TokenMap(context);
        map.put("uid", uid);
        // "SCMOnly" = "1" is added only when isSupplier holds; otherwise the key is absent.
        if (BooleanConfig.isSupplier(context)) {
            map.put("SCMOnly", "1");
        }
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "merchant_author_login", UrlConfig.REST_MERCHCANT_AUTHOR_LOGIN, map);
    }

    //获取供应链各个角色的注册人数
    public static void getSupplyRoleInfo(Context context) {
        // ifNullAlsoReturn is true here, unlike in getSupplyInfo, which fires the same event name.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null, true), "merchant_supplier_role_info", UrlConfig.REST_MERCHANT_SUPPLIER_ROLE_INFO, new TokenMap(context));
    }

    //添加上下游成员
    public static void invitationMobileContacts(Context context, String data, String event, String url) {
        // The caller supplies both the event name and the URL. data is posted as a JSON body.
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, null), event, url, data);
    }

    //提交配置信息
    public static void registSupplier(Context context, String data) {
        // data is posted as a JSON body under the fixed event "merchant_supplier_regist".
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, true, null), "merchant_supplier_regist", UrlConfig.REST_MERCHANT_SUPPLIER_REGIST, data);
    }

    //获取已经注册的配置信息
    public static void getSupplyInfo(Context context) {
        // Shares the event name "merchant_supplier_role_info" with getSupplyRoleInfo, so a
        // subscriber receives both replies under one name even though the addresses differ.
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "merchant_supplier_role_info", UrlConfig.REST_MERCHANT_SUPPLIER_INFO, new TokenMap(context));
    }

    //获取app版本号
    public static void getAppVersion(Context context) {
        // Sends only the token fields to FORCE_UPDATE_URL and replies under
        // "app_force_update_url".
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "app_force_update_url", UrlConfig.FORCE_UPDATE_URL, new TokenMap(context));
    }

    //获取打印内容
    public static void getCheckInfo(Context context, String orderId) {
        // Fetches the print data for one order, without a dialog.
        Map map = new TokenMap(context);
        map.put("order_id", orderId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "checkout_print_info", UrlConfig.android_app_Order_getCheckInfo, map);
    }

    //获取角色列表
    public static void getRoleList(Context context) {
        // Sends only the token fields and replies under "merchant_user_role_list".
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "merchant_user_role_list", UrlConfig.getRest_AndroidApp_RoleList, new TokenMap(context));
    }

    //切换角色
    public static void changeRole(Context context, String roleId) {
        // role_id is the only added field, and the dialog stays up while the switch is in
        // progress.
        Map map = new TokenMap(context);
        map.put("role_id", roleId);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, "账号切换中..."), "merchant_user_change_role", UrlConfig.getRest_AndroidApp_ChangeRole, map);
    }

    //刷新 token
    public static void loginRefreshToken(Context context) {
        // isRefreshingToken is a static flag in BooleanConfig. While it is set, every call returns
        // here without sending anything.
        if (BooleanConfig.isRefreshingToken) {
            return;
        }
        // Set before the request starts. Nothing in this file clears it, so later refreshes depend
        // on it being reset elsewhere.
        BooleanConfig.isRefreshingToken = true;
        // The refresh code is read from the preference key "refresh_toke". If that key is absent,
        // the default given here is sent as the code.
        String refreshCode = PreferenceUtils.getPrefString(context, "refresh_toke", "");
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setRefresh_code(refreshCode);
        TaskUtils.executeCacheAsyncTask(new CustomJsonTask(context, false, null, true), "user_login_token_refresh", UrlConfig.getRest_AndroidApp_refreshToken, FastJsonUtil.toJsonString(loginRequest));

    }

    //发送邀请短信
    public static void sendInvitationSMS(String mobile, Context context) {
        // Sends the mobile number on top of the token fields and replies under
        // "send_invitation_sms".
        Map map = new TokenMap(context);
        map.put("mobile", mobile);
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, true, null), "send_invitation_sms", UrlConfig.getRest_AndroidAppp_invitationSMS, map);
    }


    //通过事件转换bean
    protected static void postEvent(Context context, Param param) {
        // Shows the dialog and sets no hint.
        postEvent(context, true, param);
    }

    //通过事件转换bean
    protected static void postEvent(Context context, boolean isShowDialog, Param param) {
        // Passes a null hint on to the four-argument form.
        postEvent(context, isShowDialog, null, param);
    }

    //通过事件转换bean
    protected static void postEvent(Context context, boolean isShowDialog, String hint, Param param) {
        // ConvertBeanTask gets the Param as its single argument and starts through
        // executeAsyncTask rather than the cache variant used by the methods above.
        TaskUtils.executeAsyncTask(new ConvertBeanTask(context, isShowDialog, hint), param);
    }

    //开通收银
    public static void openCashHxe(Context context) {
        // Sends only the token fields, without a dialog, and replies under "open_cash_hxe_flag".
        TaskUtils.executeCacheAsyncTask(new CustomMapTask(context, false, null), "open_cash_hxe_flag", UrlConfig.REST_HXEUSER_HXESY, new TokenMap(context));

    }

}
