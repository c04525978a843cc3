/*
 * Fetches detail records for a fixed list of group ids through the Tencent IM group manager and
 * hands the returned list to the view given at construction. The ids and view are stored once.
 * Each call to getGroupDetailInfo starts a new asynchronous request, and errors are dropped
 * without telling the view.
 */
package com.bellator.psc.imsdk.presenter;

import com.bellator.psc.imsdk.viewfeatures.GroupInfoView;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.List;

/**
 * 读取群资料交给 GroupInfoView
 */
public class GroupInfoPresenter {

    private GroupInfoView view;
    private List<String> groupIds;

    /**
     * @param isInGroup 自己是否在群里；不在群里也能读到群资料，读取方式相同
     */
    public GroupInfoPresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
    }

    public void getGroupDetailInfo() {
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> result) {
                // Runs in the SDK callback; the view is called without a null check, so it must
                // still be set at that point.
                view.showGroupInfo(result);
            }
        });
    }
}
