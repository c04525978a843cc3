/*
 * Describes the reply to login, role switch and user-info requests: it extends BaseResponse and
 * adds a single data field holding the role, credentials and bound store data. Unlike
 * BindDataBean, its nested beans do not implement Serializable, so only the inner BindDataBean
 * part can be serialized on its own.
 */
package com.bellator.psc.data.login;

import com.bellator.psc.data.BaseResponse;

/**
 * 登录 / 切换角色 / 获取用户信息的返回结果。
 * data.role 角色类型（normal 未开店、cy 商户、scm 供应商），data.data 是绑定的商户和员工信息。
 */
public class LoginResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * A free string; code branching on it must compare by value and handle null and unknown
         * roles.
         */
        private String role;
        private String role_id;
        private String usersig;
        private Token_dataBean token_data;
        private HxeBean hxe;
        /**
         * Same BindDataBean type as in bind replies, so both paths can feed one conversion
         * routine.
         */
        private BindDataBean data;

        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public String getRole_id() { return role_id; }
        public void setRole_id(String role_id) { this.role_id = role_id; }
        public String getUsersig() { return usersig; }
        public void setUsersig(String usersig) { this.usersig = usersig; }
        public Token_dataBean getToken_data() { return token_data; }
        public void setToken_data(Token_dataBean token_data) { this.token_data = token_data; }
        public HxeBean getHxe() { return hxe; }
        public void setHxe(HxeBean hxe) { this.hxe = hxe; }
        public BindDataBean getData() { return data; }
        public void setData(BindDataBean data) { this.data = data; }

        /** 好小二用户 */
        public static class HxeBean {
            private String id;
            private String role_name;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getRole_name() { return role_name; }
            public void setRole_name(String role_name) { this.role_name = role_name; }
        }

        /** 登录令牌，expires_in 为有效秒数 */
        public static class Token_dataBean {
            private String token;
            private String refresh_code;
            /**
             * An int, so an absent key reads as 0; converting to milliseconds needs a long product
             * such as expires_in * 1000L, because int multiplication overflows past 2,147,483
             * seconds.
             */
            private int expires_in;

            public String getToken() { return token; }
            public void setToken(String token) { this.token = token; }
            public String getRefresh_code() { return refresh_code; }
            public void setRefresh_code(String refresh_code) { this.refresh_code = refresh_code; }
            public int getExpires_in() { return expires_in; }
            public void setExpires_in(int expires_in) { this.expires_in = expires_in; }
        }
    }
}
