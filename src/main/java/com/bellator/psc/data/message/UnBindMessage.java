/*
 * Wraps an employee unbind notice in a body of title and description strings, shaped like
 * RankMessage and with no parameter object.
 */
package com.bellator.psc.data.message;

/**
 * 员工被解绑通知（staff.unbind）。
 */
public class UnBindMessage {

    /**
     * Null until setBody is called.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
