/*
 * Builds a message for WorkMan or LAN sending: token, action, a timestamp in seconds, and a value
 * that pairs untyped content with a send block naming the receiver type and receiver list. Callers
 * fill the outer fields and the nested ValueBean and SendBean through their setters.
 */
package com.bellator.psc.data.workman.send;

import java.util.List;

/**
 * WorkMan/局域网发送的消息：token、action、秒级时间戳和内容
 */
public class MessageBean {
    private String token;
    private String action;
    /**
     * Seconds, not milliseconds, per the class comment, so a value from System.currentTimeMillis()
     * must be divided by 1000, e.g. 1700000000000 becomes 1700000000.
     */
    private long timestamp;
    private ValueBean value;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    public static class ValueBean {
        /**
         * Declared as Object, so any payload can be set; how it serializes depends on its runtime
         * type.
         */
        private Object content;
        private SendBean send;

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public SendBean getSend() {
            return send;
        }

        public void setSend(SendBean send) {
            this.send = send;
        }

        /**
         * 接收方：type 如 group，value 为接收方列表
         */
        public static class SendBean {
            private String type;
            /**
             * Receiver list per the comment above; null until setValue is called.
             */
            private List<String> value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getValue() {
                return value;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }
        }
    }
}
