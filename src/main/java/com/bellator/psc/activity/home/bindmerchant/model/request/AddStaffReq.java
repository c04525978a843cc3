/*
 * Plain request holder, filled through setters before serialization. It does no validation, so any
 * field left unset stays null when the object is turned into JSON.
 */
package com.bellator.psc.activity.home.bindmerchant.model.request;

/**
 * 添加员工的请求体。用 fastjson 序列化（FastJsonUtil.toJsonObject），fastjson 只输出有 getter
 * 的属性，所以每个字段都有 getter。
 */
public class AddStaffReq {

    private String token;
    /**
     * master_id, org_id and group_id are all sent as strings, in the same string form as the ids
     * in StaffBean.
     */
    private String master_id;
    private String org_id;
    private String group_id;
    private String name;
    private String mobile;
    private String password;
    /**
     * The getter is getWorkNum, so the key is workNum, while EditStaffReq sends work_num for the
     * same value.
     */
    private String workNum;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMaster_id() { return master_id; }
    public void setMaster_id(String master_id) { this.master_id = master_id; }
    public String getOrg_id() { return org_id; }
    public void setOrg_id(String org_id) { this.org_id = org_id; }
    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getWorkNum() { return workNum; }
    public void setWorkNum(String workNum) { this.workNum = workNum; }
}
