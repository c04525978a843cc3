// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's profile as one viewer sees it (the remark is the one the viewer gave). The calls hand
 * out copies; TIMFriendshipManager.modifyProfile changes the stored one.
 */
public class TIMUserProfile {
    String identifier;
    String nickName = "";
    String faceUrl = "";
    String selfSignature = "";
    String location = "";
    String remark = "";
    TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;
    final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public String getLocation() {
        return location;
    }

    public String getRemark() {
        return remark;
    }

    public TIMFriendAllowType getAllowType() {
        return allowType;
    }

    /** Custom fields (keys like "Tag_Profile_Custom_Role") with their bytes. */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    TIMUserProfile copy() {
        TIMUserProfile p = new TIMUserProfile(identifier);
        p.nickName = nickName;
        p.faceUrl = faceUrl;
        p.selfSignature = selfSignature;
        p.location = location;
        p.remark = remark;
        p.allowType = allowType;
        p.customInfo.putAll(customInfo);
        return p;
    }
}
