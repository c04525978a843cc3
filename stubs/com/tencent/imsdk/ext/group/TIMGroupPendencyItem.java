// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMCallBack;

/** An application to join a group, as the viewer (the applicant or a manager of the group) sees it. */
public class TIMGroupPendencyItem {
    private final IMStore.Request request;
    private final String viewer;

    TIMGroupPendencyItem(IMStore.Request request, String viewer) {
        this.request = request;
        this.viewer = viewer;
    }

    public String getGroupId() {
        return request.groupId;
    }

    /** The applicant. */
    public String getFromUser() {
        return request.from;
    }

    /** The owner of the group when the application was made. */
    public String getToUser() {
        return request.to;
    }

    public String getRequestMsg() {
        return request.wording;
    }

    public String getHandledMsg() {
        return request.handledMsg;
    }

    /** Seconds since 1970. */
    public long getAddTime() {
        return request.time;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return TIMGroupPendencyGetType.APPLY_BY_SELF;
    }

    public TIMGroupPendencyHandledStatus getHandledStatus() {
        if (request.status == 0) return TIMGroupPendencyHandledStatus.NOT_HANDLED;
        return viewer.equals(request.handledBy) ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF
                : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
    }

    public TIMGroupPendencyOperationType getOperationType() {
        return request.status == 1 ? TIMGroupPendencyOperationType.ACCEPT : TIMGroupPendencyOperationType.REFUSE;
    }

    /** Lets the applicant in (the logged-in user must manage the group). */
    public void accept(String msg, TIMCallBack cb) {
        TIMGroupManagerExt.handle(request, true, msg, cb);
    }

    public void refuse(String msg, TIMCallBack cb) {
        TIMGroupManagerExt.handle(request, false, msg, cb);
    }
}
