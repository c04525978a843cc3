/*
 * Reply payload that pairs a token and a push number with a message body held as a single string.
 */
package com.bellator.psc.data.message;

/**
 * 反馈消息的bean
 */
public class ResponseMessageBean {

    /**
     * The fields are public as well as wrapped by accessors, so callers can write them without
     * going through the setters.
     */
    public String token;
    public String push_no;
    public String json_msg; // 消息体

    public String getPush_no() {
        return push_no;
    }

    public void setPush_no(String push_no) {
        this.push_no = push_no;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getJson_msg() {
        return json_msg;
    }

    public void setJson_msg(String json_msg) {
        this.json_msg = json_msg;
    }
}
