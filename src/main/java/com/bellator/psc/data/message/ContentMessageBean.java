/*
 * Reads only the action plus the title and description of a custom message; other keys such as par
 * have no field here and are not kept in this object.
 */
package com.bellator.psc.data.message;

/**
 * 只读消息 action 和标题的自定义消息内容，用于会话摘要。
 */
public class ContentMessageBean {

    private String action;
    /**
     * Null when the message has no body, so summaries must check before reading the title.
     */
    private BodyBean body;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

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
