/*
 * Groups everything a login or bind returns about the current store, staff member, device, site
 * and permissions into one serializable object. The nested beans hold only fields with getters and
 * setters. Nothing here validates or derives a value, so every field is exactly what the source
 * supplied, and any nested part may be null. No serialVersionUID is declared, so the JVM computes
 * one from the class shape; adding, removing or retyping a field changes it, and copies serialized
 * earlier then fail to read back with InvalidClassException.
 */
package com.bellator.psc.data.login;

import java.io.Serializable;

/**
 * 登录 / 绑定后返回的商户数据：merchant 当前店铺，staff 当前员工，merchant_device 收银设备，
 * engine 所在站点（域名），merchant_auth 店铺认证，auth 员工权限，scm 供应商信息。
 * CommonUtils.getUserInfoFromData 把它转成 UserInfo。
 */
public class BindDataBean implements Serializable {

    /**
     * Each of these parts is null when its key is missing, so reach merchant, staff and the rest
     * through null checks before reading their fields.
     */
    private MerchantBean merchant;
    private StaffBean staff;
    private EngineBean engine;
    private Merchant_deviceBean merchant_device;
    private Merchant_authBean merchant_auth;
    /**
     * Reuses AuthBean, so the permission lists arrive in the same alias-and-flag shape.
     */
    private AuthBean auth;
    /**
     * For Java serialization of the outer object to succeed, ScmRoleBean must be Serializable as
     * well, like every other nested type here.
     */
    private ScmRoleBean scm;

    public MerchantBean getMerchant() { return merchant; }
    public void setMerchant(MerchantBean merchant) { this.merchant = merchant; }
    public StaffBean getStaff() { return staff; }
    public void setStaff(StaffBean staff) { this.staff = staff; }
    public EngineBean getEngine() { return engine; }
    public void setEngine(EngineBean engine) { this.engine = engine; }
    public Merchant_deviceBean getMerchant_device() { return merchant_device; }
    public void setMerchant_device(Merchant_deviceBean merchant_device) { this.merchant_device = merchant_device; }
    public Merchant_authBean getMerchant_auth() { return merchant_auth; }
    public void setMerchant_auth(Merchant_authBean merchant_auth) { this.merchant_auth = merchant_auth; }
    public AuthBean getAuth() { return auth; }
    public void setAuth(AuthBean auth) { this.auth = auth; }
    public ScmRoleBean getScm() { return scm; }
    public void setScm(ScmRoleBean scm) { this.scm = scm; }

    /**
     * Yes/no style values such as is_free, is_card and is_auto_sn are Strings here, so test them
     * with string equality and allow for null; only the six flags declared as boolean default to
     * false when absent.
     */
    public static class MerchantBean implements Serializable {
        private String name;
        private String tel;
        private String city;
        private String address;
        private String root_id;
        private String master_key;
        private String tim_group_id;
        private String industry_id;
        /**
         * Mode fields are raw strings passed through unchanged; compare them with equals, as with
         * every String field here.
         */
        private String merchant_mode;
        private String store_mode;
        private String operate_category;
        private String operate_category_name;
        private String is_show_operate;
        private String is_auto_sn;
        private String is_free;
        private String is_card;
        /**
         * Kept as raw strings with no parsing here; callers that need another type must convert
         * them and handle null themselves.
         */
        private String count_unit;
        private String count_type;
        private String order_audit;
        /**
         * Unlike the other boolean flags, this one is read through is_new_tip() rather than an
         * isXxx-named getter, so search for that name when tracing its use.
         */
        private boolean is_new_tip;
        private boolean hao_xiao_er_member_api;
        private boolean ali;
        private boolean wx;
        private boolean scm_limit;
        /**
         * Last of the six boolean switches; each defaults to false, so a response lacking a key
         * reads as false.
         */
        private boolean hxe_sy;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getRoot_id() { return root_id; }
        public void setRoot_id(String root_id) { this.root_id = root_id; }
        public String getMaster_key() { return master_key; }
        public void setMaster_key(String master_key) { this.master_key = master_key; }
        public String getTim_group_id() { return tim_group_id; }
        public void setTim_group_id(String tim_group_id) { this.tim_group_id = tim_group_id; }
        public String getIndustry_id() { return industry_id; }
        public void setIndustry_id(String industry_id) { this.industry_id = industry_id; }
        public String getMerchant_mode() { return merchant_mode; }
        public void setMerchant_mode(String merchant_mode) { this.merchant_mode = merchant_mode; }
        public String getStore_mode() { return store_mode; }
        public void setStore_mode(String store_mode) { this.store_mode = store_mode; }
        public String getOperate_category() { return operate_category; }
        public void setOperate_category(String operate_category) { this.operate_category = operate_category; }
        public String getOperate_category_name() { return operate_category_name; }
        public void setOperate_category_name(String operate_category_name) { this.operate_category_name = operate_category_name; }
        public String getIs_show_operate() { return is_show_operate; }
        public void setIs_show_operate(String is_show_operate) { this.is_show_operate = is_show_operate; }
        public String getIs_auto_sn() { return is_auto_sn; }
        public void setIs_auto_sn(String is_auto_sn) { this.is_auto_sn = is_auto_sn; }
        public String getIs_free() { return is_free; }
        public void setIs_free(String is_free) { this.is_free = is_free; }
        public String getIs_card() { return is_card; }
        public void setIs_card(String is_card) { this.is_card = is_card; }
        public String getCount_unit() { return count_unit; }
        public void setCount_unit(String count_unit) { this.count_unit = count_unit; }
        public String getCount_type() { return count_type; }
        public void setCount_type(String count_type) { this.count_type = count_type; }
        public String getOrder_audit() { return order_audit; }
        public void setOrder_audit(String order_audit) { this.order_audit = order_audit; }
        public boolean is_new_tip() { return is_new_tip; }
        public void setIs_new_tip(boolean is_new_tip) { this.is_new_tip = is_new_tip; }
        public boolean isHao_xiao_er_member_api() { return hao_xiao_er_member_api; }
        public void setHao_xiao_er_member_api(boolean hao_xiao_er_member_api) { this.hao_xiao_er_member_api = hao_xiao_er_member_api; }
        public boolean isAli() { return ali; }
        public void setAli(boolean ali) { this.ali = ali; }
        public boolean isWx() { return wx; }
        public void setWx(boolean wx) { this.wx = wx; }
        public boolean isScm_limit() { return scm_limit; }
        public void setScm_limit(boolean scm_limit) { this.scm_limit = scm_limit; }
        public boolean isHxe_sy() { return hxe_sy; }
        public void setHxe_sy(boolean hxe_sy) { this.hxe_sy = hxe_sy; }
    }

    /**
     * Mixes identifiers, contact data and session values for one staff member; is_new is a String
     * while scm_rk_role is a boolean, so the two kinds of flag need different checks.
     */
    public static class StaffBean implements Serializable {
        private String id;
        private String master_id;
        private String staff_user_id;
        private String name;
        private String tel;
        private String worker_num;
        private String operate_user_id;
        private String is_new;
        private String verified_mobile;
        /**
         * A session value held as plain text in a Serializable object, so any serialized copy of
         * this bean contains it as well.
         */
        private String token;
        private String auth_code;
        private String group_alias;
        private String ccb_url;
        private String ccb_app_tag;
        /**
         * Defaults to false when the key is missing.
         */
        private boolean scm_rk_role;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getMaster_id() { return master_id; }
        public void setMaster_id(String master_id) { this.master_id = master_id; }
        public String getStaff_user_id() { return staff_user_id; }
        public void setStaff_user_id(String staff_user_id) { this.staff_user_id = staff_user_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getWorker_num() { return worker_num; }
        public void setWorker_num(String worker_num) { this.worker_num = worker_num; }
        public String getOperate_user_id() { return operate_user_id; }
        public void setOperate_user_id(String operate_user_id) { this.operate_user_id = operate_user_id; }
        public String getIs_new() { return is_new; }
        public void setIs_new(String is_new) { this.is_new = is_new; }
        public String getVerified_mobile() { return verified_mobile; }
        public void setVerified_mobile(String verified_mobile) { this.verified_mobile = verified_mobile; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getAuth_code() { return auth_code; }
        public void setAuth_code(String auth_code) { this.auth_code = auth_code; }
        public String getGroup_alias() { return group_alias; }
        public void setGroup_alias(String group_alias) { this.group_alias = group_alias; }
        public String getCcb_url() { return ccb_url; }
        public void setCcb_url(String ccb_url) { this.ccb_url = ccb_url; }
        public String getCcb_app_tag() { return ccb_app_tag; }
        public void setCcb_app_tag(String ccb_app_tag) { this.ccb_app_tag = ccb_app_tag; }
        public boolean isScm_rk_role() { return scm_rk_role; }
        public void setScm_rk_role(boolean scm_rk_role) { this.scm_rk_role = scm_rk_role; }
    }

    /**
     * Identifies the site the store belongs to; domain is kept as given, with no format check
     * here, so callers building addresses from it must handle null and formatting themselves.
     */
    public static class EngineBean implements Serializable {
        private String engine_id;
        private String site_name;
        private String domain;

        public String getEngine_id() { return engine_id; }
        public void setEngine_id(String engine_id) { this.engine_id = engine_id; }
        public String getSite_name() { return site_name; }
        public void setSite_name(String site_name) { this.site_name = site_name; }
        public String getDomain() { return domain; }
        public void setDomain(String domain) { this.domain = domain; }
    }

    /**
     * Describes the cashier device bound to the store; both values are untyped strings, so the
     * address in intranet_ip is neither checked nor parsed here.
     */
    public static class Merchant_deviceBean implements Serializable {
        private String device_sn;
        private String intranet_ip;

        public String getDevice_sn() { return device_sn; }
        public void setDevice_sn(String device_sn) { this.device_sn = device_sn; }
        public String getIntranet_ip() { return intranet_ip; }
        public void setIntranet_ip(String intranet_ip) { this.intranet_ip = intranet_ip; }
    }

    /**
     * Store verification record; status is compared as text, and when the record is absent,
     * merchant_auth is null rather than holding an empty status.
     */
    public static class Merchant_authBean implements Serializable {
        private String id;
        private String status;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
