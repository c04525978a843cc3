/*
 * Wraps a registration welcome message in a body of title, description and a UrlPar whose url is
 * the welcome page.
 */
package com.bellator.psc.data.message;

/**
 * 注册欢迎消息（msg.register），par.url 是欢迎页地址。
 */
public class WelcomeMessage {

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
        /**
         * Typed as UrlPar, so role_id is also readable here even though only url is named for this
         * message.
         */
        private UrlPar par;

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

        public UrlPar getPar() {
            return par;
        }

        public void setPar(UrlPar par) {
            this.par = par;
        }
    }
}
