package com.bellator.psc.imsdk.model;

import java.io.Serializable;

/**
 * 群聊里被@的人：用户id（"-1" 表示所有人）和显示的名字
 */
public class GroupAtInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String atId;
    private String atName;

    public String getAtId() {
        return atId;
    }

    public void setAtId(String atId) {
        this.atId = atId;
    }

    public String getAtName() {
        return atName;
    }

    public void setAtName(String atName) {
        this.atName = atName;
    }
}
