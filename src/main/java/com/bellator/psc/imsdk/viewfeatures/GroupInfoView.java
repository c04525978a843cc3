/*
 * View callback that receives a list of group detail records to show.
 */
package com.bellator.psc.imsdk.viewfeatures;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

/**
 * 群名称详情
 */

public interface GroupInfoView {
    void showGroupInfo(List<TIMGroupDetailInfo> list);
}
