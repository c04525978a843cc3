/*
 * Wraps member-related server calls as static methods. Each method copies its arguments into a new
 * String map under fixed form keys. It hands that map with one UrlConfig endpoint to
 * OkHttpUtil.okHttpPost2 and returns that call's String result unparsed. No argument is checked,
 * so null or empty values go into the map as given, since HashMap accepts null values.
 */
package com.bellator.psc.util.okhttp3;

import com.bellator.psc.data.UrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 *  会员相关的网络工具类
 */

public class OkHttpUtilMember {


    /**
     * 搜索会员列表
     * @param keywords 关键字
     * @param masterId 主账号id
     * @param page 页标
     * @param limit 每页的条数
     */
    public static String searchMemberList(String keywords,String masterId,String page,String limit) {
        // page and limit are strings, so the caller formats them, for example page "2" with limit
        // "20".
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("keywords",keywords);
        paramsMap.put("master_id", masterId);
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_MEMBER_GETLIST, paramsMap);
    }


    /**
     * 获取会员的详细资料
     */
    public static String getMemberDetail(String memberId, String masterId){
        // Same two keys as getMemberTotalCost and getMemberTopGoodsList; only the endpoint
        // differs.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("master_id", masterId);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_MEMBER_DETAIL, paramsMap);
    }


    /**
     * 添加会员的账单备注
     * @param mark 备注的内容
     */
    public static String addMemberMark(String memberId, String masterId, String vcode, String mark){
        // vcode and mark are sent unchanged; this method does not trim or encode them itself.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("master_id", masterId);
        paramsMap.put("vcode", vcode);
        paramsMap.put("mark", mark);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_ADDMEMBER_MARK, paramsMap);
    }


    /**
     * 获取会员的备注信息列表
     */
    public static String getMemberMarkList(String memberId, String masterId, String page, String limit){
        // Same four keys as getMemberRecordList, sent to a different endpoint.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", memberId);
        paramsMap.put("master_id", masterId);
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_GETMEMBER_MARK, paramsMap);
    }


    /**
     * 获取会员的累计消费记录和次数
     */
    public static String getMemberTotalCost(String member_id, String master_id){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", member_id);
        paramsMap.put("master_id", master_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_GETMEMBER_TOTALCAST, paramsMap);
    }

    /**
     * 根据会员id查询所有订单列表
     */
    public static String getMemberRecordList(String member_id, String master_id, String page, String limit){
        // Paged like searchMemberList: page and limit are passed through as strings, untouched.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", member_id);
        paramsMap.put("master_id", master_id);
        paramsMap.put("page", page);
        paramsMap.put("limit", limit);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_GETMEMBER_RECORDLIST, paramsMap);
    }

    /**
     * 根据会员id查询所有商品列表
     */
    public static String getMemberTopGoodsList(String member_id, String master_id){
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("member_id", member_id);
        paramsMap.put("master_id", master_id);
        return OkHttpUtil.okHttpPost2(UrlConfig.REST_GETMEMBER_TOPGOODSLIST, paramsMap);
    }

}
