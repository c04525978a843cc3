/*
 * Common view of a friend or group row, so one list can show and open either kind.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;

/**
 * 列表里显示的一个好友或群：名字、头像、描述，点击进入详情。
 */
public interface ProfileSummary {

    String getIdentify();

    String getName();

    String getAvatarUrl();

    String getDescription();

    void onClick(Context context);
}
