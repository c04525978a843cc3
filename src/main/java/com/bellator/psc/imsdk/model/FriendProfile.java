/*
 * Wraps an SDK TIMUserProfile for friend lists and adds a selection flag and a display name.
 * getName is the one source for the row label, the first-letter grouping and the text avatar, so
 * changing its order of preference changes all three.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.content.Intent;

import com.bellator.psc.imsdk.activity.FriendProfileActivity;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.StringUtils;
import com.tencent.imsdk.TIMUserProfile;

/**
 * 好友：SDK 的好友资料加上列表里的选中状态
 */
public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    /**
     * The flag lives only in this wrapper. FriendshipInfo.refresh builds new FriendProfile
     * objects, so a refresh resets every flag to false.
     */
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile) {
        this.profile = profile;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    @Override
    public String getIdentify() {
        return profile.getIdentifier();
    }

    /**
     * 显示名：备注 > 昵称 > 账号
     */
    @Override
    public String getName() {
        if (!StringUtils.isEmpty(profile.getRemark())) {
            return profile.getRemark();
        }
        if (!StringUtils.isEmpty(profile.getNickName())) {
            return profile.getNickName();
        }
        return profile.getIdentifier();
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getDescription() {
        return profile.getSelfSignature();
    }

    /**
     * 显示名拼音的首字母（大写），不是字母的归到 "#"
     */
    public String getFirstLetter() {
        String letter = PingyinUtil.getPinYinFirstLetter(getName()).toUpperCase();
        // Only a single letter A–Z passes. For example, "z" becomes "Z" and is kept, while "1" or
        // an empty string becomes "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 打开好友资料页
     */
    @Override
    public void onClick(Context context) {
        // The friend's identifier travels under the "identify" extra key.
        context.startActivity(new Intent(context, FriendProfileActivity.class).putExtra("identify", getIdentify()));
    }
}
