/*
 * Plain mutable holder for one staff member's details. Every field is a string with a getter and a
 * setter and no checks, so a field the response omits is null.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

/**
 * 员工详情（接口 data）：所属部门 org、角色 group（group_alias 是角色代号）、工号、密码、邮箱。
 */
public class StaffBean {

    private String id;
    private String name;
    private String tel;
    /**
     * Named worker_num here, while AddStaffReq uses workNum and EditStaffReq uses work_num for the
     * same number.
     */
    private String worker_num;
    private String pwd;
    private String email;
    /**
     * org_id identifies the department and org_name is its display text; they are set separately,
     * and nothing keeps them in step.
     */
    private String org_id;
    private String org_name;
    /**
     * group_id, group_name and group_alias describe one role but are separate fields, so changing
     * one leaves the others unchanged.
     */
    private String group_id;
    private String group_name;
    private String group_alias;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getWorker_num() { return worker_num; }
    public void setWorker_num(String worker_num) { this.worker_num = worker_num; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getOrg_id() { return org_id; }
    public void setOrg_id(String org_id) { this.org_id = org_id; }
    public String getOrg_name() { return org_name; }
    public void setOrg_name(String org_name) { this.org_name = org_name; }
    public String getGroup_id() { return group_id; }
    public void setGroup_id(String group_id) { this.group_id = group_id; }
    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getGroup_alias() { return group_alias; }
    public void setGroup_alias(String group_alias) { this.group_alias = group_alias; }
}
