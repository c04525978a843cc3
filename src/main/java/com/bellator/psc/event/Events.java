/*
 * Declares a flat set of string keys, named as events, with no methods or state. Banner comments
 * group them into POST, GET, Rest/OnResponse, live, daily template and record, patrol, training,
 * SCM product, network-check and message families. Every field is a compile-time constant, so its
 * text is copied into each class that reads it, and changing a value means recompiling those
 * classes as well. Most values are the constant name in lower case, but several differ in case or
 * wording, so callers should refer to the constant and not retype its text.
 */
package com.bellator.psc.event;

/**
 * As an interface, each field is implicitly public, static and final, so the explicit modifiers
 * below add nothing. A class that implements this type can use the names unqualified. Because the
 * values are constant expressions, they can also serve as case labels in a string switch, where
 * two labels with equal text in one switch will not compile.
 */
public interface Events {

    /*******************************POST/Java**********************************/
    /**
     * 重新选择视频Key
     */
    public static final String EVENT_DIRECITON_VIDEO_SELECT ="event_direciton_video_select";
    /**
     * 上传图片
     */
    public static final String EVENT_LOG_UP_PIC ="event_log_up_pic";
    /**
     * 商家认证编辑
     */
    public static final String EVENT_MERCHANT_AUTHENTICATION_EDIT ="event_merchant_authentication_edit";
    /**
     * 删除图片
     */
    public static final String EVENT_LOG_DELETE_PIC ="event_log_delete_pic";
    /**
     * 删除图片 原始
     */
    public static final String EVENT_LOG_DELETE_ORINAL_PIC="event_log_delete_orinal_pic";
    /**
     * 上传图片
     */
    public static final String EVENT_PLAN_MATTERS_UP_PIC ="event_plan_matters_up_pic";
    /**
     *退单提交
     */
    public static final String EVENT_LOG_BACK_SUBMIT ="event_log_back_submit";
    /**
     *失败查看提交
     */
    public static final String EVENT_LOG_FAIL_VIEW_SUBMIT ="event_log_fail_view_submit";

    /**
     * 法律声明选择
     */
    public static final String EVENT_DIRECITON_INFO_CHANGED="event_direciton_info_changed";

    /**考试卷作弊选择
     */
    public static final String EVENT_EXAM_PAPER_CHEAT_SELECT = "event_exam_paper_cheat_select";


    /*******************************GET/Java**********************************/
    /**
     * 是否需要刷新
     */
    public static final String EVENT_REFRESH_NOTIFICATION_NUM="event_refresh_notification_num";
    /**
     * 是否需要刷新订单审核数量
     */
    public static final String EVENT_REFRESH_ORDERCHECK_NOTIFICATION_NUM="event_refresh_ordercheck_notification_num";
    /**
     * 是否需要刷新排队页面数量
     */
    public static final String EVENT_REFRESH_PAIDUI_NUMBER="event_refresh_paidui_number";
    /**
     *是否需要刷新排队页面
     */
    public static final String EVENT_REFRESH_PAIDUI_PAGE="event_refresh_paidui_page";


    /*******************************Rest/OnResponse**********************************/

    /**
     * 充值
     */
    public static final String EVENT_SCMMERCHANTRECHARGE="event_scmmerchantrecharge";
    /**
     * 积分 列表
     */
    public static final String EVENT_CRDIT_RECORD = "event_crdit_record";
    /**
     * 积分 列表
     */
    public static final String EVENT_CRDIT_RECORD_LIST = "event_crdit_record_list";

    /*******************************Live**********************************/
    /**
     * 直播 home
     */
    public static final String EVENT_LIVE_HOME = "event_live_home";
    /**
     * 直播 直播统计
     */
    public static final String EVENT_LIVE_STATISTICS = "event_live_statistics";
    /**
     * 直播 直播列表更新
     */
    public static final String EVENT_LIVE_USER_LIVE_LIST_REFRESH = "event_live_user_live_list_refresh";
    /**
     *  更新 直播状态
     */
    public static final String EVENT_LIVE_USER_LIVE_UPDATECHANNELSTATUS = "event_live_user_live_updatechannelstatus";
    /**
     * 直播 直播列表
     */
    public static final String EVENT_LIVE_USER_LIVE_LIST = "event_live_user_live_list";
    /**
     * 直播 直播详情
     */
    public static final String EVENT_LIVE_USER_LIVE_DETAIL = "event_live_user_live_detail";
    /**
     * 直播 关闭直播
     */
    public static final String EVENT_LIVE_STATUS_SET_END = "event_live_status_set_end";
    /**
     * 直播 主播直播详情
     */
    public static final String EVENT_LIVE_ANCHOR_USER_LIVE_DETAIL = "event_anchor_live_user_live_detail";
    /**
     * 直播 观众直播详情
     */
    public static final String EVENT_LIVE_CLIENT_USER_LIVE_DETAIL = "event_client_live_user_live_detail";
    /**
     * 直播 获取标签列表
     */
    public static final String EVENT_LIVE_GET_LABEL = "event_live_get_label";
    /**
     * 直播 创建直播
     */
    public static final String EVENT_LIVE_CREATE = "event_live_create";

    /**
     * 直播 编辑直播
     */
    public static final String EVENT_LIVE_EDIT = "event_live_edit";

    /**
     * 直播 邀请人员
     */
    public static final String EVENT_LIVE_INVITATION = "event_live_invitation";

    /**
     * 已读消息
     */
    public static final String EVENT_LIVE_NOTICE_READ = "event_live_notice_read";

    /**
     * 获取供应商联系人
     */
    public static final String EVENT_SUPPLIER_GET_CONTACTS = "event_live_get_contacts";

    /**
     * 获取直播间获取的联系人
     */
    public static final String EVENT_LIVE_GET_CONTACTS = "event_live_get_contacts";

    /**
     * 新增点赞人
     */
    public static final String EVENT_LIVE_ADD_ATTACHMENT = "event_live_add_attachment";
    /**
     * 新增点赞人
     */
    public static final String EVENT_LIVE_ADD_SINGGEL_ATTACHMENT = "event_live_add_singgel_attachment";

    /**
     * 删除点赞人
     */
    public static final String EVENT_LIVE_DELETE_ATTACHMENT = "event_live_delete_attachment";
    /**
     * 获取点赞人
     */
    public static final String EVENT_LIVE_GET_ATTACHMENT = "event_live_get_attachment";

    /**
     * 获取评论列表
     */
    public static final String EVENT_LIVE_GET_COMMENT_LIST ="event_live_get_comment_list";

    /**
     *新增评论
     */
    public static final String EVENT_LIVE_ADD_COMMENT ="event_live_add_comment";

    /**
     * 获取直播详情
     */
    public static final String EVENT_LIVE_GET_DETAIL = "event_live_get_detail";

    /**商家认证信息
     */
    public static final String EVENT_MERCHANT_AUTHENTICATION_INFO = "event_merchant_authentication_info";

    /**
     * The daily template keys start here and have no comments of their own. Each value is its name
     * in lower case, except the two lookup keys at the end of this group.
     */
    public static final String EVENT_REST_DAILYTPL_GETLIST = "event_rest_dailytpl_getlist";
    public static final String EVENT_REST_DAILYTPL_DEL = "event_rest_dailytpl_del";
    public static final String EVENT_REST_DAILYTPL_MANAGE = "event_rest_dailytpl_manage";
    public static final String EVENT_REST_DAILYTPL_GETINFO = "event_rest_dailytpl_getinfo";
    public static final String EVENT_REST_DAILYTPL_GETSELFLIST = "event_rest_dailytpl_getselflist";
    /**
     * Merchant counterpart of the self-list key above. Its text differs only by the inserted
     * "merchant_" segment, and that difference is the only way an exact string match can separate
     * the two.
     */
    public static final String EVENT_REST_DAILYTPL_MERCHANT_GETSELFLIST = "event_rest_dailytpl_merchant_getselflist";
    public static final String EVENT_REST_DAILYTPL_GETSELFINFO = "event_rest_dailytpl_getselfinfo";
    public static final String EVENT_REST_DAILYTPL_DAILYCOUNT = "event_rest_dailytpl_dailycount";
    /**
     * Merchant counterpart of EVENT_REST_DAILYTPL_DAILYCOUNT, kept apart from it in the same way,
     * by an added "merchant_" segment in the value.
     */
    public static final String EVENT_REST_DAILYTPL_MERCHANT_DAILYCOUNT = "event_rest_dailytpl_merchant_dailycount";
    public static final String EVENT_REST_DAILYTPL_GETROLEINFO = "event_rest_dailytpl_getroleinfo";
    /**
     * The three BYTPL keys share one suffix. The count, the record list and the late-record list
     * differ only in the word before it, so a careless edit could easily make two of them collide.
     */
    public static final String EVENT_REST_DAILYTPL_DAILYCOUNTBYTPL = "event_rest_dailytpl_dailycountbytpl";
    public static final String EVENT_REST_DAILYTPL_GETRECORDLISTBYTPL = "event_rest_dailytpl_getrecordlistbytpl";
    public static final String EVENT_REST_DAILYTPL_GETLATERECORDLISTBYTPL = "event_rest_dailytpl_getlaterecordlistbytpl";
    public static final String EVENT_REST_DAILYTPL_GETTPLCATEGORY = "event_rest_dailytpl_gettplcategory";
    public static final String EVENT_REST_DAILYTPL_GETTPLNAMELIST = "event_rest_dailytpl_gettplnamelist";
    /**
     * Add and delete category keys form a pair with GETTPLCATEGORY above. Each one needs its own
     * text so that the two actions never share a key.
     */
    public static final String EVENT_REST_DAILYTPL_ADDTPLCATEGORY = "event_rest_dailytpl_addtplcategory";
    public static final String EVENT_REST_DAILYTPL_DELTPLCATEGORY = "event_rest_dailytpl_deltplcategory";
    public static final String EVENT_REST_DAILYTPL_GETICONURL = "event_rest_dailytpl_geticonurl";
    /**
     * Unlike its neighbours, this value is the constant name itself in upper case. Java string
     * comparison is case-sensitive, so a lower-cased copy such as "event_rest_dailytpl_getorgs"
     * would not equal it.
     */
    public static final String EVENT_REST_DAILYTPL_GETORGS = "EVENT_REST_DAILYTPL_GETORGS";
    /**
     * Written in upper case like the line above, and it holds the same case-sensitivity rule: only
     * this exact text matches.
     */
    public static final String EVENT_REST_DAILYTPL_GETMERCHANTS = "EVENT_REST_DAILYTPL_GETMERCHANTS";


    /**
     * Plain receive-list key for daily records. The V2 key that follows keeps the same stem with a
     * "v2" suffix, so the two remain distinct strings.
     */
    public static final String EVENT_REST_DAILYRECORD_GETRECEIVELIST = "event_rest_dailyrecord_getreceivelist";
    /**
     *  newGetReceivelist
     */
    public static final String EVENT_REST_DAILYRECORD_GETRECEIVELISTV2 = "event_rest_dailyrecord_getreceivelistv2";
    /**
     * Refresh counterpart of the receive-list key. The "onrefresh_" prefix gives the reload its
     * own key, separate from the first load.
     */
    public static final String EVENT_ONREFRESH_REST_DAILYRECORD_GETRECEIVELIST = "event_onrefresh_rest_dailyrecord_getreceivelist";
    /**
     * Refresh counterpart of the V2 receive list. It is built from the same stem, with both the
     * prefix and the suffix applied.
     */
    public static final String EVENT_ONREFRESH_REST_DAILYRECORD_GETRECEIVELISTV2 = "event_onrefresh_rest_dailyrecord_getreceivelistv2";

    public static final String EVENT_REST_DAILYRECORD_GETINFO = "event_rest_dailyrecord_getinfo";
    public static final String EVENT_REST_DAILYRECORD_SUBMIT = "event_rest_dailyrecord_submit";
    public static final String EVENT_REST_DAILYRECORD_COMMENT = "event_rest_dailyrecord_comment";
    public static final String EVENT_REST_DAILYRECORD_RESUBMIT = "event_rest_dailyrecord_resubmit";
    /**
     * Upper-case value like the two organisation and merchant keys above. It matches only when
     * written exactly as shown.
     */
    public static final String EVENT_REST_DAILYRECORD_COUNTNUM = "EVENT_REST_DAILYRECORD_COUNTNUM";

    /**
     * The hwschoolmsg keys follow the same lower-case naming pattern. The list key has a separate
     * "_refresh" variant at 230, so a reload never reuses the load key.
     */
    public static final String EVENT_REST_HWSCHOOLMSG_GETINFO = "event_rest_hwschoolmsg_getinfo";
    public static final String EVENT_REST_HWSCHOOLMSG_GETLIST = "event_rest_hwschoolmsg_getlist";
    public static final String EVENT_REST_HWSCHOOLMSG_GETLIST_REFRESH = "event_rest_hwschoolmsg_getlist_refresh";
    public static final String EVENT_REST_HWSCHOOLMSG_GETTYPE = "event_rest_hwschoolmsg_gettype";

    /*******************************Patrol**********************************/
    public static final String EVENT_REST_PATROLMATTER_ADD = "event_rest_patrolmatter_add";
    /**
     * The patrol matter keys cover activation, pass state, delete, edit, detail and list, with
     * each action on its own string.
     */
    public static final String EVENT_REST_PATROLMATTER_CHANGEACTIVE = "event_rest_patrolmatter_changeactive";
    public static final String EVENT_REST_PATROLMATTER_CHANGEISPASS = "event_rest_patrolmatter_changeispass";
    public static final String EVENT_REST_PATROLMATTER_DELETE = "event_rest_patrolmatter_delete";
    public static final String EVENT_REST_PATROLMATTER_EDIT = "event_rest_patrolmatter_edit";
    /**
     * This detail key is in upper case, while the other patrol matter keys are lower case. Keep
     * this exact text when matching.
     */
    public static final String EVENT_REST_PATROLMATTER_GETINFO = "EVENT_REST_PATROLMATTER_GETINFO";
    public static final String EVENT_REST_PATROLMATTER_GETLIST = "event_rest_patrolmatter_getlist";

    public static final String EVENT_REST_PATROLPLANRECORD_GETCLIST = "event_rest_patrolplanrecord_getclist";
    /**
     * Detail lookups for a plan record are split in two, with a "_plan" and a "_random" suffix, so
     * each kind of record has its own key.
     */
    public static final String EVENT_REST_PATROLPLANRECORD_GETINFO_PLAN = "event_rest_patrolplanrecord_getinfo_plan";
    public static final String EVENT_REST_PATROLPLANRECORD_GETINFO_RANDOM = "event_rest_patrolplanrecord_getinfo_random";
    public static final String EVENT_REST_PATROLPLANRECORD_GETLIST = "event_rest_patrolplanrecord_getlist";
    public static final String EVENT_REST_PATROLPLANRECORD_GETLISTSTATUS = "event_rest_patrolplanrecord_getliststatus";
    /**
     * Refresh twin of GETLISTSTATUS. The value is the same text with "refresh" appended and no
     * separator.
     */
    public static final String EVENT_REST_PATROLPLANRECORD_GETLISTSTATUSREFRESH = "event_rest_patrolplanrecord_getliststatusrefresh";
    public static final String EVENT_REST_PATROLPLANRECORD_GETLIVELIST = "event_rest_patrolplanrecord_getlivelist";
    /**
     * APPLY_START and INDEX_START differ only by "apply_", and RECORD_START and STARTC differ
     * again below. Four start-like keys live side by side here.
     */
    public static final String EVENT_REST_PATROLPLANRECORD_INDEX_APPLY_START = "event_rest_patrolplanrecord_index_apply_start";
    public static final String EVENT_REST_PATROLPLANRECORD_INDEX_START = "event_rest_patrolplanrecord_index_start";
    public static final String EVENT_REST_PATROLPLANRECORD_PASS = "event_rest_patrolplanrecord_pass";
    /**
     * The value leaves out the RECORD word in the name and ends in "patrolplanrecord_start". It is
     * still distinct from INDEX_START's "_index_start" and from STARTC's "_startc".
     */
    public static final String EVENT_REST_PATROLPLANRECORD_RECORD_START = "event_rest_patrolplanrecord_start";
    public static final String EVENT_REST_PATROLPLANRECORD_REFRESHOPERATEMONITORTOKEN = "event_rest_patrolplanrecord_refreshoperatemonitortoken";
    public static final String EVENT_REST_PATROLPLANRECORD_REPLY = "event_rest_patrolplanrecord_reply";
    public static final String EVENT_REST_PATROLPLANRECORD_STARTC = "event_rest_patrolplanrecord_startc";
    public static final String EVENT_REST_PATROLPLANRECORD_SUBMIT = "event_rest_patrolplanrecord_submit";
    public static final String EVENT_REST_PATROLPLANRECORD_UPLOAD = "event_rest_patrolplanrecord_upload";

    /**
     * The patrol plan keys use the stem "patrolplan_", without "record", which keeps them apart
     * from the plan record keys above.
     */
    public static final String EVENT_REST_PATROLPLAN_ADD = "event_rest_patrolplan_add";
    public static final String EVENT_REST_PATROLPLAN_COUNT = "event_rest_patrolplan_count";
    public static final String EVENT_REST_PATROLPLAN_DELETE = "event_rest_patrolplan_delete";
    public static final String EVENT_REST_PATROLPLAN_GETINFO = "event_rest_patrolplan_getinfo";
    public static final String EVENT_REST_PATROLPLAN_GETLIST = "event_rest_patrolplan_getlist";
    public static final String EVENT_REST_PATROLPLAN_STAFFLIST = "event_rest_patrolplan_stafflist";


    /**
     * The training examination plan client keys use the underscore form
     * "trainingexamination_planclient". Their list has a "_refresh" twin at 270.
     */
    public static final String   EVENT_REST_TRAININGEXAMINATION_PLANCLIENT_GETPLANINFO = "event_rest_trainingexamination_planclient_getplaninfo";
    public static final String   EVENT_REST_TRAININGEXAMINATION_PLANCLIENT_STARTEXAMINATION = "event_rest_trainingexamination_planclient_startexamination";
    public static final String   EVENT_REST_TRAININGEXAMINATION_PLANCLIENT_GETLIST = "event_rest_trainingexamination_planclient_getlist";
    public static final String   EVENT_REST_TRAININGEXAMINATION_PLANCLIENT_GETLIST_REFRESH = "event_rest_trainingexamination_planclient_getlist_refresh";


    /**
     * Shop visor keys for merchant matters and merchant stores, followed by a standalone key for
     * REFRESHIMSIGN.
     */
    public static final String EVENT_REST_SHOPVISOR_MERCHANT_MATTERS = "event_rest_shopvisor_merchant_matters";
    public static final String EVENT_REST_SHOPVISOR_MERCHANT_STORE = "event_rest_shopvisor_merchant_store";
    public static final String EVENT_REST_REFRESHIMSIGN = "event_rest_refreshimsign";

    /*******************************Training Java**********************************/
    public static final String EVENT_REST_TRAININGSTUDENTCLIENT_GETSCORELIST = "event_rest_trainingstudentclient_getscorelist";

    /**
     * The training keys mix stems with and without an underscore, for example
     * "trainingcourse_client" and "trainingcourseclient". A new key should copy the exact stem of
     * the neighbour it pairs with.
     */
    public static final String EVENT_REST_TRAININGCOURSE_CLIENTINDEX = "event_rest_trainingcourse_clientindex";
    public static final String EVENT_REST_TRAININGCOURSE_CATEGORY_GETLIST = "event_rest_trainingcourse_category_getlist";
    public static final String EVENT_REST_TRAININGCOURSE_CLIENT_GETLIST = "event_rest_trainingcourse_client_getlist";
    public static final String EVENT_REST_TRAININGCOURSE_CLIENT_GETINFO = "event_rest_trainingcourse_client_getinfo";
    /**
     * Study time and video time updates are separate keys under different stems:
     * "trainingcourse_client_" here and "trainingcourseclient_" at 288.
     */
    public static final String EVENT_REST_TRAININGCOURSE_CLIENT_UPSTUDYTIME = "event_rest_trainingcourse_client_upstudytime";
    public static final String EVENT_REST_TRAININGSTUDENTCLIENT_GETINFO = "event_rest_trainingstudentclient_getinfo";
    public static final String EVENT_REST_TRAININGSTUDENTCLIENT_GETTOP = "event_rest_trainingstudentclient_gettop";
    public static final String EVENT_REST_TRAININGCOURSECLIENT_STAR = "event_rest_trainingcourseclient_star";
    public static final String EVENT_REST_TRAININGCOURSECLIENT_UPVIDEOTIME = "event_rest_trainingcourseclient_upvideotime";
    public static final String EVENT_REST_TRAININGEXAMINATIONPLANCLIENT_COUNTBYADMIN = "event_rest_trainingexaminationplanclient_countbyadmin";
    public static final String EVENT_REST_TRAININGEXAMINATIONPLANCLIENT_GETLISTMERCHANTBYADMIN = "event_rest_trainingexaminationplanclient_getlistmerchantbyadmin";
    /**
     * The value has no "rest_" after "event_", unlike the name and its neighbours. Any code that
     * builds the text from the constant name would produce a different string.
     */
    public static final String EVENT_REST_TRAININGEXAMINATIONPLANCLIENT_GETCOUNTMERCHANTBYADMIN = "event_trainingexaminationplanclient_getcountmerchantbyadmin";
    public static final String EVENT_REST_TRAININGSPECIALCLIENT_GETLIST = "event_rest_trainingspecialclient_getlist";
    public static final String EVENT_REST_TRAININGSPECIALCLIENT_GETINFO = "event_rest_trainingspecialclient_getinfo";
    public static final String EVENT_REST_TRAININGROLLIMG_GETLISTBYCLIENT = "event_rest_trainingrollimg_getlistbyclient";
    public static final String EVENT_REST_TRAININGUSEREXAMINATIONCLIENT_GETEXAMINATIONINFO = "event_rest_traininguserexaminationclient_getexaminationinfo";
    public static final String EVENT_REST_TRAININGUSEREXAMINATIONCLIENT_GETQUESTIONRESULT = "event_rest_traininguserexaminationclient_getquestionresult";
    public static final String EVENT_REST_TRAININGUSEREXAMINATIONCLIENT_UPEXAMINATION = "event_rest_traininguserexaminationclient_upexamination";
    public static final String EVENT_REST_TRAININGUSEREXAMINATIONCLIENT_COMMIT = "event_rest_traininguserexaminationclient_commit";
    public static final String EVENT_REST_TRAININGSTUDENTCLIENT_GETSCORECOUNT = "event_rest_trainingstudentclient_getscorecount";
    public static final String EVENT_REST_TRAININGCOURSE_GETFEATURELIST = "event_rest_trainingcourse_getfeaturelist";
    public static final String EVENT_REST_TRAININGCOURSE_GETTYPES = "event_rest_trainingcourse_gettypes";
    public static final String EVENT_REST_TRAININGCOURSECLIENT_COMMITPRACTICE = "event_rest_trainingcourseclient_commitpractice";
    public static final String EVENT_REST_TRAININGCOURSE_CLIENT_GETQUESTIONLIST = "event_rest_trainingcourse_client_getquestionlist";
    /**
     * The refresh key for the course client list puts "refresh_" after "rest_" rather than
     * appending it. Compare the "_refresh" suffix used by other list keys.
     */
    public static final String EVENT_REST_REFRESH_TRAININGCOURSE_CLIENT_GETLIST = "event_rest_refresh_trainingcourse_client_getlist";

    /*******************************SCM product**********************************/
    public static final String EVENT_REST_SCMMERCHANTPRODUCT_GETPRODUCTLIST = "event_rest_scmmerchantproduct_getproductlist";
    /**
     * The SCM product keys follow the "scmmerchantproduct_" stem, and the two commented edit and
     * get detail keys below use a separate "scm_" stem.
     */
    public static final String EVENT_REST_SCMMERCHANTPRODUCT_ONLINEPURCHASEINIT = "event_rest_scmmerchantproduct_onlinepurchaseinit";
    public static final String EVENT_REST_SCMMERCHANTPRODUCT_PRODUCTDETAIL = "event_rest_scmmerchantproduct_productdetail";

    /**
     * 商品详情编辑
     */
    public static final String EVENT_SCM_EDIT_PRODUCT_DETAIL = "event_scm_edit_product_detail";
    /**
     * 商品详情获取
     */
    public static final String EVENT_SCM_GET_PRODUCT_DETAIL = "event_scm_get_product_detail";
    /**
     * 余额获取
     */
    public static final String EVENT_REST_MERCHANT_GET_AMOUNT = "event_rest_merchant_get_amount";
    /**
     * 品牌
     */
    public static final String EVENT_REST_MERCHANT_BRAND_LIST = "event_rest_merchant_brand_list";
    /**
     * 交易纪录
     */
    public static final String EVENT_REST_MERCHANT_GET_TRADERECORD = "event_rest_merchant_get_traderecord";
    /**
     * 交易纪录 refresh
     */
    public static final String EVENT_REST_MERCHANT_GET_TRADERECORD_REFRESH = "event_rest_merchant_get_traderecord_refresh";
    /**
     * 交易统计 获取
     */
    public static final String EVENT_REST_MERCHANT_GET_TRADECOUNT = "event_rest_merchant_get_tradecount";
    /**
     * 充值
     */
    public static final String EVENT_REST_MERCHANT_RECHARGE_ALI = "event_rest_merchant_recharge_ali";
    /**
     * Second recharge key, beside the ALI one above it. The last word of the value keeps the two
     * payment paths apart.
     */
    public static final String EVENT_REST_MERCHANT_RECHARGE_WX = "event_rest_merchant_recharge_wx";

    /*******************************检查网络完成**********************************/
    public static final String EVENT_CHECKNET_FINISED="event_checknet_finished";

    /*******************************消息**********************************/
    public static final String EVENT_SEND_MESSAGE=       "event_send_message";

    /**
     * Paired with EVENT_SEND_MESSAGE. The send and receive directions each need their own key.
     */
    public static final String EVENT_RECEIVE_MESSAGE=    "event_receive_message";

    /**
     * Request half of a request and response pair. The two values share the stem
     * "event_contact_latest_message_" and differ only in the final word, which is spelled here as
     * "qequest".
     */
    public static final String EVENT_CONTACT_LATEST_MESSAGE_QEQUEST=    "event_contact_latest_message_qequest";
    public static final String EVENT_CONTACT_LATEST_MESSAGE_RESPONSE=    "event_contact_latest_message_response";


    /**
     * Login success and failure get separate keys, so the outcome is carried by which key is used,
     * not by any extra field.
     */
    public static final String EVENT_WORKMAN_LOGIN_SUCCESS=    "event_workman_login_success";
    public static final String EVENT_WORKMAN_LOGIN_FAILED=    "event_workman_login_failed";

    /**
     * Send and receive keys for the online state, built on the same send and receive pattern as
     * the message keys above.
     */
    public static final String EVENT_SEND_WORKMAN_ONLINE=    "event_send_workman_online";
    public static final String EVENT_RECEIVE_WORKMAN_ONLINE=    "event_receive_workman_online";

    /**
     * A receive-side key for XMPP login, which has no send counterpart in this set.
     */
    public static final String EVENT_RECEIVE_XMPP_LOGIN=    "event_receive_xmpp_login";




}
