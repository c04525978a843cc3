/*
 * Maps both live notice actions onto one body shape whose par holds only a cover image address.
 * This type does not tell the two actions apart, so the action must be read elsewhere.
 */
package com.bellator.psc.data.message;

/**
 * 直播预告/开播通知（live.notice、live.beginNotice）。
 */
public class LiveMessage {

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
         * Null when the notice has no par, in which case there is no cover to show.
         */
        private ParBean par;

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

        public ParBean getPar() {
            return par;
        }

        public void setPar(ParBean par) {
            this.par = par;
        }

        public static class ParBean {

            /**
             * The only par field read; other par keys are not kept.
             */
            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
