/*
 * Base type for conversation-list rows. It orders rows newest first by getLastMessageTime and
 * treats two rows as the same when runtime class, identify and type all match. Subclasses set
 * identify and type in their constructors, and equals and hashCode read identify.
 */
package com.bellator.psc.imsdk.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表的一行：普通聊天（NomalConversation）或系统入口（好友申请、入群申请）。
 * 按最后一条消息的时间从新到旧排序；账号和类型相同即为同一会话。
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected String identify;
    protected TIMConversationType type;
    /**
     * Pin flag kept for the list; compareTo, equals and hashCode do not read it.
     */
    private boolean top;

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    /**
     * 显示的名字
     */
    public abstract String getName();

    /**
     * 头像地址，没有时为 null
     */
    public abstract String getAvatarUrl();

    public abstract long getUnreadNum();

    public abstract String getLastMessageSummary();

    /**
     * 最后一条消息的时间（秒）
     */
    public abstract long getLastMessageTime();

    /**
     * 点击进入详情
     */
    public abstract void navToDetail(Context context);

    @Override
    public int compareTo(Conversation another) {
        // Example: this at 100 s and another at 200 s give diff 100 and a result of 1, so this row
        // sorts after the newer one. Returning only the sign avoids casting a long difference to
        // int.
        long diff = another.getLastMessageTime() - getLastMessageTime();
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requiring the same runtime class keeps different subclasses unequal even when their
        // identify and type match.
        if (!(o instanceof Conversation) || o.getClass() != getClass()) {
            return false;
        }
        Conversation that = (Conversation) o;
        return identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * identify.hashCode() + (type == null ? 0 : type.hashCode());
    }
}
