/*
 * Lets the user pick friends from the list held by FriendshipInfo, then either starts a chat or
 * group creation, or returns the newly picked ids to the caller. onCreate reads the launch extras,
 * marks friends whose ids arrived in "selected", and wires row taps, select-all and save. Each of
 * these changes both selectList and the selected flag stored on the FriendProfile objects, then
 * refreshes the adapter and the bottom bar. Because the flags live on profiles obtained from
 * FriendshipInfo, onDestroy resets them for every profile in selectList and alreadySelectList.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.adapter.ChooseFriendAdapter;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class ChooseFriendActivity extends BaseActivity {
    private CustomListView mGroupListView;
    private ChooseFriendAdapter mGroupListAdapter;
    private TextView choose_num;
    private TextView choose_save;
    private boolean isAllChoose;
    private ImageView choose_all_img;
    private List<FriendProfile> selectList = new ArrayList<>();
    /**
     * Ids passed in by the caller. In non-create mode these ids are left out of the returned
     * result.
     */
    private List<String> mAlreadySelect = new ArrayList<>();
    private List<FriendProfile> alreadySelectList = new ArrayList<>();//deal friend has selected,if these was selected,can't unselect

    private boolean isCancelble;
    private boolean isCreate;
    private boolean isCreateGroup;

    /**
     * Puts no isCreateGroup extra, so onCreate reads false and, in create mode, a single pick
     * starts a one-to-one chat.
     */
    public static void toChooseFriendActivity(Activity context, ArrayList<String> selected, int requestCode, boolean isCreate, boolean isCancelble) {
        Intent intent = new Intent(context, ChooseFriendActivity.class);
        intent.putStringArrayListExtra("selected", selected);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("isCancelble", isCancelble);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * With isCreateGroup true, a single pick in create mode goes to group creation instead of
     * starting a chat.
     */
    public static void toChooseFriendActivity(Activity context, ArrayList<String> selected, int requestCode, boolean isCreate, boolean isCancelble, boolean isCreateGroup) {
        Intent intent = new Intent(context, ChooseFriendActivity.class);
        intent.putStringArrayListExtra("selected", selected);
        intent.putExtra("isCreate", isCreate);
        intent.putExtra("isCancelble", isCancelble);
        intent.putExtra("isCreateGroup", isCreateGroup);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundles) {
        super.onCreate(bundles);
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selected");
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        isCancelble = getIntent().getBooleanExtra("isCancelble", false);
        isCreateGroup = getIntent().getBooleanExtra("isCreateGroup", false);

        if (selected != null) {
            mAlreadySelect.addAll(selected);
        }
        // The selected flag is set directly on these profile objects, and the adapter is built on
        // this same list.
        final List<FriendProfile> mFriendsList = FriendshipInfo.getInstance().getFriendsList();


        RelativeLayout chooseView = (RelativeLayout) findViewById(R.id.choose_view);
        LinearLayout noFriend = (LinearLayout) findViewById(R.id.no_friend);
        TextView addFriend = (TextView) findViewById(R.id.add_friend);
        // An empty list shows only the no-friend panel, whose link opens AddFriendMainActivity and
        // closes this screen.
        chooseView.setVisibility(mFriendsList.size() > 0 ? View.VISIBLE : View.GONE);
        noFriend.setVisibility(mFriendsList.size() > 0 ? View.GONE : View.VISIBLE);
        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AddFriendMainActivity.class));
                finish();
            }
        });


        // Each passed id is matched against every friend. selectList is guarded by contains, so a
        // friend enters it once even if its id is passed twice.
        for (String friend : mAlreadySelect) {
            for (FriendProfile friendProfile : mFriendsList) {
                if (friend.equals(friendProfile.getIdentify())) {
                    friendProfile.setIsSelected(true);
                    alreadySelectList.add(friendProfile);
                    if (!selectList.contains(friendProfile)) {
                        selectList.add(friendProfile);
                    }
                }
            }
        }

        // This uses >= rather than a containment check. With no friends, 0 >= 0 makes it true;
        // with 3 friends and 3 matched ids it is also true.
        isAllChoose = selectList.size() >= mFriendsList.size();
        choose_all_img = (ImageView) findViewById(R.id.choose_all_img);
        choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);


        mGroupListView = (CustomListView) findViewById(R.id.groupList);
        mGroupListAdapter = new ChooseFriendAdapter(this, mFriendsList, true);
        mGroupListView.setAdapter(mGroupListAdapter);
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendProfile data = mFriendsList.get(position);
                // Pre-selected friends ignore taps unless the caller allowed cancelling them.
                if (alreadySelectList.contains(data) && !isCancelble) {
                    return;
                }
                onSelect(data, mFriendsList);
                // Rows draw from the profile's selected flag, so the adapter is refreshed after
                // onSelect flips it.
                mGroupListAdapter.notifyDataSetChanged();
            }
        });
        mGroupListAdapter.notifyDataSetChanged();

        choose_num = (TextView) findViewById(R.id.choose_num);
        choose_save = (TextView) findViewById(R.id.choose_save);
        refreshBottomView(mFriendsList);

        choose_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In create mode, one pick goes to group creation if isCreateGroup is set, and
                // otherwise starts a C2C chat with that friend's profile. Two or more picks always
                // go to group creation. Zero picks just finish, though save is disabled at zero.
                if (isCreate) {
                    if (selectList.size() == 1) {
                        if (isCreateGroup) {
                            CreateGroupDetailActivity.toGroupDetailActivity(ChooseFriendActivity.this, getGroupFaceUrl(), getSelectIds());
                        } else {
                            OtherMessageEvent.getInstance().startChat(selectList.get(0).getProfile(), OtherMessageEvent.NotifyType.C2Chat);
                        }

                    } else if (selectList.size() > 1) {
                        CreateGroupDetailActivity.toGroupDetailActivity(ChooseFriendActivity.this, getGroupFaceUrl(), getSelectIds());
                    }
                } else {
                    // Only ids not passed in are returned. For example, passed ["a"] with a and b
                    // selected returns ["b"]. If nothing is new, no result is set and the caller
                    // gets the default RESULT_CANCELED.
                    ArrayList<String> selectArray = getSelectIds();
                    if (selectArray != null && selectArray.size() > 0) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("select", selectArray);
                        setResult(RESULT_OK, intent);
                    }
                }
                // Every save path closes the screen, including the one that sets no result.
                finish();
            }
        });

        LinearLayout choose_all = (LinearLayout) findViewById(R.id.choose_all);

        choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locked friends are skipped when isCancelble is false, so deselecting all leaves
                // them counted. For example, with 5 friends and 2 locked, the count drops to 2,
                // not 0.
                isAllChoose = !isAllChoose;
                choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);

                for (FriendProfile data : mFriendsList) {
                    if (alreadySelectList.contains(data) && !isCancelble) {
                        continue;
                    }
                    if (isAllChoose) {
                        if (!selectList.contains(data)) {
                            selectList.add(data);
                        }
                    } else {
                        selectList.remove(data);
                    }
                    data.setIsSelected(isAllChoose);

                }
                mGroupListAdapter.notifyDataSetChanged();
                refreshBottomView(mFriendsList);
            }
        });
    }

    /**
     * The count label shows selectList's size, and save is enabled only when at least one friend
     * is picked.
     */
    private void refreshBottomView(List<FriendProfile> mFriendsList) {
        choose_num.setText(selectList.size() + "");
        choose_save.setEnabled(selectList.size() > 0);
    }

    /**
     * Builds the images for a group face. The first entry comes from the current user: the face
     * URL if present, otherwise StringUtils.cutStringFromEnd(nickname, 2). Up to three selected
     * friends are then added the same way. An entry is skipped when both its URL and its name are
     * empty, so the list holds at most four items and possibly fewer.
     */
    private ArrayList<String> getGroupFaceUrl() {
        ArrayList<String> mFaceUrlList = new ArrayList<>();
        TIMUserProfile userProfile = IMUserInfo.getInstance().getTimUserProfile();
        String faceUrl = userProfile.getFaceUrl();
        if (!StringUtils.isEmpty(faceUrl)) {
            mFaceUrlList.add(faceUrl);
        } else {
            String nickName = userProfile.getNickName();
            if (!StringUtils.isEmpty(nickName)) {
                mFaceUrlList.add(StringUtils.cutStringFromEnd(nickName, 2));
            }
        }
        // Both bounds stop the loop at three friends or at the end of selectList, whichever comes
        // first.
        for (int i = 0; i < 3 && selectList.size() > i; i++) {
            FriendProfile friendProfile = selectList.get(i);
            String friendFaceUrl = friendProfile.getAvatarUrl();
            if (!StringUtils.isEmpty(friendFaceUrl)) {
                mFaceUrlList.add(friendFaceUrl);
            } else {
                String nickName = friendProfile.getName();
                if (!StringUtils.isEmpty(nickName)) {
                    mFaceUrlList.add(StringUtils.cutStringFromEnd(nickName, 2));
                }
            }
        }
        return mFaceUrlList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flags placed on the list's profiles so they do not stay marked as selected.
        for (FriendProfile profile : selectList) {
            profile.setIsSelected(false);
        }

        for (FriendProfile profile : alreadySelectList) {
            profile.setIsSelected(false);
        }
    }

    /**
     * Toggles one friend: it is added or removed by its current flag, then the flag is flipped.
     */
    private void onSelect(FriendProfile data, List<FriendProfile> mFriendsList) {
        if (!data.isSelected()) {
            selectList.add(data);
        } else {
            selectList.remove(data);
        }
        data.setIsSelected(!data.isSelected());

        // containsAll is true only once every friend is picked. For example, with 3 friends and 2
        // picked, tapping the third turns select-all on.
        isAllChoose = selectList.containsAll(mFriendsList);
        choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);
        refreshBottomView(mFriendsList);

    }

    /**
     * In create mode every selected id is returned. Otherwise ids the caller already passed in are
     * filtered out.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> members = new ArrayList<>();

        for (FriendProfile friendProfile : selectList) {
            if (isCreate) {
                members.add(friendProfile.getIdentify());
            } else {
                if (!mAlreadySelect.contains(friendProfile.getIdentify())) {
                    members.add(friendProfile.getIdentify());
                }
            }

        }
        return members;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_friend;
    }

}
