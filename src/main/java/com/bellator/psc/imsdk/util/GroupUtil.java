/*
 * Provides static helpers for Tencent IM groups: it checks group types and keeps an in-memory
 * cache of each group's member ids so a new chat can reuse an existing group. getGroups must run
 * first. It clears the cache and then fills it asynchronously, one member query per group in
 * GroupInfo's list. toCreateCheckGroup later compares a requested member set, with the current
 * user added, against that cache. It reports either the matching group or the need to create one
 * through GroupCheckCallBack.
 */
package com.bellator.psc.imsdk.util;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.GroupProfile;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.model.ProfileSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupUtil {


    /**
     * 是否是聊天室
     * @param group
     * @return
     */
    public static boolean isAVChatRoom(TIMGroupCacheInfo group){
        // A null group or null group info counts as not a chat room; otherwise the group type must
        // exactly equal "AVChatRoom".
        if(group != null && group.getGroupInfo() != null){
            return "AVChatRoom".equals(group.getGroupInfo().getGroupType());
        }
        return false;
    }


    /**
     * 是否是公开群
     * @param group
     * @return
     */
    public static boolean isPublicGroup(TIMGroupCacheInfo group){
        if(group != null && group.getGroupInfo() != null){
            return "Public".equals(group.getGroupInfo().getGroupType());
        }
        return false;
    }


    /**
     * Maps a group identifier to its profile and member user ids; only getGroups writes it and
     * only toCreateCheckGroup reads it.
     */
    public static Map<String,GroupProfileInfo> mGroupMemberInfos = new HashMap<>();
    static class GroupProfileInfo{

        GroupProfile profile;
        List<String> identifyList;

        public GroupProfileInfo(GroupProfile profile, List<String> identifyList) {
            this.profile = profile;
            this.identifyList = identifyList;
        }

        public GroupProfile getProfile() {
            return profile;
        }

        public void setProfile(GroupProfile profile) {
            this.profile = profile;
        }

        public List<String> getIdentifyList() {
            return identifyList;
        }

        public void setIdentifyList(List<String> identifyList) {
            this.identifyList = identifyList;
        }
    }

    //获取群成员
    public static void getGroups(){
        // Clearing first drops groups no longer listed, so the map stays empty until member
        // queries start returning.
        mGroupMemberInfos.clear();
        List<ProfileSummary> groups = GroupInfo.getInstance().getGroupList();
        if(groups!=null && groups.size()>0){
            for(ProfileSummary group : groups){
                // Only GroupProfile summaries are groups with queryable members; other summary
                // types are skipped.
                if( !(group instanceof GroupProfile) ){
                    continue;
                }
                final GroupProfile profile = (GroupProfile) group;
                // Each query completes later on its own, so entries appear one by one; a group
                // whose query fails is simply absent from the cache.
                TIMGroupManagerExt.getInstance().getGroupMembers(profile.getIdentify(), new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                        if(timGroupMemberInfos == null){
                            return;
                        }
                        // Collects only the user ids, in the order the SDK returned the members.
                        List<String> identifys = new ArrayList<>();
                        for( TIMGroupMemberInfo memberInfo : timGroupMemberInfos){
                            identifys.add(memberInfo.getUser());
                        }
                        GroupProfileInfo info = new GroupProfileInfo(profile,identifys);
                        mGroupMemberInfos.put(profile.getIdentify(),info);
                    }
                });
            }
        }
    }

    /**
     * 查找成员（加上自己）完全相同的已有群，找到则进入该群，否则创建群
     * @param list
     * @param cb
     */
    public static void toCreateCheckGroup(List<String> list,GroupCheckCallBack cb){
        // With no requested members or an empty cache nothing can match, so creation is requested
        // straight away.
        if(list!= null && list.size()>0 && mGroupMemberInfos.size()>0){
            TIMUserProfile profile = IMUserInfo.getInstance().getTimUserProfile();
            if(profile!=null){
                // The current user is appended to the caller's own list, which the caller sees
                // changed afterwards; cached member lists include the user too, so both sides
                // compare alike.
                list.add(profile.getIdentifier());
            }

            boolean isCreate = true;
            // Iteration follows HashMap order, so if several groups match, which one is chosen is
            // not defined.
            for(Map.Entry<String,GroupProfileInfo> entry : mGroupMemberInfos.entrySet()){
                List<String> currentList = entry.getValue().getIdentifyList();
                if(!equalList(list,currentList)){
                    continue;
                }
                isCreate = false;
                // A matching entry with a null profile ends the search without calling either
                // callback.
                if(entry.getValue().getProfile()!=null){
                    cb.toGroup(entry.getValue().getProfile());
                }
               break;
            }
            if(isCreate){
                cb.toCreate();
            }
        }else{
            cb.toCreate();
        }
    }

    /**
     * Compares as sets via mutual containsAll, ignoring order and duplicates: [a, b, b] equals [b,
     * a]. Both lists must be non-null.
     */
    public static boolean equalList(List list1, List list2) {
        return list1.containsAll(list2) && list2.containsAll(list1);
    }


    public interface GroupCheckCallBack{
        void toCreate();
        void toGroup(GroupProfile profile);
    }
}
