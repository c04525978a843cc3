/*
 * Carries an employee's permissions as plain serializable data: two lists of alias-and-flag pairs
 * plus one organization record, with no logic beyond getters and setters. Every nested bean
 * implements Serializable too, so the whole object graph can be serialized along with the outer
 * object.
 */
package com.bellator.psc.data.login;

import java.io.Serializable;
import java.util.List;

/**
 * 商户员工的权限：modules 可用模块，functions 可用功能（alias 为标识，is 是否有权限），org 所在组织。
 * 以 Gson JSON 存在偏好 "auth_bean" 里。
 */
public class AuthBean implements Serializable {

    /**
     * Any of the three fields stays null when the source omits it, so callers must check before
     * iterating or dereferencing.
     */
    private List<ModulesBean> modules;
    private List<FunctionsBean> functions;
    private OrgBean org;

    public List<ModulesBean> getModules() { return modules; }
    public void setModules(List<ModulesBean> modules) { this.modules = modules; }
    public List<FunctionsBean> getFunctions() { return functions; }
    public void setFunctions(List<FunctionsBean> functions) { this.functions = functions; }
    public OrgBean getOrg() { return org; }
    public void setOrg(OrgBean org) { this.org = org; }

    public static class ModulesBean implements Serializable {
        private String alias;
        /**
         * A key absent from the input leaves this at false, which reads the same as an explicit
         * denial.
         */
        private boolean is;

        public String getAlias() { return alias; }
        public void setAlias(String alias) { this.alias = alias; }
        public boolean isIs() { return is; }
        public void setIs(boolean is) { this.is = is; }
    }

    public static class FunctionsBean implements Serializable {
        private String alias;
        private boolean is;

        public String getAlias() { return alias; }
        public void setAlias(String alias) { this.alias = alias; }
        public boolean isIs() { return is; }
        public void setIs(boolean is) { this.is = is; }
    }

    public static class OrgBean implements Serializable {
        private String org_name;

        public String getOrg_name() { return org_name; }
        public void setOrg_name(String org_name) { this.org_name = org_name; }
    }
}
