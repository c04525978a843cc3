/*
 * Shows one contact's remark name and a button that adds or deletes that contact, for the user
 * passed in the "identify" extra. toProfileMoreActivity launches it with the "remark" and
 * "identify" extras that initData reads back. Editing the remark goes through EditActivity, which
 * saves it with a modifySnsProfile call, and a successful edit returns RESULT_OK to this screen's
 * caller before closing. The button text and action both follow FriendshipInfo.isFriend:
 * non-friends go to AddFriendActivity, while friends are deleted through the presenter, which
 * answers in onDelFriend.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.viewfeatures.FriendshipManageView;

import net.duohuo.dhroid.activity.BaseActivity;

public class ProfileMoreActivity extends BaseActivity implements View.OnClickListener, FriendshipManageView {


    /**
     * Request code that onActivityResult matches to the remark editor.
     */
    private static final int REQ_CHANGE_NAME = 100;
    private TextView remark_name;

    private FriendshipManagerPresenter presenter;
    private RelativeLayout remark_rl;
    private Button add_friend;
    /**
     * Contact id from the launching intent; used for the friend check, remark edits and deletion.
     */
    private String identify;


    /**
     * Callers must use this launcher or pass the same two extra keys, or remark and identify will
     * be null.
     */
    public static void toProfileMoreActivity(Activity activity,String remark,String identify){
        Intent intent=new Intent(activity,ProfileMoreActivity.class);
        intent.putExtra("remark",remark);
        intent.putExtra("identify",identify);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Created before any click can arrive, since click handlers only run after onCreate
        // returns.
        presenter=new FriendshipManagerPresenter(this);
    }

    private void initData() {
        String remark=getIntent().getStringExtra("remark");
        identify=getIntent().getStringExtra("identify");
        remark_name.setText(remark);
        // The button label is set from friendship state only here, once at creation.
        refreshStatus();
    }

    private void refreshStatus() {
        if (FriendshipInfo.getInstance().isFriend(identify)){
            add_friend.setText("删除好友");
        }else add_friend.setText("添加好友");
    }

    private void initView() {
        remark_rl= (RelativeLayout) findViewById(R.id.remark_rl);
        remark_name= (TextView) findViewById(R.id.remark_name);
        add_friend= (Button) findViewById(R.id.add_friend);

        remark_rl.setOnClickListener(this);
        add_friend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.remark_rl:
                // Pre-fills the editor with the current remark text, trimmed.
                EditActivity.navToEdit(this, getString(R.string.profile_remark_edit), remark_name.getText().toString().trim(), REQ_CHANGE_NAME,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String name, TIMCallBack callBack) {
                                // The remark is saved for this contact's id, and the SDK callback
                                // reports the result back to EditActivity.
                                TIMFriendshipManagerExt.ModifySnsProfileParam param = new TIMFriendshipManagerExt.ModifySnsProfileParam(identify);
                                param.setRemark(name);
                                TIMFriendshipManagerExt.getInstance().modifySnsProfile(param, callBack);
                            }
                        },20);
                break;
            case R.id.add_friend:
                // The same isFriend check as refreshStatus decides the action, so the action
                // always matches the label shown at creation.
                if (!FriendshipInfo.getInstance().isFriend(identify)){
                    AddFriendActivity.toAddFriendActivity(this,identify);
                }else {
                    presenter.delFriend(identify);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes success on to this screen's caller and closes, so the caller can reload the new
        // remark; cancelled edits leave this screen open.
        if (resultCode==RESULT_OK&&requestCode==REQ_CHANGE_NAME){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {

    }

    @Override
    public void onDelFriend(TIMFriendStatus status, String identify) {
        // Closes only when the deletion succeeded.
        if (status == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC) {
            finish();
        } else {
            Toast.makeText(this, "删除好友失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String identify) {

    }
}
