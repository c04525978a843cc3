/*
 * Lets the user pick members of the group whose id arrives in the "identify" extra, and returns
 * their ids to the caller. initView wires the select-all and save buttons. initData requests the
 * member list with this activity as the callback, then binds the adapter to memberList, which
 * starts empty. onSuccess drops the current user's id and asks FriendshipManagerPresenter for
 * profiles, and showUserInfo refills memberList and refreshes the list and bottom bar. Save
 * returns every selected id under "select".
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.adapter.ChooseFriendAdapter;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class ChooseMemberActivity extends BaseActivity implements View.OnClickListener, TIMValueCallBack<List<TIMGroupMemberInfo>> {

    private String identify;

    /**
     * Backs the adapter. It is cleared and refilled in place in showUserInfo, so the adapter must
     * keep this same list object.
     */
    private ArrayList<FriendProfile> memberList = new ArrayList<>();
    private List<FriendProfile> selectList = new ArrayList<>();

    private ChooseFriendAdapter mGroupListAdapter;
    private CustomListView mGroupListView;

    private TextView choose_num, choose_save;
    private LinearLayout choose_all;
    private boolean isAllChoose;
    private ImageView choose_all_img;


    public static void toChooseMemberActivity(Activity context, String identify, int requestCode) {
        Intent intent = new Intent(context, ChooseMemberActivity.class);
        intent.putExtra("identify", identify);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundles) {
        super.onCreate(bundles);
        initView();
        initData();

    }

    private void initView() {
        choose_all = (LinearLayout) findViewById(R.id.choose_all);
        choose_all_img = (ImageView) findViewById(R.id.choose_all_img);
        choose_num = (TextView) findViewById(R.id.choose_num);
        choose_save = (TextView) findViewById(R.id.choose_save);
        mGroupListView = (CustomListView) findViewById(R.id.groupList);

        choose_all.setOnClickListener(this);
        choose_save.setOnClickListener(this);
    }

    private void initData() {
        identify = getIntent().getStringExtra("identify");
        // The request is asynchronous: members appear later through onSuccess, or the screen
        // closes through onError.
        TIMGroupManagerExt.getInstance().getGroupMembers(identify, this);

        mGroupListAdapter = new ChooseFriendAdapter(this, memberList, true);
        mGroupListView.setAdapter(mGroupListAdapter);
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes memberList, which is the list the adapter shows.
                FriendProfile data = memberList.get(position);
                onSelect(data, memberList);
                mGroupListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_all:
                // Unlike friend selection, there is no locked set here, so select-all toggles
                // every member.
                isAllChoose = !isAllChoose;
                choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);

                for (FriendProfile data : memberList) {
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
                refreshBottomView(memberList);
                break;
            case R.id.choose_save:
                // All selected ids are returned. If nothing is picked, no result is set before
                // finishing.
                ArrayList<String> selectArray = getSelectIds();
                if (selectArray != null && selectArray.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("select", selectArray);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }


    @Override
    public void onError(int i, String s) {
        // A failed member query shows the SDK's message and closes the screen.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // A null member list leaves memberList empty and the screen blank.
        if (timGroupMemberInfos == null) {
            return;
        }

        ArrayList<String> groupMembers = new ArrayList<>();
        for (TIMGroupMemberInfo info : timGroupMemberInfos) {
            String identify = info.getUser();
            // The current user's own id is skipped, so it never reaches the profile lookup.
            if (IMUserInfo.getInstance().getId().equals(identify)) {
                continue;//don't show myself in group;
            }
            groupMembers.add(identify);
        }

        final FriendshipManagerPresenter memberPresenter = new FriendshipManagerPresenter(new FriendInfoView() {

            @Override
            public void showUserInfo(List<TIMUserProfile> profiles) {
                // Builds a new FriendProfile for each returned profile, in the returned order.
                memberList.clear();
                for (TIMUserProfile userProfile : profiles) {
                    FriendProfile friendProfile = new FriendProfile(userProfile);
                    memberList.add(friendProfile);
                }
                mGroupListAdapter.notifyDataSetChanged();

                refreshBottomView(memberList);
            }
        });
        memberPresenter.searchUserInfo(groupMembers);
    }


    private void onSelect(FriendProfile data, List<FriendProfile> mFriendsList) {
        if (!data.isSelected()) {
            selectList.add(data);
        } else {
            selectList.remove(data);
        }
        data.setIsSelected(!data.isSelected());

        // Select-all shows as on only when every member is in selectList.
        isAllChoose = selectList.containsAll(mFriendsList);
        choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);
        refreshBottomView(mFriendsList);

    }

    private void refreshBottomView(List<FriendProfile> mFriendsList) {
        choose_num.setText(selectList.size() + "");
        choose_save.setEnabled(selectList.size() > 0);
    }


    private ArrayList<String> getSelectIds() {
        ArrayList<String> members = new ArrayList<>();

        for (FriendProfile friendProfile : selectList) {

            members.add(friendProfile.getIdentify());

        }
        return members;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the selected flag on the picked profiles.
        for (FriendProfile profile : selectList) {
            profile.setIsSelected(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        // Shares ChooseFriendActivity's layout, so the same view ids are looked up.
        return R.layout.activity_choose_friend;
    }

}
