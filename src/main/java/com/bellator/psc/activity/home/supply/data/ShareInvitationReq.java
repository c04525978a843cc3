/*
 * Request body for inviting merchants or partners by text message. It carries a token plus a list
 * of contacts, each with a mobile number and a name.
 */
package com.bellator.psc.activity.home.supply.data;

import java.util.List;

/**
 * 短信邀请商户/合伙人的请求体
 */
public class ShareInvitationReq {
    private String token;
    /**
     * The list is null until set, and nothing here checks it for duplicates or emptiness.
     */
    private List<ListBean> list;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One invitee. Mobile and name are free strings with no format check in this class.
     */
    public static class ListBean {
        private String mobile;
        private String name;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
