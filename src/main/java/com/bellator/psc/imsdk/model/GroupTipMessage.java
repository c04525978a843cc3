/*
 * Renders a group system tip as a centred line of text instead of a chat bubble. getSummary builds
 * the text from the first message element, a TIMGroupTipsElem. It takes names from the
 * changed-user profiles or the operator profile, and falls back to raw ids.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;
import android.view.View;

import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;
import java.util.Map;

/**
 * 群提示（有人入群、退群、被移出，群资料变化等），在列表中间显示一行文字
 */
public class GroupTipMessage extends Message {

    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Both bubble panels are hidden, so a row recycled from a normal message shows only the
        // tip.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getSummary());
    }

    @Override
    public String getSummary() {
        // Assumes element 0 is a TIMGroupTipsElem; the cast throws otherwise.
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        String users = names(elem.getUserList(), elem.getChangedUserInfo());
        switch (elem.getTipsType()) {
            case Join:
                return users + "加入了群聊";
            case Quit:
                // Quit and group-info changes name the operator; the other tip types name the
                // users in the user list.
                return name(elem.getOpUser(), elem.getOpUserInfo()) + "退出了群聊";
            case Kick:
                return users + "被移出了群聊";
            case SetAdmin:
                return users + "成为管理员";
            case CancelAdmin:
                return users + "被取消管理员";
            case ModifyGroupInfo:
                return name(elem.getOpUser(), elem.getOpUserInfo()) + "修改了群资料";
            case ModifyMemberInfo:
                return users + "的群资料已修改";
            default:
                return "";
        }
    }

    private static String names(List<String> users, Map<String, TIMUserProfile> profiles) {
        StringBuilder sb = new StringBuilder();
        // Example: users a and b, with only a having the nickname Amy in the map, give "Amy、b"; an
        // empty user list gives "".
        for (String user : users) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(name(user, profiles == null ? null : profiles.get(user)));
        }
        return sb.toString();
    }

    private static String name(String user, TIMUserProfile profile) {
        // A missing or empty nickname falls back to the user id.
        return profile != null && profile.getNickName() != null && profile.getNickName().length() > 0
                ? profile.getNickName() : user;
    }

    /**
     * Tips have nothing to save or copy, so both actions do nothing.
     */
    @Override
    public void save() {
    }

    @Override
    public void copy(Context context) {
    }
}
