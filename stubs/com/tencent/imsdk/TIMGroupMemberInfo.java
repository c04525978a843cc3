// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** A member of a group (also used to name the members of a group being created). */
public class TIMGroupMemberInfo {
    String user = "";
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    long joinTime;
    String nameCard = "";
    long silenceSeconds;

    public TIMGroupMemberInfo() {
    }

    public TIMGroupMemberInfo(String user) {
        setUser(user);
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user == null ? "" : user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public void setRoleType(TIMGroupMemberRoleType role) {
        if (role != null) this.role = role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard == null ? "" : nameCard;
    }

    /** Seconds until the member may speak again (silence ends then). */
    public long getSilenceSeconds() {
        return Math.max(0, silenceSeconds - IMStore.now());
    }

    /** Sets how long (seconds from now) the member may not speak; used by the group calls. */
    public void setSilence(long seconds) {
        silenceSeconds = seconds <= 0 ? 0 : IMStore.now() + seconds;
    }

    TIMGroupMemberInfo copy() {
        TIMGroupMemberInfo m = new TIMGroupMemberInfo(user);
        m.role = role;
        m.joinTime = joinTime;
        m.nameCard = nameCard;
        m.silenceSeconds = silenceSeconds;
        return m;
    }
}
