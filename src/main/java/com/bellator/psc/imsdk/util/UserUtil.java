/*
 * Looks up one IM user's profile through the Tencent IM friendship manager and hands the caller a
 * display nickname, avatar URL and two custom profile fields via a callback. It also provides
 * helpers that write avatars, names and roles into views. The "RelateToTag" variants write only
 * while the view's tag still matches the supplied tag, so a result that arrives late is dropped if
 * the view has since been given a different tag.
 */
package com.bellator.psc.imsdk.util;

import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.weight.AvatarImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserUtil {

    /**
     * A null callback makes this a no-op. An empty id fails at once with code -1, without calling
     * the SDK.
     */
    public static void getUserInfoById(final String userId, final UserInfoCallback callback) {
        if (callback == null) return;
        if (StringUtils.isEmpty(userId)) {
            callback.onError(-1, "IM ID is empty");
            return;
        }
        List<String> users = new ArrayList<String>();
        users.add(userId);
        // The SDK is asked for a one-element list, so only the first returned profile is used.
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> usersProfiles) {
                // A null or empty result is routed through this anonymous callback's own onError,
                // which forwards code -2 to the caller.
                if (usersProfiles != null && usersProfiles.size() > 0) {
                    TIMUserProfile timUserProfile = usersProfiles.get(0);
                    String imNickName = timUserProfile.getNickName();
                    // An empty nickname falls back to the identifier, so nick "" with identifier
                    // "u42" yields "u42".
                    String imNick = StringUtils.isEmpty(imNickName) ? timUserProfile.getIdentifier() : imNickName;

                    String role = null;
                    String merchantName = null;
                    // Custom fields arrive as byte arrays. A missing key leaves role or
                    // merchantName null, and the bytes are decoded with the platform default
                    // charset.
                    Map<String, byte[]> user_info_maps = timUserProfile.getCustomInfo();
                    byte[] b1 = user_info_maps.get("Tag_Profile_Custom_Role");
                    byte[] b2 = user_info_maps.get("Tag_Profile_Custom_merchant");
                    if (b1 != null)
                        role = new String(b1);
                    if (b2 != null)
                        merchantName = new String(b2);

                    callback.onSuccess(timUserProfile, timUserProfile.getFaceUrl(), imNick, role, merchantName);
                } else
                    onError(-2, "未获取到用户信息");
            }
        });
    }

    public static void setAvatarRelateToTag(AvatarImageView imageView, String url, String name, String tag) {
        // The tag matches when it is the same reference as the view's tag, which also covers both
        // being null, or when it is equal to it.
        if (imageView != null && (tag == imageView.getTag() || tag.equals(imageView.getTag()))) {
            // With no URL, text from name is shown instead of an image.
            if (StringUtils.isEmpty(url)) {
                imageView.setText(StringUtils.cutStringFromEnd(name, 2));
            } else
                ImageLoaderUtil.disPlay(url, imageView);
        }
    }

    public static void setAvatar(AvatarImageView imageView, String url, String name) {
        if (imageView != null) {
            if (StringUtils.isEmpty(url)) {
                imageView.setText(StringUtils.cutStringFromEnd(name, 2));
            } else
                ImageLoaderUtil.disPlay(url, imageView);
        }
    }

    public static void setNameRelateToTag(TextView textView, String nickName, String tag){
        if (textView != null && (tag == textView.getTag() || tag.equals(textView.getTag()))) {
            textView.setText(nickName);
        }
    }

    public static void setName(TextView textView, String nickName){
        if (textView != null) {
            textView.setText(nickName);
        }
    }

    public static void setRoleRelateToTag(TextView textView, String role, String tag) {
        if (textView != null && (tag == textView.getTag() || tag.equals(textView.getTag()))) {
            textView.setText(role);
        }
    }

    /**
     * role_title is a format string with role as its argument, so "Role: %s" with "admin" shows
     * "Role: admin".
     */
    public static void setRoleRelateToTag(TextView textView, String role_title, String role, String tag) {
        if (textView != null && (tag == textView.getTag() || tag.equals(textView.getTag()))) {
            textView.setText(String.format(role_title, role));
        }
    }

    public static void setRole(TextView textView, String role_title, String role) {
        if (textView != null) {
            textView.setText(String.format(role_title, role));
        }
    }

    /**
     * This reads the same role key as getUserInfoById. A null profile or an absent key returns
     * null.
     */
    public static String getRoleByProfile(TIMUserProfile profile){
        if(profile == null)return null;
        String role = null;
        Map<String, byte[]> user_info_maps = profile.getCustomInfo();
        byte[] b1 = user_info_maps.get("Tag_Profile_Custom_Role");
        if (b1 != null)
            role = new String(b1);
        return role;
    }

    /**
     * Error codes -1 and -2 come from the local checks above, and any other code comes from the
     * SDK.
     */
    public interface UserInfoCallback {
        void onSuccess(TIMUserProfile timUserProfile, String url, String imNick, String role, String merchantName);

        void onError(int i, String s);
    }
}
