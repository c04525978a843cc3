/*
 * Models a new-version notice as a body with a title, a description and a nested parameter object.
 * Reading the image, page url or version means going body, then par, then the field.
 */
package com.bellator.psc.data.message;

/**
 * 新版本通知（update.msg）：介绍图、介绍页地址和版本号。
 */
public class UpdateVersionMessage {

    /**
     * Null until setBody is called, so getBody().getPar() needs each level checked.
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
        /**
         * A class of its own rather than UrlPar, since it adds img and version and has no role_id.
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

            private String img;
            private String url;
            /**
             * Kept as a string as received; this class neither parses nor compares versions.
             */
            private String version;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
