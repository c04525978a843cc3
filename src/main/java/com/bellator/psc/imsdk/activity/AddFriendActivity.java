/*
 * Screen that sends a friend request to the user whose identifier arrives in the "id" extra, with
 * a greeting the sender can edit. It shows the local user's nickname and avatar from the profile
 * cached in IMUserInfo. The greeting is edited through ChangeRemarkDialog, and the request goes
 * out through FriendshipManagerPresenter, which reports back to onAddFriend. Each result shows a
 * toast. Most results close the screen, and an immediate success also sends a first chat message.
 * If the target is in the user's own blacklist, the screen offers to remove them from it.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.model.TextMessage;
import com.bellator.psc.imsdk.presenter.ChatPresenter;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.NotifyDialog;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.viewfeatures.FriendshipManageView;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.view.dialog.ChangeRemarkDialog;

import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener,FriendshipManageView{
    /**
     * Target identifier read in initData; onAddFriend uses it for the follow-up chat message and
     * the blacklist removal.
     */
    private String id;
    /**
     * Built with only this activity as its view, so addFriend results come back through
     * onAddFriend.
     */
    private FriendshipManagerPresenter presenter;
    private TextView mine_name;
    private TextView mine_company;
    private TextView add_message;
    private RelativeLayout edit_message;
    private Button add_request;
    private CircleImageView friend_img;
    private TextView friend_img_tv;
    /**
     * Puts the target identifier under the "id" extra, which initData and the request button read
     * back.
     */
    public static void toAddFriendActivity(Activity activity,String id){
        Intent intent = new Intent(activity,AddFriendActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView(){
        mine_name = (TextView) findViewById(R.id.mine_name);
        mine_company = (TextView) findViewById(R.id.mine_company);
        add_message = (TextView) findViewById(R.id.add_message);
        edit_message = (RelativeLayout) findViewById(R.id.edit_message);
        add_request = (Button) findViewById(R.id.add_request);
        friend_img = (CircleImageView) findViewById(R.id.friend_img);
        friend_img_tv = (TextView) findViewById(R.id.friend_img_tv);
        edit_message.setOnClickListener(this);
        add_request.setOnClickListener(this);
    }

    private void initData(){
        id = getIntent().getStringExtra("id");
        // Created before the profile check, so the request button still works when no profile is
        // cached.
        presenter = new FriendshipManagerPresenter(null,this,null);
        TIMUserProfile userProfile = IMUserInfo.getInstance().getTimUserProfile();
        // Without a cached profile the header and the greeting stay as the layout left them. A
        // request sent then carries whatever greeting text the layout holds.
        if (userProfile==null){
            return;
        }
        mine_name.setText(userProfile.getNickName());
        add_message.setText("我是"+userProfile.getNickName());
        // Passes the avatar views, the face URL, and text taken from the end of the nickname with
        // a length argument of 2.
        AvatarShow.setUserIcon(friend_img, friend_img_tv, userProfile.getFaceUrl(), StringUtils.cutStringFromEnd(userProfile.getNickName(), 2));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edit_message:
                // The dialog opens with the current greeting, and confirming it replaces that
                // text. The request therefore sends whatever was last confirmed.
                ChangeRemarkDialog changeRemarkDialog = new ChangeRemarkDialog(this,add_message.getText().toString());
                changeRemarkDialog.setOnSureListener(new ChangeRemarkDialog.SureListener() {
                    @Override
                    public void sure(String message) {
                        add_message.setText(message);
                    }
                });
                changeRemarkDialog.show();
                break;
            case R.id.add_request:
                // Reads the identifier from the intent again, which holds the same value as the
                // field. It passes null and an empty string for the two middle arguments, then the
                // greeting as currently shown.
                presenter.addFriend(getIntent().getStringExtra("id"),null,"",add_message.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {
        switch (status) {
            // The request is waiting for the other side to accept, so the screen closes after the
            // toast.
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, getResources().getString(R.string.add_friend_succeed), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, getResources().getString(R.string.add_friend_added), Toast.LENGTH_SHORT).show();
                // The two users are already friends at once, so a fixed text is sent into their
                // one-to-one conversation through a ChatPresenter that has no view.
                Message message = new TextMessage(getResources().getString(R.string.add_friend_succ));
                ChatPresenter chatPresenter = new ChatPresenter(null, id, TIMConversationType.C2C);
                chatPresenter.sendMessage(message.getMessage());
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(this, getResources().getString(R.string.add_friend_refuse_all), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(this, getResources().getString(R.string.add_friend_to_blacklist), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST:
                // Confirming the dialog removes only this one identifier from the blacklist. The
                // outcome is just a toast; the screen stays open and the friend request is not
                // resent, so the user must tap send again.
                NotifyDialog notifyDialog = new NotifyDialog();
                notifyDialog.show(getString(R.string.add_friend_del_black_list), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FriendshipManagerPresenter.delBlackList(Collections.singletonList(id), new TIMValueCallBack<List<TIMFriendResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                Toast.makeText(AddFriendActivity.this, getResources().getString(R.string.add_friend_del_black_err), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(List<TIMFriendResult> options) {
                                Toast.makeText(AddFriendActivity.this, getResources().getString(R.string.add_friend_del_black_succ), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                break;
            // Any other status shows a generic error and keeps the screen open for another try.
            default:
                Toast.makeText(this, getResources().getString(R.string.add_friend_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Required by FriendshipManageView; this screen never deletes friends or changes groups.
     */
    @Override
    public void onDelFriend(TIMFriendStatus status, String identify) {

    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String groupName) {

    }
}
