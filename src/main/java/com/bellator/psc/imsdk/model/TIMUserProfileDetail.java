/*
 * Pairs an SDK user profile with the index letter and selection flag a group-member list needs, so
 * that state lives outside the SDK profile object.
 */
package com.bellator.psc.imsdk.model;

import com.tencent.imsdk.TIMUserProfile;

/**
 * 群成员列表的一项：成员资料、分组字母和是否选中
 */
public class TIMUserProfileDetail {

    /**
     * Null until setTimUserProfile is called.
     */
    private TIMUserProfile timUserProfile;
    private String firstLetter;
    private boolean selected;

    public TIMUserProfile getTimUserProfile() {
        return timUserProfile;
    }

    public void setTimUserProfile(TIMUserProfile timUserProfile) {
        this.timUserProfile = timUserProfile;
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
