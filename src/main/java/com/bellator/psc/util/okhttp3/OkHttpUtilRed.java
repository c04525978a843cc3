/*
 * Builds JSON requests for red packets, bank details and withdrawals, and posts each one to the
 * single UrlConfig.URL_HAOWA_CLOUD address through OkHttpUtil. Every method follows the same
 * steps: fill a JsonBean or one of the withdraw beans with the caller's method string, a token and
 * the fixed version "0.0.1", add the call's own fields, serialize it with FastJsonUtil and post
 * it. Methods that take a Callback use okHttpPostJson and return nothing, leaving the reply to
 * that callback; the others return the String from okHttpPostJson2. Methods that take a Context
 * read the token with BooleanConfig.getToken, while the bank lookup methods send an empty token
 * and take no Context. The class keeps no state between calls.
 */
package com.bellator.psc.util.okhttp3;

import android.content.Context;

import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.JsonBean;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.withdraw.BankBindBean;
import com.bellator.psc.data.withdraw.BankBranchBean;
import com.bellator.psc.data.withdraw.BankCityBean;
import com.bellator.psc.data.withdraw.ValiCodeBean;
import com.bellator.psc.data.withdraw.WithdrawBankBean;
import com.bellator.psc.data.withdraw.WithdrawDetailBean;
import com.bellator.psc.data.withdraw.WithdrawListBean;
import com.bellator.psc.data.withdraw.WithdrawSubmitBean;
import com.bellator.psc.util.FastJsonUtil;

import okhttp3.Callback;

/**
 * 红包相关 网络请求
 *
 */

public class OkHttpUtilRed {

    private static String tag = "OkHttpUtilRed";

    /**
     * 获取红包列表
     *
     * @param context
     * @param method
     * @param callback
     */
    public static void getRedPackteList(Context context, String method, Callback callback) {
        // No value is returned here; whatever okHttpPostJson produces for this request goes to
        // callback.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        OkHttpUtil.okHttpPostJson(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb), callback);
    }

    /**
     * 获取银行数据
     */
    public static String getDepositBanks(String method) {
        // Only method, token and version are sent, and the caller gets back the String that
        // okHttpPostJson2 returns.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken("");
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 获取银行网点
     */
    public static String getDepositBranchs(String method, String cityOraareacode,
                                           String bankCode, String keyword) {
        // The three filter strings are sent as city_oraareacode, bank_code and keyword, and none
        // of them is checked here, so a null reaches the bean as it is.
        BankBranchBean mJsonbean = new BankBranchBean();
        mJsonbean.setMethod(method);
        mJsonbean.setToken("");
        mJsonbean.setVersion("0.0.1");
        mJsonbean.setCity_oraareacode(cityOraareacode);
        mJsonbean.setBank_code(bankCode);
        mJsonbean.setKeyword(keyword);

        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(mJsonbean));
    }


    /**
     * 获取银行省份数据
     */
    public static String getBankProvinces(String method) {
        // Same request shape as getDepositBanks, so only the method string the caller passes sets
        // the two apart.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken("");
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }

    /**
     * 获取银行城市数据
     */
    public static String getBanktCities(String method, String nodenodecode) {
        // nodenodecode goes into the node_nodecode field, and method, token and version are the
        // only other fields.
        BankCityBean jb = new BankCityBean();
        jb.setNode_nodecode(nodenodecode);
        jb.setMethod(method);
        jb.setToken("");
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 发送短信验证
     */
    public static String sendVerification(Context context, String method) {
        // Sends only method, the stored token and version, with no phone number or other field
        // added here.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 验证   短信验证码
     */
    public static String validVerification(Context context, String method, String logno, String messageCode) {
        // logno and messageCode are sent as log_no and message_code. This class keeps nothing
        // between calls, so logno has to come from the caller.
        ValiCodeBean jb = new ValiCodeBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setLog_no(logno);
        jb.setMessage_code(messageCode);
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 绑定银行卡
     */
    public static String bindBankCard(Context context, String method, String acctNo,
                                      String bankName, String bankCode, String mobilephone, String thirdName, String thirdIdcradNo, String thirdIdcardImgFront, String thirdIdcardImgEnd) {
        // Eight caller strings map one to one onto snake_case fields, for example
        // thirdIdcardImgFront to third_idcard_img_front. All of them are Strings, so arguments
        // passed in the wrong order still compile but land in the wrong fields.
        BankBindBean jb = new BankBindBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setAcct_no(acctNo);
        jb.setBank_name(bankName);
        jb.setBank_code(bankCode);
        jb.setMobile_phone(mobilephone);
        jb.setThird_name(thirdName);
        jb.setThird_idcard_no(thirdIdcradNo);
        jb.setThird_idcard_img_front(thirdIdcardImgFront);
        jb.setThird_idcard_img_end(thirdIdcardImgEnd);
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }

    /**
     * 获取银行卡信息
     */
    public static String getBankBindInfo(Context context, String method) {
        // Method, stored token and version only, the same fields checkRedPacket sends.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 取现申请
     */
    public static String withdrawSubmit(Context context, String method, String requestAmount, String requestNote) {
        // requestAmount is a String and goes into request_amount without parsing or range checks
        // here, so its format is up to the caller.
        WithdrawSubmitBean jb = new WithdrawSubmitBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setRequest_amount(requestAmount);
        jb.setRequest_note(requestNote);
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }




    /**
     * 提现记录列表
     *
     * @param context
     * @param method
     * @param page
     * @param limit
     * @param callback 回调
     */
    public static void getWithdrawRecordLists(Context context, String method, String page, String limit, Callback callback) {
        // page and limit are Strings and are stored in the bean as given.
        WithdrawListBean jb = new WithdrawListBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setPage(page);
        jb.setLimit(limit);

        // 通过网络框工具类访问网络
        OkHttpUtil.okHttpPostJson(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb), callback);
    }

    /**
     * 提现记录详情
     *
     * @param context
     * @param method
     * @param id
     * @param Callback 回调
     */
    public static void getWithdrawRecordDetail(Context context, String method, String id, Callback Callback) {
        // Builds the same bean as sendWithdrawCode, with the record id, but hands the reply to the
        // callback instead of returning a value.
        WithdrawDetailBean jb = new WithdrawDetailBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setId(id);
        // 通过网络框工具类访问网络
        OkHttpUtil.okHttpPostJson(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb), Callback);


    }

    /**
     * 点击提现发送验证码
     */
    public static String sendWithdrawCode(Context context, String method, String id) {
        // Differs from getWithdrawRecordDetail only in the method string and in returning the
        // okHttpPostJson2 String.
        WithdrawDetailBean jb = new WithdrawDetailBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setId(id);
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }

    /**
     * 点击提现到银行
     */
    public static String withdrawToBank(Context context, String method, String id, String messageCode) {
        // Sends an id, as sendWithdrawCode does, with message_code added; the caller supplies both
        // values.
        WithdrawBankBean jb = new WithdrawBankBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        jb.setId(id);
        jb.setMessage_code(messageCode);
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }


    /**
     * 查看是否有红包；
     */
    public static String checkRedPacket(Context context, String method) {
        // Same fields as getBankBindInfo, so only the method string the caller passes sets the two
        // requests apart.
        JsonBean jb = new JsonBean();
        jb.setMethod(method);
        jb.setToken(BooleanConfig.getToken(context));
        jb.setVersion("0.0.1");
        // 通过网络框工具类访问网络
        return OkHttpUtil.okHttpPostJson2(UrlConfig.URL_HAOWA_CLOUD, FastJsonUtil.toJsonString(jb));
    }

}
