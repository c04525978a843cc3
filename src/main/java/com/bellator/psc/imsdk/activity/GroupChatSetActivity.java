/*
 * Drives the group settings screen for one IM group whose id arrives as the "identify" intent
 * extra. Group details and the member list load asynchronously: details go through the presenter
 * into showGroupInfo, and members go from the SDK into onSuccess, then through a profile lookup
 * into memberList and the grid adapter. Switches change mute, pin-to-top and join-verification
 * settings, and rows open the screens for editing the name, changing the avatar, showing the
 * business card, listing members, and adding or removing members. Results come back through
 * onActivityResult, and group join events from GroupEvent trigger the same refresh of details and
 * members.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.OnItemClickListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UploadBean;
import com.bellator.psc.imsdk.adapter.GroupMemberAdapter;
import com.bellator.psc.imsdk.event.GroupEvent;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.presenter.GroupInfoPresenter;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.imsdk.viewfeatures.GroupInfoView;
import com.bellator.psc.listener.DialogTypeListener;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.okhttp3.OkHttpUtilUsage;
import com.bellator.psc.util.okhttp3.RetrofitListener;
import com.bellator.psc.view.CustomGridView;
import com.bellator.psc.view.SwitchButton;
import com.bellator.psc.view.dialog.ExitGroupDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * Acts as the click handler for the settings rows, the view for group details, the SDK callback
 * for the member fetch and an observer of GroupEvent, so several asynchronous paths end up
 * updating the same fields.
 */
public class GroupChatSetActivity extends BaseActivity implements View.OnClickListener, GroupInfoView, TIMValueCallBack<List<TIMGroupMemberInfo>>, Observer {

    private static final String TAG = "GroupChatSet";
    private CustomGridView friend_gv;
    private RelativeLayout group_name_rl;
    private TextView group_name;
    private TextView group_notice;
    private SwitchButton message_notice_set;
    private SwitchButton chat_top_set;
    private RelativeLayout empty_chat_rl;
    private TextView btnDel;
    private String identify;
    /**
     * Stays null until the first showGroupInfo call, so onClick refuses to act before it arrives.
     */
    private TIMGroupDetailInfo info;
    private FrameLayout fl_group_avatar;
    private CircleImageView group_avatar;
    private CircleImageView avatar_edit;
    private GroupInfoPresenter groupInfoPresenter;
    private TextView tv_group_avatar;
    /**
     * Read once in initData and captured by the presenter that resetGroupData creates on its first
     * call.
     */
    private boolean isInGroup;
    private boolean isGroupOwner;
    private GroupMemberAdapter groupMemberAdapter;
    private TextView group_number;
    /**
     * Holds the user profiles of all group members. The adapter, the grid click handler,
     * modifyOwner and the invite filter all read this list, and onSuccess replaces its contents.
     */
    ArrayList<TIMUserProfile> memberList = new ArrayList<>();
    private TextView group_avatar_edit;
    /**
     * Set to the id of the member whose role is Owner in the latest member fetch; stays null until
     * one has been seen.
     */
    private String PublicGroupOwnerId;
    private LinearLayout group_mem_ll;
    private RelativeLayout group_vcode_rl;
    private LinearLayout join_verify_ll;
    private SwitchButton join_verify_bt;
    /**
     * Mirrors the list of pinned conversation ids saved under the "message_top" preference key,
     * and is written back whole on every toggle.
     */
    private ArrayList<String> topList = new ArrayList<>();
    /**
     * Works out membership and role from the cached GroupInfo, starts both asynchronous loads, and
     * wires the switches and the member grid.
     */
    private void initData() {
        isInGroup = GroupInfo.getInstance().isInGroup(identify);
        TIMGroupMemberRoleType role = GroupInfo.getInstance().getRole(identify);
        isGroupOwner = TIMGroupMemberRoleType.Owner.equals(role);

        // Member fetch whose result arrives in this activity's
        // onSuccess(List<TIMGroupMemberInfo>).
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);

        resetGroupData();

        // A checked switch means muted: the member's receive option is set to ReceiveNotNotify,
        // and an unchecked switch restores ReceiveAndNotify. Failures are only logged, so the
        // switch can disagree with the server.
        message_notice_set.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(identify, IMUserInfo.getInstance().getId());
                param.setReceiveMessageOpt(isChecked ? TIMGroupReceiveMessageOpt.ReceiveNotNotify : TIMGroupReceiveMessageOpt.ReceiveAndNotify);
                TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e(TAG, "modifyMemberInfo failed, code:" + i + "|msg: " + s);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "modifyMemberInfo succ");
                    }
                });
            }
        });
        //置顶开关按钮
        ArrayList<String> top_lists = (ArrayList<String>) PreferenceUtils.readObject(GroupChatSetActivity.this, "message_top", null);
        // The initial check state is set before the listener below is attached, so restoring it
        // does not re-save the list or add a duplicate id.
        if (top_lists != null) {
            topList.addAll(top_lists);
            for (String str : topList) {
                if (str.equals(identify)) {
                    chat_top_set.setChecked(true);
                }
            }
        }
        // Adds or removes this group's id and persists the whole list each time the switch flips.
        chat_top_set.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    topList.add(identify);
                } else {
                    topList.remove(identify);
                }
                PreferenceUtils.saveObject(GroupChatSetActivity.this, topList, "message_top");
            }
        });

        groupMemberAdapter = new GroupMemberAdapter(this, memberList, role);
        friend_gv.setAdapter(groupMemberAdapter);
        // Positions past the shown members stand for action cells. With more than 4 members,
        // position 4 is add and position 5 is remove; with 4 or fewer, add sits at size and remove
        // at size plus one. For example, 3 members put add at 3 and remove at 4, and 6 members put
        // add at 4 and remove at 5.
        friend_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> identifier = new ArrayList<>();
                if ((position == 4 && memberList.size() > 4) || (position == memberList.size() && memberList.size() <= 4)) {
                    // Passes the current member ids to the picker so they can be shown as already
                    // chosen; the selection comes back as REQ_ADD_MEMBER.
                    for (TIMUserProfile s : memberList) {
                        identifier.add(s.getIdentifier());
                    }
                    GroupChatStructureActivity.toActivity(GroupChatSetActivity.this, identifier, false, false, REQ_ADD_MEMBER);
                } else if ((position == 5 && memberList.size() > 4) || (position == memberList.size() + 1 && memberList.size() <= 4)) {
                    ChooseMemberActivity.toChooseMemberActivity(GroupChatSetActivity.this, identify, REQ_DEL_MEMBER);
                } else {
                    FriendProfileActivity.toFriendProfileActivity(GroupChatSetActivity.this, memberList.get(position).getIdentifier());
                }

            }
        });

        // Checked requires approval to join (TIM_GROUP_ADD_AUTH), and unchecked lets anyone join
        // (TIM_GROUP_ADD_ANY).
        join_verify_bt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TIMGroupAddOpt groupAddOpt = isChecked ? TIMGroupAddOpt.TIM_GROUP_ADD_AUTH : TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
                GroupManagerPresenter.joinGroupVerify(groupAddOpt, identify, null);
            }
        });
    }

    /**
     * Binds the views and registers this activity as the click listener. It uses identify, so
     * onCreate must read the intent extra before calling it.
     */
    private void initView() {
        TemplateTitle title = findViewById(R.id.contact_antionbar);
        title.setTitleText("群设置");
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button reopens the group chat explicitly before finishing, instead of
                // relying on the back stack.
                ChatActivity.navToChat(GroupChatSetActivity.this, identify, TIMConversationType.Group, null);
                GroupChatSetActivity.this.finish();
            }
        });

        friend_gv = findViewById(R.id.friend_gv);
        group_name_rl = findViewById(R.id.group_name_rl);
        group_name = findViewById(R.id.group_name);
        group_vcode_rl = findViewById(R.id.group_vcode_rl);
        group_notice = findViewById(R.id.group_notice);
        message_notice_set = findViewById(R.id.message_notice_set);
        chat_top_set = findViewById(R.id.chat_top_set);
        empty_chat_rl = findViewById(R.id.empty_chat_rl);
        btnDel = findViewById(R.id.btnDel);
        group_number = findViewById(R.id.group_number);
        fl_group_avatar = findViewById(R.id.fl_group_avatar);
        tv_group_avatar = findViewById(R.id.tv_group_avatar);
        group_avatar = findViewById(R.id.group_avatar);
        group_avatar_edit = findViewById(R.id.group_avatar_edit);
        avatar_edit = findViewById(R.id.avatar_edit);
        group_mem_ll = findViewById(R.id.group_mem_ll);

        join_verify_ll = findViewById(R.id.join_verify_ll);
        join_verify_bt = findViewById(R.id.join_verify_bt);

        // Hides the business card row only when the account is bound and this group is the user's
        // own group from userinfo; otherwise the row shows.
        group_vcode_rl.setVisibility(BooleanConfig.isBind(mContext) && identify.equals(userinfo.getTim_group_id())?View.GONE:View.VISIBLE);
        group_name_rl.setOnClickListener(this);
        group_vcode_rl.setOnClickListener(this);
        empty_chat_rl.setOnClickListener(this);
        btnDel.setOnClickListener(this);
        fl_group_avatar.setOnClickListener(this);
        group_mem_ll.setOnClickListener(this);
        group_avatar_edit.setOnClickListener(this);
    }

    /**
     * Request codes that onActivityResult switches on, keeping each launched screen's result
     * apart.
     */
    final private int REQ_CHANGE_NAME = 100;
    final private int REQ_CHANGE_INTRO = 200;
    final private int REQ_ADD_MEMBER = 300;
    final private int REQ_DEL_MEMBER = 400;// 删除成员
    final private int REQ_CHANGE_AVATAR = 500;// 修改群头像

    @Override
    public void onClick(View v) {
        // All branches below read group details, which arrive asynchronously, so clicks before the
        // first showGroupInfo only show a toast.
        if (info == null) {
            ToastUtil.showToast(mContext, "未获取到群信息");
            return;
        }
        switch (v.getId()) {

            case R.id.empty_chat_rl:
                // The bottom sheet has a single entry. Choosing it shows a loading dialog and asks
                // OtherMessageEvent to clear this group's history; the dialog is not dismissed
                // here.
                AlertUtils.showBottomAlert(mContext, new String[]{"清空聊天记录",}, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            case 0:
                                CustomDialogUtils.showLoadingDialog(mContext, null);
                                OtherMessageEvent.getInstance().clearAllMessage(identify);
                                break;

                        }
                    }
                });
                break;
            case R.id.btnDel:
                quitGroupDialog();
                break;
            // Falls through on purpose so the edit label and the avatar frame open the same avatar
            // flow.
            case R.id.group_avatar_edit:

            case R.id.fl_group_avatar:
                // Snapshots whichever avatar is visible, the loaded image or the text placeholder,
                // into a file and hands its path, the group name, id and member count to the
                // avatar chooser. The drawing cache is switched off again right after the snapshot
                // is taken.
                if (group_avatar.getVisibility() == View.VISIBLE) {
                    group_avatar.setDrawingCacheEnabled(true);
                    String path = FileUtil.createFile(group_avatar.getDrawingCache(), "group_url");
                    startActivityForResult(new Intent(this, ChooseAvatarActivity.class)
                            .putExtra("group_name", info.getGroupName())
                            .putExtra("group_url", path)
                            .putExtra("group_id", info.getGroupId())
                            .putExtra("group_num", "" + info.getMemberNum()), REQ_CHANGE_AVATAR);
                    group_avatar.setDrawingCacheEnabled(false);
                } else {
                    tv_group_avatar.setDrawingCacheEnabled(true);
                    String path = FileUtil.createFile(tv_group_avatar.getDrawingCache(), "group_url");
                    startActivityForResult(new Intent(this, ChooseAvatarActivity.class)
                            .putExtra("group_name", info.getGroupName())
                            .putExtra("group_url", path)
                            .putExtra("group_id", info.getGroupId())
                            .putExtra("group_num", "" + info.getMemberNum()), REQ_CHANGE_AVATAR);
                    tv_group_avatar.setDrawingCacheEnabled(false);
                }
                break;
            case R.id.group_mem_ll:
                startActivity(new Intent(GroupChatSetActivity.this, GroupMemberListActivity.class)
                        .putExtra("identify", identify)
                        .putExtra("group_name", info.getGroupName()));
                break;
            case R.id.group_vcode_rl:
                String name = info.getGroupName();
                String groupId = info.getGroupId();
                String faceUrl = info.getFaceUrl();
                String group_num = info.getMemberNum() + "";
                // The last argument is "enterprise" when this group matches the user's own group
                // id, and "group" otherwise.
                BusinessCardActivity.toBusinessCardActivity(mContext,name, groupId, faceUrl, group_num,
                        userinfo!=null && userinfo.getTim_group_id()!=null && userinfo.getTim_group_id().equals(identify)?"enterprise":"group");
                break;
            case R.id.group_name_rl:
                // A null or empty name is normalised to "" before it is handed to the edit screen.
                String curName = info.getGroupName();
                if (StringUtils.isEmpty(curName)) {
                    curName = "";
                }
                EditActivity.navToEdit(GroupChatSetActivity.this, getString(R.string.chat_setting_change_group_name),
                        curName, REQ_CHANGE_NAME, new EditActivity.EditInterface() {
                            // The edit screen supplies the SDK callback, so it learns whether the
                            // rename succeeded. The new text returns through REQ_CHANGE_NAME in
                            // onActivityResult.
                            @Override
                            public void onEdit(String modifyContent, TIMCallBack callBack) {
                                TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(identify);
                                param.setGroupName(modifyContent);
                                TIMGroupManagerExt.getInstance().modifyGroupInfo(param, callBack);
                            }
                        }, 20);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extra must be read before initView and initData, which both use identify.
        super.onCreate(savedInstanceState);

        identify = getIntent().getStringExtra("identify");
        initView();
        initData();
        // Registered after setup; onDestroy removes the registration so GroupEvent does not keep a
        // reference to a finished activity.
        GroupEvent.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        GroupEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void quitGroupDialog() {
        // The dialog's dismiss mode depends on the button text, which refreshOwnerView sets to
        // "解散群" only for the owner of a Public group.
        ExitGroupDialog exitGroupDialog = new ExitGroupDialog(mContext, btnDel.getText().toString().equals("解散群"), R.style.BottomDialog);
        exitGroupDialog.setDialogTypeListener(new DialogTypeListener() {
            @Override
            public void firstChooseListener() {

            }

            @Override
            public void secondeChooseListener() {
                // An owner of any non-Private group transfers ownership and leaves if anyone else
                // is in the group, and dismisses the group when alone. Everyone else simply quits.
                // For example, a Public group owner with memberList of 3 goes to modifyOwner, and
                // with a count of 1 goes to dismissGroup.
                if (!"Private".equals(info.getGroupType()) && isGroupOwner) {                      //群主操作
                    if (memberList.size() > 1 || info.getMemberNum() > 1) {//转让群
                        modifyOwner();
                    } else {//解散群
                        dismissGroup();
                    }
                } else {
                    exitGroup();// 退群
                }
            }


        });
        exitGroupDialog.show();

    }

    private void dismissGroup() {
        // On success the activity reports RESULT_OK and finishes, so the caller can react to the
        // group being gone.
        GroupManagerPresenter.dismissGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError code" + i + " msg " + s);
                ToastUtil.showToast(mContext, "解散群失败");
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupChatSetActivity.this, getString(R.string.chat_setting_dismiss_succ), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // 转让群
    private void modifyOwner() {
        // Picks the last member in list order whose id differs from the owner's id. If no such
        // member exists, it returns without doing anything.
        String newOwner = "";
        for (TIMUserProfile s : memberList) {
            if (!PublicGroupOwnerId.equals(s.getIdentifier()))
                newOwner = s.getIdentifier();
        }
        if (StringUtils.isEmpty(newOwner)) {
            return;
        }
        GroupManagerPresenter.modifyOwner(identify, newOwner, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError code" + i + " msg " + s);
            }

            @Override
            public void onSuccess() {
                // Leaves the group only after the ownership transfer succeeds; a failed transfer
                // is only logged and the user stays in the group.
                exitGroup();
            }
        });
    }

    // 退群
    private void exitGroup() {
        // Quits the group; on success it reports RESULT_OK and closes the screen, and on failure
        // it shows a toast and stays.
        GroupManagerPresenter.quitGroup(identify, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onError code" + i + " msg " + s);
                ToastUtil.showToast(mContext, "退出群聊失败");
            }

            @Override
            public void onSuccess() {
                Toast.makeText(GroupChatSetActivity.this, getString(R.string.chat_setting_quit_succ), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void showGroupInfo(List<TIMGroupDetailInfo> result) {
        // Also closes any loading dialog opened by the avatar upload flow, because that flow ends
        // with resetGroupData landing here.
        CustomDialogUtils.dismissLoadingDialog();
        // The presenter was created with a single group id, so only the first result is used.
        info = result.get(0);
        group_name.setText(info.getGroupName());
        group_notice.setText(info.getGroupNotification());
        group_number.setText(info.getMemberNum() + "人");
        String group_url = info.getFaceUrl();
        // Without a face URL, a text avatar built from the group name by
        // StringUtils.cutStringFromEnd with 2 replaces the image.
        if (!TextUtils.isEmpty(group_url)) {
            group_avatar.setVisibility(View.VISIBLE);
            tv_group_avatar.setVisibility(View.GONE);
            ImageLoaderUtil.disPlay(group_url, group_avatar, R.drawable.avatar_blue, null);
        } else {
            group_avatar.setVisibility(View.GONE);
            tv_group_avatar.setVisibility(View.VISIBLE);
            String name = info.getGroupName();
            name = StringUtils.cutStringFromEnd(name, 2);
            tv_group_avatar.setText(name);
        }
        TIMGroupReceiveMessageOpt messageOpt = GroupInfo.getInstance().getMessageOpt(identify);
        // Both ReceiveNotNotify and NotReceive show as muted; only ReceiveAndNotify leaves the
        // switch off.
        switch (messageOpt) {
            case ReceiveAndNotify:
                message_notice_set.setChecked(false);
                break;
            case ReceiveNotNotify:
            case NotReceive:
                message_notice_set.setChecked(true);
                break;
        }

        // The join-verification state is only loaded for the owner of a Public group, the same
        // case in which refreshOwnerView shows that row. TIM_GROUP_ADD_FORBID is shown as checked.
        if (info != null && info.getGroupType().equals("Public") && isGroupOwner) {
            TIMGroupAddOpt groupAddOpt = info.getGroupAddOpt();
            switch (groupAddOpt) {
                case TIM_GROUP_ADD_ANY:
                    join_verify_bt.setChecked(false);
                    break;
                case TIM_GROUP_ADD_AUTH:
                case TIM_GROUP_ADD_FORBID:
                    join_verify_bt.setChecked(true);
                    break;
            }
        }

        refreshOwnerView();
    }

    /**
     * Only the owner can tap the avatar and name rows or see the edit badge. Clickable is set to
     * false for everyone else, so the shared onClick never receives those clicks.
     */
    private void refreshOwnerView() {
        if (isGroupOwner) {
            group_avatar.setClickable(true);
            fl_group_avatar.setClickable(true);
            group_avatar_edit.setClickable(true);
            group_name_rl.setClickable(true);
            avatar_edit.setVisibility(View.VISIBLE);
            // Only Public groups show the join-verification row and the dismiss label; other group
            // types show "退出群聊" even for the owner.
            if (info != null && info.getGroupType().equals("Public")) {
                join_verify_ll.setVisibility(View.VISIBLE);
                btnDel.setText("解散群");
            } else {
                join_verify_ll.setVisibility(View.GONE);
                btnDel.setText("退出群聊");
            }

        } else {
            group_avatar.setClickable(false);
            fl_group_avatar.setClickable(false);
            group_avatar_edit.setClickable(false);
            group_name_rl.setClickable(false);
            avatar_edit.setVisibility(View.GONE);
            join_verify_ll.setVisibility(View.GONE);
            btnDel.setText("退出群聊");
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    // 获取群内成员的资料并更新view
    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupDetailInfos) {
        // Collects every member id, records the owner's id on the way, and then turns the ids into
        // full profiles.
        if (timGroupDetailInfos == null) {
            return;
        }

        ArrayList<String> userIdList = new ArrayList<>();

        for (TIMGroupMemberInfo info : timGroupDetailInfos) {
            userIdList.add(info.getUser());
            if (TIMGroupMemberRoleType.Owner.equals(info.getRole())) {
                PublicGroupOwnerId = info.getUser();
            }
        }

        // The profile callback replaces memberList wholesale and refreshes the grid. The grid
        // order therefore follows the profile lookup result, not the member list.
        FriendshipManagerPresenter friendshipManagerPresenter = new FriendshipManagerPresenter(new FriendInfoView() {
            @Override
            public void showUserInfo(List<TIMUserProfile> list) {
                memberList.clear();
                memberList.addAll(list);
                groupMemberAdapter.notifyDataSetChanged();
            }
        });

        friendshipManagerPresenter.searchUserInfo(userIdList);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHANGE_NAME:
                    String content = data.getStringExtra("result");
                    group_name.setText(content);
                    break;
                case REQ_CHANGE_INTRO:
                    content = data.getStringExtra("result");
                    group_notice.setText(content);
                    break;
                case REQ_ADD_MEMBER:
                    // Keeps only the picked ids not already in memberList. For example, with
                    // members A and B, a selection of A and C invites only C.
                    ArrayList<String> invitedIds = data.getStringArrayListExtra("select");
                    ArrayList<String> removeList = new ArrayList<>();
                    if (invitedIds.size() > 0) {
                        for (String s : invitedIds) {
                            boolean isContain = false;
                            for (TIMUserProfile sf : memberList) {
                                if (s.equals(sf.getIdentifier())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain) {
                                removeList.add(s);
                            }
                        }
                    }

                    GroupManagerPresenter.inviteGroup(identify, removeList, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            Toast.makeText(GroupChatSetActivity.this, getString(R.string.chat_setting_invite_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                            // A Public group only shows a success toast. Other groups reload the
                            // details and the member list right away.
                            if (info != null && info.getGroupType().equals("Public")) {
                                Toast.makeText(GroupChatSetActivity.this, getString(R.string.chat_setting_invite_success), Toast.LENGTH_SHORT).show();
                            } else {
                                resetGroupData();
                                TIMGroupManagerExt.getInstance().getGroupMembers(identify, GroupChatSetActivity.this);
                            }
                        }
                    });
                    break;
                case REQ_DEL_MEMBER:
                    ArrayList<String> selectIds = data.getStringArrayListExtra("select");
                    // Removes the picked ids, then reloads the details and member list on success,
                    // so memberList and the owner id are rebuilt from the server.
                    TIMGroupManagerExt.DeleteMemberParam deleteMemberParam = new TIMGroupManagerExt.DeleteMemberParam(identify, selectIds);
                    TIMGroupManagerExt.getInstance().deleteGroupMember(deleteMemberParam, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                        @Override
                        public void onError(int i, String s) {
                            Toast.makeText(GroupChatSetActivity.this, getString(R.string.group_member_del_err), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                            Toast.makeText(GroupChatSetActivity.this, getString(R.string.group_member_del_succ), Toast.LENGTH_SHORT).show();
                            resetGroupData();
                            TIMGroupManagerExt.getInstance().getGroupMembers(identify, GroupChatSetActivity.this);
                        }
                    });
                    break;
                case REQ_CHANGE_AVATAR:
                    // The chooser returns a local file path. Upload starts only if that file still
                    // exists; otherwise a toast reports the missing image.
                    String group_url = data.getStringExtra("filePath");
                    File file = new File(group_url);
                    if (file.exists()) {
                        uploadFile(file, "1");
                    } else {
                        ToastUtil.showToast(mContext, getString(R.string.title_icon_null));
                    }
                    break;

            }
        }
    }


    /**
     * 上传文件
     *
     * @param file
     */
    private void uploadFile(File file, String order) {
        // Shows a loading dialog that stays open across the upload, the face URL change and the
        // detail reload, and is closed by showGroupInfo or by any failure branch. Both callbacks
        // are posted through handler before touching views and dialogs.
        CustomDialogUtils.showLoadingDialog(mContext, "正在上传,请稍后");
        OkHttpUtilUsage.uploadFile(this, file, order, "1", new RetrofitListener<UploadBean>() {
            @Override
            public void onSuccess(final UploadBean upload) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The server can reply with a failed result or an empty data block; each
                        // case closes the dialog and reports its own message.
                        if (upload.isResult()) {
                            if (upload.getData() != null) {
                                String path = upload.getData().getSrc();
                                handleIdentityUpload(path);
                            } else {
                                ToastUtil.showToast(mContext, R.string.data_null);
                                CustomDialogUtils.dismissLoadingDialog();
                            }
                        } else {
                            CustomDialogUtils.dismissLoadingDialog();
                            ToastUtil.showToast(mContext, upload.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onError(final String description) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(mContext, description);
                        CustomDialogUtils.dismissLoadingDialog();
                    }
                });
            }
        });

    }

    /**
     * 上传头像反馈
     *
     * @param identityPath 头像路径
     */
    public void handleIdentityUpload(String identityPath) {
        // Sets the uploaded path as the group's face URL. On success, resetGroupData reloads the
        // details, which updates the avatar and closes the dialog. An empty path only closes the
        // dialog.
        if (!StringUtils.isEmpty(identityPath)) {
            TIMGroupManagerExt.ModifyGroupInfoParam param = new TIMGroupManagerExt.ModifyGroupInfoParam(identify);
            param.setFaceUrl(identityPath);
            TIMGroupManagerExt.getInstance().modifyGroupInfo(param, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    CustomDialogUtils.dismissLoadingDialog();
                    ToastUtil.showToast(mContext, "修改群头像失败");
                }

                @Override
                public void onSuccess() {
                    resetGroupData();
                }
            });

        } else {
            CustomDialogUtils.dismissLoadingDialog();
        }

    }

    /**
     * Creates the presenter once with this group's id and the membership flag from initData; later
     * calls reuse it and just fetch the details again.
     */
    private void resetGroupData() {
        if (groupInfoPresenter == null) {
            groupInfoPresenter = new GroupInfoPresenter(this, Collections.singletonList(identify), isInGroup);
        }
        groupInfoPresenter.getGroupDetailInfo();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only JOIN notifications are handled: they reload the details and the member list, and
        // every other event type is ignored.
        if (observable instanceof GroupEvent && data instanceof GroupEvent.NotifyCmd) {
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            if (GroupEvent.NotifyType.JOIN == cmd.type) {
                resetGroupData();
                TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);
            }
        }
    }
}
