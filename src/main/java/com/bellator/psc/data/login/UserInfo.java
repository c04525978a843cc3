/*
 * Holds a user and store profile on top of BaseInfo: identity, contact and token fields, store
 * settings, status codes and feature flags, each with a getter and setter. Several fields have two
 * accessor pairs: tel is also phone_num, user_id is also master_id, name is also user_name and
 * from is also platform. Writes through either name land in the same field. Only setIntranet_ip
 * changes its input before storing it. Many status strings default to "0" rather than null, so
 * reads made before any setter runs return those defaults.
 */
package com.bellator.psc.data.login;

import com.bellator.psc.data.BaseInfo;

public class UserInfo extends BaseInfo {

    /**
     * Java serialization checks this fixed value when reading stored instances. Changing it makes
     * earlier serialized data fail to load with InvalidClassException.
     */
    static final long serialVersionUID = -8091963332481406822L;

    private String ccb_app_tag;
    private String ccb_url;

    /**
     * Shared with getPlatform and setPlatform, so either pair reads and writes this one value.
     */
    private String from = "csharpphp";//"csharpphp"或者"psc"

    /**
     * Starts as "" rather than null. getMaster_id and setMaster_id read and write this same field,
     * so setting a master id replaces the user id.
     */
    private String user_id = "";

    private String staff_user_id ;

    /**
     * These boolean flags default to false until a setter runs.
     */
    private boolean hxe_sy;

    private boolean ali;

    private boolean wx ;

    private boolean scm_rk_role;

    private String operate_user_id; // 经营大学用户Id

    /**
     * Kept as a String so its leading zeros survive; "001" is returned until setWorker_num runs.
     */
    private String worker_num = "001";

    /**
     * Separate from the static GlobalData.merchantName; setting one leaves the other unchanged.
     */
    private String merchantName;//店铺名称

    private String group_name;

    //权限
    private String role_flag = "-1";

    private String device_sn;

    /**
     * Separate from the static GlobalData.domain; assigning one leaves the other unchanged.
     */
    private String domain; //域名

    private String intranet_ip = "";

    private String site_name = "拼食材";

    private String is_free = "0"; // 是否是店铺，0 认证过的店铺，1无权限，2免费店铺

    private String is_new = "0"; // 是否是新用户

    private String is_card = "0"; // 是否是pro用户， 1是 0不是

    /**
     * Like authId and authStatus, a string flag that defaults to "0" rather than null.
     */
    private String verified_mobile ="0";

    private String authId ="0";

    private  String authStatus = "0";//认证状态 0 未认证，1待认证(已提交申请),2待审核（已生成签约文件），3 审核通过，4 审核不通过

    /**
     * Separate from user_id and staff_user_id; only getId and setId touch it.
     */
    private String id;

    /**
     * Also exposed as user_name through getUser_name and setUser_name.
     */
    private String name; //用户名

    /**
     * Also exposed as phone_num.
     */
    private String tel; // 手机号
    private String token; //token
    /**
     * Distinct from master_id, which maps to user_id rather than to this field.
     */
    private String master_key;

    private String engine_id;
    private String version;
    private String kernel;

    private String is_auto_sn; //默认不开启0, 1开启,2暂时废弃

    private String merchant_mode;

    /**
     * Null until set, unlike GlobalData.industryId, which starts as "1".
     */
    private String industry_id;

    private String group_alias;

    private String pwd;

    //组织id
    private String root_id;

    private String merchant_tel;

    private String is_show_operate; //是否经营大学

    private String order_audit; //订单审核

    private String tim_group_id;


    /**
     * This field and count_unit start null, unlike the GlobalData defaults "ceil" and "fen", so
     * readers should expect null before a value is set.
     */
    private String count_type;//四舍五入方式 floor 去除尾数; ceil 全部用位

    private String count_unit ;//总结算值单位 fen 分； jiao 角； yuan 元

    private boolean is_new_tip;
    
    private boolean hao_xiao_er_member_api;//对接好小二权益

    private String auth_code; //<好小二授权码>

    private String merchant_city; // 所在城市名称
    private String merchant_address; // 详细地址

    private String operate_category_name;//行业类型名称
    private String operate_category;//行业类型

    private boolean scm_limit;//限制进销存

    private String store_mode;//store_mode 店铺模式 0放开 1约束

    /**
     * Null until set, unlike user_id, which starts as "".
     */
    public String getStaff_user_id() {
        return staff_user_id;
    }

    public void setStaff_user_id(String staff_user_id) {
        this.staff_user_id = staff_user_id;
    }

    public boolean isHxe_sy() {
        return hxe_sy;
    }

    public void setHxe_sy(boolean hxe_sy) {
        this.hxe_sy = hxe_sy;
    }

    public boolean isAli() {
        return ali;
    }

    public void setAli(boolean ali) {
        this.ali = ali;
    }

    public boolean isWx() {
        return wx;
    }

    public void setWx(boolean wx) {
        this.wx = wx;
    }

    public boolean isScm_rk_role() {
        return scm_rk_role;
    }

    public void setScm_rk_role(boolean scm_rk_role) {
        this.scm_rk_role = scm_rk_role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getTim_group_id() {
        return tim_group_id;
    }

    public void setTim_group_id(String tim_group_id) {
        this.tim_group_id = tim_group_id;
    }

    public String getMerchant_mode() {
        return merchant_mode;
    }

    public void setMerchant_mode(String merchant_mode) {
        this.merchant_mode = merchant_mode;
    }

    public String getGroup_alias() {
        return group_alias;
    }

    public void setGroup_alias(String group_alias) {
        this.group_alias = group_alias;
    }

    public String getCcb_url() {
        return ccb_url;
    }

    public void setCcb_url(String ccb_url) {
        this.ccb_url = ccb_url;
    }

    public String getCcb_app_tag() {
        return ccb_app_tag;
    }

    public void setCcb_app_tag(String ccb_app_tag) {
        this.ccb_app_tag = ccb_app_tag;
    }

    public String getMerchant_tel() {
        return merchant_tel;
    }

    public void setMerchant_tel(String merchant_tel) {
        this.merchant_tel = merchant_tel;
    }

    public String getRoot_id() {
        return root_id;
    }

    public void setRoot_id(String root_id) {
        this.root_id = root_id;
    }

    public String getIs_show_operate() {
        return is_show_operate;
    }

    public void setIs_show_operate(String is_show_operate) {
        this.is_show_operate = is_show_operate;
    }

    public String getOrder_audit() {
        return order_audit;
    }

    public void setOrder_audit(String order_audit) {
        this.order_audit = order_audit;
    }

    public String getCount_unit() {
        return count_unit;
    }

    public void setCount_unit(String count_unit) {
        this.count_unit = count_unit;
    }

    public String getCount_type() {
        return count_type;
    }

    public void setCount_type(String count_type) {
        this.count_type = count_type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_card() {
        return is_card;
    }

    /**
     * Stored unchanged, so strings other than the "1" and "0" described on the field are kept as
     * given.
     */
    public void setIs_card(String is_card) {
        this.is_card = is_card;
    }


    public String getPhone_num() {
        return tel;
    }

    /**
     * Writes tel, so it overwrites whatever setTel stored, and setTel overwrites it in turn.
     */
    public void setPhone_num(String phone_num) {
        this.tel = phone_num;
    }

    public String getMaster_id() {
        return user_id;
    }

    /**
     * Writes user_id, not master_key or id; a later setUser_id call overwrites it.
     */
    public void setMaster_id(String master_id) {
        this.user_id = master_id;
    }

    public String getWorker_num() {
        return worker_num;
    }

    public void setWorker_num(String worker_num) {
        this.worker_num = worker_num;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getUser_name() {
        return name;
    }

    /**
     * Writes name, the same field setName writes.
     */
    public void setUser_name(String user_name) {
        this.name = user_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatform() {
        return from;
    }


    /**
     * Writes from, the same field setFrom writes; whichever of the two is called last wins.
     */
    public void setPlatform(String platform) {
        this.from = platform;
    }


    /**
     * Returns the URL built by setIntranet_ip, or "" if it has never run.
     */
    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String ip) {
        this.intranet_ip = "http://"+ip+":6380";
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getEngine_id() {
        return engine_id;
    }

    public void setEngine_id(String engine_id) {
        this.engine_id = engine_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKernel() {
        return kernel;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public String getVerified_mobile() {
        return verified_mobile;
    }

    public void setVerified_mobile(String verified_mobile) {
        this.verified_mobile = verified_mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIs_auto_sn() {
        return is_auto_sn;
    }

    public void setIs_auto_sn(String is_auto_sn) {
        this.is_auto_sn = is_auto_sn;
    }

    public String getRole_flag() {
        return role_flag;
    }

    /**
     * Until this runs, the flag reads "-1".
     */
    public void setRole_flag(String role_flag) {
        this.role_flag = role_flag;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMaster_key() {
        return master_key;
    }

    public void setMaster_key(String master_key) {
        this.master_key = master_key;
    }

    public String getOperate_user_id() {
        return operate_user_id;
    }

    public void setOperate_user_id(String operate_user_id) {
        this.operate_user_id = operate_user_id;
    }

    /**
     * False until setHao_xiao_er_member_api runs.
     */
    public boolean isHao_xiao_er_member_api() {
        return hao_xiao_er_member_api;
    }

    public void setHao_xiao_er_member_api(boolean hao_xiao_er_member_api) {
        this.hao_xiao_er_member_api = hao_xiao_er_member_api;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
    public boolean is_new_tip() {
        return is_new_tip;
    }

    public void setIs_new_tip(boolean is_new_tip) {
        this.is_new_tip = is_new_tip;
    }

    public String getMerchant_city() {
        return merchant_city;
    }

    public void setMerchant_city(String merchant_city) {
        this.merchant_city = merchant_city;
    }

    public String getMerchant_address() {
        return merchant_address;
    }

    public void setMerchant_address(String merchant_address) {
        this.merchant_address = merchant_address;
    }

    public String getOperate_category_name() {
        return operate_category_name;
    }

    public void setOperate_category_name(String operate_category_name) {
        this.operate_category_name = operate_category_name;
    }

    public String getOperate_category() {
        return operate_category;
    }

    public void setOperate_category(String operate_category) {
        this.operate_category = operate_category;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    /**
     * Stored as given; nothing here checks the value against the 0 to 4 codes listed on the field.
     */
    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getStore_mode() {
        return store_mode;
    }

    /**
     * Stored as given; the 0 and 1 meanings noted on the field are not checked here.
     */
    public void setStore_mode(String store_mode) {
        this.store_mode = store_mode;
    }

    public boolean isScm_limit() {
        return scm_limit;
    }

    /**
     * Defaults to false, so the limit is off until this is set.
     */
    public void setScm_limit(boolean scm_limit) {
        this.scm_limit = scm_limit;
    }
}
