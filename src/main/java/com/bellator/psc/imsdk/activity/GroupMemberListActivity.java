/*
 * Shows a group's members in an alphabetically indexed sticky-header list, with the owner in a
 * separate header row, and lets the user invite more members. initData asks TIMGroupManagerExt for
 * the members of the group id from the intent, with this activity as the callback. onSuccess
 * collects the member ids and the owner id, then FriendshipManagerPresenter fetches their
 * profiles, and its callback rebuilds memberList, the owner header and the letter bar. The title's
 * more action opens GroupChatStructureActivity with the current ids, and onActivityResult invites
 * the newly chosen ones and reloads the list on success.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.adapter.GroupMemberListAdapter;
import com.bellator.psc.imsdk.model.TIMUserProfileDetail;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.SlideBar;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class GroupMemberListActivity extends BaseActivity implements View.OnClickListener, TIMValueCallBack<List<TIMGroupMemberInfo>> {

    private StickyListHeadersListView member_list;
    private LinearLayout quick_rl;
    private PinyinComparatorUtil pinyinComparator;
    /**
     * Backing list shared by the adapter, the click handlers and the invite filter; it holds every
     * loaded member except the owner, who is shown in the header row instead.
     */
    ArrayList<TIMUserProfileDetail> memberList = new ArrayList<>();

    private View headView;
    private CircleImageView avatar;
    private TextView blue_text_avatar;
    private TextView name;
    private RelativeLayout group_owner_rl;
    /**
     * Starts empty so the fallback owner search in showUserInfo can run; it is set from a member's
     * Owner role in onSuccess or from a profile's custom role tag.
     */
    private String ownerId = "";
    private GroupMemberListAdapter groupMemberListAdapter;
    private TIMUserProfile mGroupOwnerInfo;
    private String identify;
    private final int CHOOSE_MEM_CODE = 300;
    /**
     * The letter bar currently inside quick_rl, kept so initQuickBar can remove it before adding
     * its replacement.
     */
    private SlideBar quickBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because it adds the header to member_list, and initData then
        // attaches the adapter to that same list.
        initView();
        initData();
    }

    private void initView() {
        member_list = (StickyListHeadersListView) findViewById(R.id.member_list);
        quick_rl = (LinearLayout) findViewById(R.id.quick_rl);
        TemplateTitle templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        templateTitle.setMoreTextContext("添加成员");
        String groupname = getIntent().getStringExtra("group_name");
        if (!StringUtils.isEmpty(groupname)) {
            templateTitle.setTitleText(groupname);
        }
        templateTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> currentFriends = new ArrayList<>();
                // The owner is never put in memberList, so the ids handed to the chooser leave the
                // owner out.
                for (TIMUserProfileDetail item : memberList) {
                    currentFriends.add(item.getTimUserProfile().getIdentifier());
                }
                GroupChatStructureActivity.toActivity(GroupMemberListActivity.this, currentFriends,
                        false, false, CHOOSE_MEM_CODE
                );
            }
        });
        initHeadView();
    }

    private void initData() {
        identify = getIntent().getStringExtra("identify");
        // 获取成员
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, GroupMemberListActivity.this);
        groupMemberListAdapter = new GroupMemberListAdapter(GroupMemberListActivity.this, memberList, false);
        member_list.setAdapter(groupMemberListAdapter);
        member_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row occupies list position 0, so position 1 maps to memberList index
                // 0.
                FriendProfileActivity.toFriendProfileActivity(GroupMemberListActivity
                        .this, memberList.get(position - 1).getTimUserProfile()
                        .getIdentifier());
            }
        });
    }

    /**
     * 初始化快速查询
     *
     * @param arr
     */
    private void initQuickBar(String[] arr) {
        SlideBar bar = new SlideBar(this, arr);
        bar.setChooseStyle(SlideBar.STYLE.NONE);
        bar.setTextSize(10);
        bar.setChooseColor(Color.BLUE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        bar.setLayoutParams(lp);
        // Without this removal, every reload would stack another bar inside quick_rl.
        if (quickBar != null) {
            quick_rl.removeView(quickBar);
        }
        quickBar = bar;
        quick_rl.addView(bar);
        bar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String selectedLetter) {
                // Scans from the top and jumps to the first row whose first letter matches the
                // touched letter; a letter with no match leaves the selection unchanged.
                for (int i = 0; i < member_list.getCount(); i++) {
                    TIMUserProfileDetail profile = (TIMUserProfileDetail) member_list.getItemAtPosition(i);
                    if (profile != null && profile.getFirstLetter().equals(selectedLetter)) {
                        member_list.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    private void initHeadView() {
        headView = View.inflate(this, R.layout.item_group_member_head, null);
        avatar = (CircleImageView) headView.findViewById(R.id.avatar);
        blue_text_avatar = (TextView) headView.findViewById(R.id.blue_text_avatar);
        name = (TextView) headView.findViewById(R.id.name);
        group_owner_rl = (RelativeLayout) headView.findViewById(R.id.group_owner_rl);
        // Both clicks go to onClick, whose switch acts only on the group_owner_rl id.
        headView.setOnClickListener(this);
        group_owner_rl.setOnClickListener(this);
        member_list.addHeaderView(headView);
    }

    @Override
    public void onError(int code, String desc) {
        Toast.makeText(GroupMemberListActivity.this, desc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> result) {
        // A null result leaves the current list as it was.
        if (result == null)
            return;

        List<String> idlist = new ArrayList<>();
        for (TIMGroupMemberInfo item : result) {
            String identify = item.getUser();
            idlist.add(identify);
            if (TIMGroupMemberRoleType.Owner.equals(item.getRole())) {
                ownerId = identify;
            }
        }
        // Profiles for all member ids are fetched in one call; the callback below does the
        // rebuilding.
        FriendshipManagerPresenter managerPresenter = new FriendshipManagerPresenter(new FriendInfoView() {
            @Override
            public void showUserInfo(List<TIMUserProfile> profiles) {
                // Cleared first so a reload after an invite replaces the entries rather than
                // appending to them.
                memberList.clear();
                ArrayList<String> quickKeyArr = new ArrayList<>();
                for (int i = 0; i < profiles.size(); i++) {
                    TIMUserProfile item = profiles.get(i);
                    // Fallback when no member carried the Owner role: only if BooleanConfig.isBind
                    // holds and this group's id (the identify field, since the loop variable above
                    // is out of scope) equals userinfo's group id, the first profile whose
                    // Tag_Profile_Custom_Role bytes read as "超级管理员" becomes the owner. Once
                    // ownerId is set, later profiles take the else branch.
                    if (StringUtils.isEmpty(ownerId) &&
                            BooleanConfig.isBind(GroupMemberListActivity.this)
                            && identify.equals(userinfo.getTim_group_id())) {
                        byte[] byte_role = (byte[]) item.getCustomInfo()
                                .get("Tag_Profile_Custom_Role");
                        if (byte_role != null) {
                            String role = new String(byte_role);
                            if (!StringUtils.isEmpty(role) && "超级管理员".equals(role)) {
                                mGroupOwnerInfo = item;
                                ownerId = item.getIdentifier();
                                continue;
                            }
                        }

                    } else {
                        // The owner's profile feeds the header row and is kept out of the list.
                        if (ownerId.equals(item.getIdentifier())) {
                            mGroupOwnerInfo = item;
                            continue;
                        }
                    }

                    TIMUserProfileDetail detail = new TIMUserProfileDetail();
                    detail.setTimUserProfile(item);
                    // The first pinyin letter is uppercased, and anything that is not exactly one
                    // Latin letter becomes "#": "z" gives "Z", while a digit such as "7" gives
                    // "#".
                    String key = PingyinUtil.getPinYinFirstLetter(item.getNickName()).toUpperCase();
                    if (!key.matches("[a-zA-Z]")) {
                        key = "#";
                    }
                    // Each distinct key is added once, in first-seen order until the sort below.
                    if (!quickKeyArr.contains(key)) {
                        quickKeyArr.add(key);
                    }
                    detail.setFirstLetter(key.toUpperCase());
                    memberList.add(detail);

                }
                // Runs after the loop so the header shows whatever owner the loop found, or is
                // hidden when none was found.
                refreshGroupOwnerView();
                pinyinComparator = new PinyinComparatorUtil();
                // The same comparator sorts both the bar letters and the member rows before the
                // adapter is told to redraw.
                Collections.sort(quickKeyArr, pinyinComparator);
                initQuickBar(quickKeyArr.toArray(new String[quickKeyArr.size()]));
                Collections.sort(memberList, pinyinComparator);
                groupMemberListAdapter.notifyDataSetChanged();
            }
        });
        managerPresenter.searchUserInfo(idlist);
    }

    private void refreshGroupOwnerView() {
        // With no owner profile found, the owner row is hidden and the avatar and name are left as
        // they were.
        if (mGroupOwnerInfo == null) {
            group_owner_rl.setVisibility(View.GONE);
            return;
        }
        String own_name = mGroupOwnerInfo.getNickName();
        // Falls back to the identifier when the nickname is empty; the text from
        // cutStringFromEnd(own_name, 2) is passed alongside the face URL for the avatar views.
        own_name = StringUtils.isEmpty(own_name) ? mGroupOwnerInfo
                .getIdentifier() : own_name;
        AvatarShow.setUserIcon(avatar, blue_text_avatar,
                mGroupOwnerInfo.getFaceUrl(),
                StringUtils.cutStringFromEnd(own_name, 2));
        name.setText(own_name);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_owner_rl:
                FriendProfileActivity.toFriendProfileActivity(GroupMemberListActivity.this, ownerId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for CHOOSE_MEM_CODE is acted on; any other code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case CHOOSE_MEM_CODE:
                        ArrayList<String> selected_ids = data.getStringArrayListExtra("select");
                        ArrayList<String> toSelectIds = new ArrayList<>();
                        // Chosen ids already present in memberList are dropped, so only new ids
                        // are invited: chosen [a, b] with a already listed invites only [b].
                        if (selected_ids.size() > 0) {
                            for (String item : selected_ids) {
                                boolean isOld = false;
                                for (TIMUserProfileDetail detail : memberList) {
                                    if (item.equals(detail.getTimUserProfile().getIdentifier())) {
                                        isOld = true;
                                        break;
                                    }
                                }
                                if (!isOld) {
                                    toSelectIds.add(item);
                                }
                            }
                        }
                        // Failure only shows a toast, and the list stays as it is.
                        GroupManagerPresenter.inviteGroup(identify, toSelectIds, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(GroupMemberListActivity.this, getString(R.string.chat_setting_invite_error), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                                Toast.makeText(GroupMemberListActivity.this, getString(R.string.chat_setting_invite_success), Toast.LENGTH_SHORT).show();
                                // Reloading through this activity's callback rebuilds memberList,
                                // the owner header and the letter bar.
                                TIMGroupManagerExt.getInstance().getGroupMembers(identify, GroupMemberListActivity.this);
                            }
                        });
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_group_member_list;
    }
}
