/*
 * Lets the user pick group members to mention and returns the picks to the calling screen.
 * initData starts an asynchronous fetch of the group's members. onSuccess collects their ids and
 * notes the owner, then asks FriendshipManagerPresenter for profiles; that callback fills
 * memberList without the current user and the identified owner, builds the letter index bar and
 * sorts the list. A header row offers the owner and an everyone entry. Tapping a row either
 * returns that one member at once or, in multi-choose mode toggled by at_more_tv, adds it to
 * selectList until choose_save returns the whole selection; every exit goes through
 * setIntentResult.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.adapter.GroupMemberListAdapter;
import com.bellator.psc.imsdk.model.GroupAtInfo;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.model.TIMUserProfileDetail;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.SlideBar;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class GroupMemberAtActivity extends BaseActivity implements View.OnClickListener,TIMValueCallBack<List<TIMGroupMemberInfo>>{
    private RelativeLayout hole_panel;
    private StickyListHeadersListView member_list;
    private LinearLayout quick_rl;
    private TextView at_more_tv;
    private LinearLayout group_owner_rl, all_member_ll;
    private CircleImageView avatar;
    private TextView blue_text_avatar,name_tv,all_member_num;
    private ImageView chooseTag;
    private RelativeLayout chooseBottom;
    private TextView choose_save,choose_num;
    /**
     * When true, row and owner taps toggle selection instead of returning at once; flipped only by
     * at_more_tv.
     */
    private boolean isMoreChoose;
    private View headView;
    private GroupMemberListAdapter groupMemberListAdapter;
    private PinyinComparatorUtil pinyinComparator;
    /**
     * Shared by reference with groupMemberListAdapter, so clearing, adding and sorting here
     * followed by notifyDataSetChanged is how the list view updates; never holds the owner or the
     * current user.
     */
    ArrayList<TIMUserProfileDetail> memberList = new ArrayList<>();
    /**
     * Entries accumulated by onSelect in multi-choose mode; returned as-is by choose_save.
     */
    ArrayList<GroupAtInfo> selectList = new ArrayList<>();
    /**
     * Stays null until the profile callback identifies an owner; refreshGroupOwnerView hides the
     * owner row in that case.
     */
    private TIMUserProfileDetail mGroupOwnerInfo;
    /**
     * Empty string means the owner is not yet known, which is the condition the custom-role
     * fallback in showUserInfo checks.
     */
    private String ownerId = "";
    /**
     * Group id taken from the launching intent and used both to fetch members and to compare
     * against the bound group.
     */
    private String identify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData attaches the adapter to member_list,
        // which initView looks up and gives its header.
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_member_at;
    }

    private void initView() {
        hole_panel = (RelativeLayout) findViewById(R.id.hole_Panel);
        member_list = (StickyListHeadersListView) findViewById(R.id.member_list);
        quick_rl = (LinearLayout) findViewById(R.id.quick_rl);
        at_more_tv = (TextView) findViewById(R.id.at_more_tv);

        chooseBottom = (RelativeLayout) findViewById(R.id.chooseBottom);

        at_more_tv.setOnClickListener(this);
        initHeadView();

        choose_num = (TextView) findViewById(R.id.choose_num);
        choose_save = (TextView) findViewById(R.id.choose_save);
        choose_save.setOnClickListener(this);
        // With both lists still empty this shows a zero count and disables the confirm button.
        refreshBottomView();
    }

    private void initData() {
        CustomDialogUtils.dismissLoadingDialog();
        identify = getIntent().getStringExtra("identify");
        // Results arrive asynchronously at this activity's onSuccess or onError.
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);

        groupMemberListAdapter = new GroupMemberListAdapter(this, memberList, false);
        member_list.setAdapter(groupMemberListAdapter);
        member_list.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view added in initHeadView occupies list position 0, so position 1
                // maps to memberList index 0.
                TIMUserProfileDetail info = memberList.get(position - 1);
                TIMUserProfile userProfile = info.getTimUserProfile();
                if (isMoreChoose) {
                    onSelect(info);
                    groupMemberListAdapter.notifyDataSetChanged();
                } else {
                    getAtMemberList(Collections.singletonList(userProfile));
                }
            }
        });
    }

    private void initQuickBar(String[] letters) {
        SlideBar slideBar = new SlideBar(this,letters);
        slideBar.setChooseStyle(SlideBar.STYLE.NONE);
        slideBar.setTextSize(10);
        slideBar.setChooseColor(Color.BLUE);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.gravity = Gravity.CENTER;
        slideBar.setLayoutParams(ll);
        quick_rl.addView(slideBar);
        slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String letter) {
                // Jumps to the first list position whose first letter equals the touched letter;
                // since memberList is sorted by the same comparator, that is the start of the
                // letter's block.
                for (int i = 0; i < member_list.getCount(); i++) {
                    TIMUserProfileDetail info = (TIMUserProfileDetail) member_list.getItemAtPosition(i);
                    if(info != null && info.getFirstLetter().equals(letter)) {
                        member_list.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    private void initHeadView() {
        headView = View.inflate(this, R.layout.item_group_at_head,null);
        avatar = (CircleImageView) headView.findViewById(R.id.avatar);
        blue_text_avatar = (TextView) headView.findViewById(R.id.blue_text_avatar);
        name_tv = (TextView) headView.findViewById(R.id.name);
        group_owner_rl = (LinearLayout) headView.findViewById(R.id.group_owner_rl);
        all_member_ll = (LinearLayout) headView.findViewById(R.id.all_member_ll);
        all_member_num = (TextView) headView.findViewById(R.id.all_member_num);
        chooseTag = (ImageView) headView.findViewById(R.id.chooseTag);

        headView.setOnClickListener(this);
        group_owner_rl.setOnClickListener(this);
        all_member_ll.setOnClickListener(this);
        chooseTag.setOnClickListener(this);

        // Because this header is part of the list, every item position is shifted by one relative
        // to memberList.
        member_list.addHeaderView(headView);
    }
    @Override
    public void onError(int code, String desc) {
        CustomDialogUtils.dismissLoadingDialog();
        // Only a toast is shown; the list stays as it was and the activity stays open.
        Toast.makeText(this, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> result) {
        // A null result returns without asking for profiles, so the list is never filled.
        if (result == null) return;
        ArrayList<String> memberNameId = new ArrayList<>();
        for (TIMGroupMemberInfo groupMemberInfo : result) {
            String id = groupMemberInfo.getUser();
            memberNameId.add(id);
            // The owner reported by the SDK role wins; the custom-role check below is only reached
            // while ownerId is still empty.
            if (TIMGroupMemberRoleType.Owner.equals(groupMemberInfo.getRole())){
                ownerId = id;
            }
        }
        FriendshipManagerPresenter friendshipManagerPresenter = new FriendshipManagerPresenter(
                new FriendInfoView(){
                    @Override
                    public void showUserInfo(List<TIMUserProfile> list) {
                        CustomDialogUtils.dismissLoadingDialog();
                        memberList.clear();
                        ArrayList<String> firstLetters = new ArrayList<>();

                        for(int i = 0; i < list.size(); i++){
                            TIMUserProfile userProfile= list.get(i);
                            // The current user is skipped, so they can never mention themselves
                            // and are left out of every count.
                            if (userProfile.getIdentifier().equals(IMUserInfo.getInstance().getId())) continue;
                            // Without a known owner, the bound group's owner is the member whose custom role is super admin
                            if (StringUtils.isEmpty(ownerId) && BooleanConfig.isBind(GroupMemberAtActivity.this)
                                    && identify.equals(userinfo.getTim_group_id())) {
                                // The custom profile value is raw bytes, decoded with the platform
                                // default charset before comparing with the fixed role text.
                                byte[] roleName = (byte[]) userProfile.getCustomInfo().get("Tag_Profile_Custom_Role");
                                if (roleName != null) {
                                    String role = new String(roleName);
                                    if (!StringUtils.isEmpty(role) && "超级管理员".equals(role)) {
                                        mGroupOwnerInfo = changeMemberListData(firstLetters, userProfile);
                                        ownerId = userProfile.getIdentifier();
                                        continue;
                                    }
                                }
                            } else if (ownerId.equals(userProfile.getIdentifier())) {
                                    mGroupOwnerInfo = changeMemberListData(firstLetters, userProfile);
                                    continue;
                            }
                            TIMUserProfileDetail info = changeMemberListData(firstLetters, userProfile);

                            memberList.add(info);
                        }
                        hole_panel.setVisibility(View.VISIBLE);
                        refreshGroupOwnerView();
                        // Runs after refreshGroupOwnerView so that, in multi-choose mode, the
                        // everyone row it forced visible is hidden again.
                        refreshMoreChooseView();
                        refreshBottomView();

                        // Letters are sorted with the same comparator as the members, so the index
                        // bar's order matches the list's order.
                        pinyinComparator = new PinyinComparatorUtil();
                        Collections.sort(firstLetters, pinyinComparator);
                        String[] letters = new String[firstLetters.size()];
                        initQuickBar(firstLetters.toArray(letters));

                        Collections.sort(memberList, pinyinComparator);
                        groupMemberListAdapter.notifyDataSetChanged();
                    }
                });
        // Queries profiles for every member id, including the current user and owner, which are
        // filtered out in showUserInfo.
        friendshipManagerPresenter.searchUserInfo(memberNameId);
    }

    /**
     * Wraps a profile and derives its index letter, recording each distinct letter once in
     * firstLetters. Example: if PingyinUtil returns "b" for the nickname, the letter is "B" and
     * "B" is added unless already present.
     */
    private TIMUserProfileDetail changeMemberListData(ArrayList<String> firstLetters, TIMUserProfile userProfile) {
        TIMUserProfileDetail info = new TIMUserProfileDetail();
        info.setTimUserProfile(userProfile);
        String firstLetter = PingyinUtil.getPinYinFirstLetter(userProfile.getNickName()).toUpperCase();
        // The regex must match the whole string, so only a single letter survives; an empty or
        // multi-character result becomes "#".
        if (!firstLetter.matches("[a-zA-Z]")) {
            firstLetter = "#";
        }
        if (!firstLetters.contains(firstLetter)) {
            firstLetters.add(firstLetter);
        }
        info.setFirstLetter(firstLetter.toUpperCase());
        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_member_ll:
                ArrayList<GroupAtInfo> allMembers = new ArrayList<>();
                GroupAtInfo groupAtInfo = new GroupAtInfo();
                // The everyone choice returns a single entry with the sentinel id "-1" and a fixed
                // name, not the members themselves.
                groupAtInfo.setAtId("-1");
                groupAtInfo.setAtName("所有人");
                allMembers.add(groupAtInfo);
                setIntentResult(allMembers);
                break;
            case R.id.at_more_tv:
                // Turning the mode off does not clear selectList or the selected flags; it only
                // hides the selection controls.
                isMoreChoose =  !isMoreChoose;
                refreshMoreChooseView();
                break;
            case R.id.choose_save:
                setIntentResult(selectList);
                break;
            case R.id.group_owner_rl:
                if (isMoreChoose) {
                    onSelect(mGroupOwnerInfo);
                    // The owner is not in the adapter, so its check mark is updated here by hand
                    // after onSelect flips its flag.
                    chooseTag.setImageResource(mGroupOwnerInfo.isSelected() ? R.drawable.selected : R.drawable.unselected);
                } else {
                    getAtMemberList(Collections.singletonList(mGroupOwnerInfo.getTimUserProfile()));
                }
                break;
        }
    }

    private void getAtMemberList(List<TIMUserProfile> userProfileList) {
        ArrayList<GroupAtInfo> groupAtInfos = new ArrayList<>();
        // An empty or null list returns without setting a result, leaving the activity open.
        if (userProfileList == null || userProfileList.size() == 0) return;
        for (TIMUserProfile userProfile : userProfileList) {
            GroupAtInfo groupAtInfo = new GroupAtInfo();
            groupAtInfo.setAtId(userProfile.getIdentifier());
            // The display name is the remark when one is set, otherwise the nickname.
            groupAtInfo.setAtName(StringUtils.isEmpty(userProfile.getRemark()) ?
                    userProfile.getNickName() : userProfile.getRemark());
            groupAtInfos.add(groupAtInfo);
        }
        setIntentResult(groupAtInfos);
    }

    private void setIntentResult(ArrayList<GroupAtInfo> groupAtInfos) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the picks from this key; the activity finishes immediately after.
        bundle.putSerializable("AtMembers", groupAtInfos);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onSelect(TIMUserProfileDetail userProfileDetail) {
        TIMUserProfile userProfile = userProfileDetail.getTimUserProfile();
        // Checks the old state, so an unselected member is appended and a selected one is removed.
        if(!userProfileDetail.isSelected()) {
            GroupAtInfo groupAtInfo = new GroupAtInfo();
            groupAtInfo.setAtId(userProfile.getIdentifier());
            groupAtInfo.setAtName(StringUtils.isEmpty(userProfile.getRemark()) ?
                    userProfile.getNickName() : userProfile.getRemark());
            selectList.add(groupAtInfo);
        } else {
            // Removes every entry whose id matches, so a duplicate id would also be dropped.
            for (Iterator<GroupAtInfo> iterator = selectList.iterator(); iterator.hasNext(); ) {
                GroupAtInfo selectMember = iterator.next();
                if (selectMember.getAtId().equals(userProfile.getIdentifier())) {
                    iterator.remove();
                }
            }
        }
        // Flipped only after the list edit, since the branch above depends on the previous value.
        userProfileDetail.setSelected(!userProfileDetail.isSelected());
        refreshBottomView();
    }

    private void refreshBottomView() {
        choose_num.setText(selectList.size() + "");
        choose_save.setText("确认(" + selectList.size() + "/" + memberList.size() + ")");
        // Disabled at zero selections, so choose_save cannot return an empty list.
        choose_save.setEnabled(selectList.size()>0);
    }

    private void refreshMoreChooseView() {
        groupMemberListAdapter.setSelectable(isMoreChoose);
        at_more_tv.setVisibility(isMoreChoose ? View.INVISIBLE : View.VISIBLE);
        all_member_ll.setVisibility(isMoreChoose ? View.GONE : View.VISIBLE);
        chooseTag.setVisibility(isMoreChoose ? View.VISIBLE : View.GONE);
        chooseBottom.setVisibility(isMoreChoose ? View.VISIBLE : View.GONE);
    }

    private void refreshGroupOwnerView() {
        all_member_ll.setVisibility(View.VISIBLE);
        // The count is memberList's size, which excludes the owner and the current user.
        all_member_num.setText("所有人(" + memberList.size() + ")");

        if (mGroupOwnerInfo == null) {
            group_owner_rl.setVisibility(View.GONE);
        } else {
            TIMUserProfile userProfile = mGroupOwnerInfo.getTimUserProfile();
            String nickName = StringUtils.isEmpty(userProfile.getRemark())? userProfile.getNickName() : userProfile.getRemark();
            // Loads the avatar from the face URL, passing a two-character cut of the display name
            // to AvatarShow alongside it.
            AvatarShow.setUserIcon(avatar, blue_text_avatar, userProfile.getFaceUrl(), StringUtils.cutStringFromEnd(nickName, 2));
            name_tv.setText(nickName);
        }
    }
}
