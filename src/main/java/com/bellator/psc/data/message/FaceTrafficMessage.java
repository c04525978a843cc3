/*
 * Binds the body of a face-traffic notice through three nested levels, message, body and par, with
 * no logic beyond accessors. No action or created field is declared, so only body content is read
 * from the message.
 */
package com.bellator.psc.data.message;

/**
 * 人脸客流通知：到店顾客的头像、姓名、等级和到店次数。
 */
public class FaceTrafficMessage {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Free text for display; either title or desc may be null.
         */
        private String title;
        private String desc;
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
             * Kept as a plain string, so any image loading must cope with null or empty values.
             */
            private String head;
            private String name;
            private String level;
            /**
             * A string rather than an int, so counting or sorting needs parsing, e.g. "12" becomes
             * 12, with null or non-digit text handled by the caller.
             */
            private String visitCount;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getVisitCount() {
                return visitCount;
            }

            public void setVisitCount(String visitCount) {
                this.visitCount = visitCount;
            }
        }
    }
}
