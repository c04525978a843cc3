/*
 * Plain holder that the sender fills and then serializes into the element; it does no formatting
 * or validation of its own.
 */
package com.bellator.psc.data.message;

import java.util.List;

/**
 * 发送 @消息时放进自定义元素的内容：action、body（被@的用户id、描述、标题）和创建时间（毫秒）。
 */
public class ContentStrBean {

    private String action;
    private BodyBean body;
    /**
     * A long because epoch milliseconds, such as 1,700,000,000,000, exceed int's 2,147,483,647
     * limit.
     */
    private long created;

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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public static class BodyBean {

        private String title;
        private String desc;
        /**
         * May be null or empty; nothing here checks that the ids are non-null or unique.
         */
        private List<String> par;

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

        public List<String> getPar() {
            return par;
        }

        public void setPar(List<String> par) {
            this.par = par;
        }
    }
}
