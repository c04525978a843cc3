/*
 * Serializable record of one phone contact: its name, number, index letter and a selection flag
 * that list screens can toggle.
 */
package com.bellator.psc.imsdk.model;

import java.io.Serializable;

/**
 * 手机通讯录里的一个联系人
 */
public class MobileFriendInfo implements Serializable {

    /**
     * Explicit serialization id, so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String mobile_name;
    private String phone;
    private String firstLetter; // 分组字母，A-Z 或 #
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public String getMobile_name() {
        return mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
