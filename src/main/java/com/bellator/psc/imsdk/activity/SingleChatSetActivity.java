/*
 * Settings screen for a one-to-one chat with the user whose id arrives in the "identify" intent
 * extra. initData registers this activity as an observer of the FriendshipInfo singleton and asks
 * FriendshipManagerPresenter to look up that id. The presenter answers through showUserInfo, which
 * stores the profile and fills the header, and later FriendshipInfo changes repaint it once a
 * profile is known. The pin-to-top switch persists a list of ids in preferences under
 * "message_top", and the blacklist switch adds the user to the IM SDK blacklist. The observer is
 * removed in onDestroy.
 */
package com.bellator.psc.imsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.OnItemClickListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.util.AlertUtils;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;

public class SingleChatSetActivity extends BaseActivity implements View.OnClickListener, FriendInfoView, Observer {
    private RelativeLayout empty_chat_rl;
    private SwitchButton message_notice_set;
    private SwitchButton chat_top_set;

    private SwitchButton chat_black_set;
    private RelativeLayout friend_detail_rl;
    /**
     * Null until showUserInfo runs; refreshView and the back button read it.
     */
    private TIMUserProfile timUserProfile;
    private RelativeLayout create_group;
    private CircleImageView friend_avatar;
    private TextView friend_name;
    private TextView friend_avatar_text;
    private TextView friend_company;
    private String identify;
    /**
     * In-memory copy of the "message_top" id list, written back whole on each toggle of the pin
     * switch.
     */
    private ArrayList<String> topList = new ArrayList<>();
    /**
     * Request code handed to the group member chooser.
     */
    private final int CHOOSE_MEM_CODE = 100;
    private static final String TAG = "SingleChatSet";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        TemplateTitle title = (TemplateTitle) findViewById(R.id.contact_antionbar);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the chat only once the profile, and with it the face URL, is known;
                // the screen finishes either way.
                if (timUserProfile != null) {
                    ChatActivity.navToChat(SingleChatSetActivity.this,
                            identify,
                            TIMConversationType.C2C, timUserProfile.getFaceUrl());
                }
                finish();
            }
        });
        message_notice_set = (SwitchButton) findViewById(R.id.message_notice_set);
        chat_top_set = (SwitchButton) findViewById(R.id.chat_top_set);
        chat_black_set = (SwitchButton) findViewById(R.id.chat_black_set);
        empty_chat_rl = (RelativeLayout) findViewById(R.id.empty_chat_rl);

        friend_avatar = (CircleImageView) findViewById(R.id.friend_avatar);
        friend_avatar_text = (TextView) findViewById(R.id.friend_avatar_text);
        friend_name = (TextView) findViewById(R.id.friend_name);

        create_group = (RelativeLayout) findViewById(R.id.create_group);

        friend_detail_rl = (RelativeLayout) findViewById(R.id.friend_detail_rl);

        friend_company = (TextView) findViewById(R.id.friend_company);

        empty_chat_rl.setOnClickListener(this);
        create_group.setOnClickListener(this);
        friend_detail_rl.setOnClickListener(this);
    }

    private void initData() {
        identify = getIntent().getStringExtra("identify");
        // Registered before the lookup starts so no FriendshipInfo change is missed; it is paired
        // with deleteObserver in onDestroy.
        FriendshipInfo.getInstance().addObserver(this);
        FriendshipManagerPresenter presenter = new FriendshipManagerPresenter(this);
        presenter.searchFriendById(identify);
        // readObject yields null when nothing was saved, leaving topList empty.
        ArrayList<String> del_list = (ArrayList<String>) PreferenceUtils.readObject(this, "message_top", null);
        if (del_list != null) {
            topList.addAll(del_list);
            for (String s : topList) {
                if (s.equals(identify)) {
                    // The switch is set before its listener is attached below, so restoring the
                    // state does not rewrite the stored list.
                    chat_top_set.setChecked(true);
                }
            }
        }
        chat_top_set.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Checking appends this id and unchecking removes its first occurrence; the whole
                // list is then saved back under "message_top".
                if (isChecked) {
                    topList.add(identify);
                } else {
                    topList.remove(identify);
                }
                PreferenceUtils.saveObject(SingleChatSetActivity.this, topList, "message_top");
            }

        });
        message_notice_set.setVisibility(View.GONE);
        message_notice_set.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }

        });
        chat_black_set.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only switching on acts on the blacklist. On error the switch is reset, which
                // re-enters this listener with false and so does nothing.
                if (isChecked) {
                    FriendshipManagerPresenter.addBlackList(Collections.singletonList(identify),
                            new TIMValueCallBack<List<TIMFriendResult>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    chat_black_set.setChecked(false);
                                    Toast.makeText(SingleChatSetActivity.this, getResources().getString(R.string.add_friend_black_error), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(List<TIMFriendResult> result) {
                                    Toast.makeText(SingleChatSetActivity.this, getResources().getString(R.string.add_friend_black_succ), Toast.LENGTH_SHORT).show();
                                    // On success it calls finishOtherActiviyButMain for this class
                                    // through ActivityTack.
                                    ActivityTack.getInstanse().finishOtherActiviyButMain(getClass());
                                }
                            });

                }
            }

        });
    }

    /**
     * A friend shows the name from the FriendshipInfo cache. Anyone else shows their remark, or
     * their nickname when the remark is empty. The avatar is passed the face URL and
     * cutStringFromEnd(name, 2) as its text.
     */
    private void refreshView() {
        String name = "";
        if (FriendshipInfo.getInstance().isFriend(identify)) {
            name = FriendshipInfo.getInstance().getProfile(identify).getName();
        } else {
            name = timUserProfile.getRemark();
            String nickName = timUserProfile.getNickName();
            if (StringUtils.isEmpty(name)) {
                name = nickName;
            }
        }
        friend_name.setText(name);
        AvatarShow.setUserIcon(friend_avatar, friend_avatar_text, timUserProfile.getFaceUrl(), StringUtils.cutStringFromEnd(name,2));
        // The company comes from the custom profile field "Tag_Profile_Custom_merchant" as bytes,
        // decoded with the platform default charset. The label is left unchanged when the field is
        // absent.
        byte[] companyData = (byte[]) timUserProfile.getCustomInfo().get("Tag_Profile_Custom_merchant");
        if (companyData != null) {
            String friendCompany = new String(companyData);
            friend_company.setText(friendCompany);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_chat_rl:
                AlertUtils.showBottomAlert(mContext, new String[]{"清空聊天记录"}, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The sheet has a single entry, so only position 0 is handled: a loading
                        // dialog is shown, then OtherMessageEvent clears the messages for this id.
                        if (position == 0) {
                            CustomDialogUtils.showLoadingDialog(mContext, null);
                            OtherMessageEvent.getInstance().clearAllMessage(identify);
                        }
                    }
                });

                break;
            case R.id.friend_detail_rl:
                FriendProfileActivity.toFriendProfileActivity(this, identify);
                break;
            case R.id.create_group:
                // Opens the group member chooser with this contact already in the list.
                ArrayList<String> identifyList = new ArrayList<>();
                identifyList.add(identify);
                GroupChatStructureActivity.toActivity(this, identifyList, true, false, CHOOSE_MEM_CODE);
                break;
        }
    }


    @Override
    public void showUserInfo(List<TIMUserProfile> profiles) {
        // Only the first returned profile is used.
        timUserProfile = profiles.get(0);
        refreshView();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Updates arriving before the profile is loaded are ignored, because refreshView reads
        // timUserProfile.
        if (observable instanceof FriendshipInfo && timUserProfile != null) {
            refreshView();
        }
    }

    @Override
    protected void onDestroy() {
        FriendshipInfo.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
