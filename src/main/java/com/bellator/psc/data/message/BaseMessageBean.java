/*
 * Common header for pushed messages: an action string, a notification number and a creation
 * timestamp.
 */
package com.bellator.psc.data.message;

public class BaseMessageBean {

    /**
     * action is free text; nothing here limits its values.
     */
    private String action;
    private String push_no; // 通知编号
    private long created; // 创建时间戳

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPush_no() {
        return push_no;
    }

    public void setPush_no(String push_no) {
        this.push_no = push_no;
    }

    /**
     * Returns 0 when the timestamp was never set, because created is a primitive long.
     */
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
