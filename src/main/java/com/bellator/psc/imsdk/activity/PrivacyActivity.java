/*
 * Shows the signed-in user's own privacy settings (nickname, who may add them as a friend) and
 * links to the message-notification and blacklist screens. onCreate binds the views and builds the
 * allow-type label map first, then asks the presenter for the user's profile. The profile list
 * comes back through showUserInfo, which fills the name fields and selects the matching allow-type
 * label. Clicks edit the nickname through EditActivity, change the allow type through a
 * ListPickerDialog, or open the two other settings screens.
 */
package com.bellator.psc.imsdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.ui.LineControllerView;
import com.bellator.psc.imsdk.ui.ListPickerDialog;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.util.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.duohuo.dhroid.activity.BaseActivity;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener, FriendInfoView {

    private FriendshipManagerPresenter friendshipManagerPresenter;
    /**
     * Row views; each one is wired to onClick in initView.
     */
    private LineControllerView nickName, friendConfirm, messageNotify, blackList;
    private TextView name;
    /**
     * Null until showUserInfo runs; only its first entry is ever read.
     */
    private List<TIMUserProfile> userProfiles;
    /**
     * Request code for the nickname edit; onActivityResult matches it to show the success toast.
     */
    private final int REQ_CHANGE_NICK = 1000;

    /**
     * Maps each localized picker label to its SDK allow type; showUserInfo also uses it in reverse
     * to find the label for the current setting.
     */
    private Map<String,TIMFriendAllowType> allowTypeContent;
    /**
     * Holds the map's keys in HashMap iteration order, which need not be insertion order; the
     * picker shows this array and maps the chosen index back through the same array, so the two
     * must never be built separately.
     */
    private String[] stringList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates allowTypeContent, which showUserInfo reads
        // once the profile arrives.
        initView();
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        friendshipManagerPresenter=new FriendshipManagerPresenter(this);
        //获取自己的资料
        friendshipManagerPresenter.getMyProfile();
    }

    protected int getLayoutResId() {
        return R.layout.activity_privacy;
    }

    /**
     * 界面绑定
     */
    private void initView() {
        nickName= (LineControllerView) findViewById(R.id.nickName);
        friendConfirm= (LineControllerView) findViewById(R.id.friendConfirm);
        messageNotify= (LineControllerView) findViewById(R.id.messageNotify);
        blackList= (LineControllerView) findViewById(R.id.blackList);
        name= (TextView) findViewById(R.id.name);

        nickName.setOnClickListener(this);
        friendConfirm.setOnClickListener(this);
        messageNotify.setOnClickListener(this);
        blackList.setOnClickListener(this);



        allowTypeContent=new HashMap<>();
        allowTypeContent.put(getString(R.string.friend_allow_all),TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        allowTypeContent.put(getString(R.string.friend_need_confirm),TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
        allowTypeContent.put(getString(R.string.friend_refuse_all),TIMFriendAllowType.TIM_FRIEND_DENY_ANY);
        stringList=allowTypeContent.keySet().toArray(new String[allowTypeContent.size()]);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.nickName:
                // The nickname is not editable until showUserInfo has stored the profile, so a tap
                // before that does nothing.
                if (userProfiles == null) break;
                // Opens the editor pre-filled with the current nickname; the EditInterface below
                // does the actual save, and the outcome returns through onActivityResult.
                EditActivity.navToEdit(this, getResources().getString(R.string.setting_nick_name_change), userProfiles.get(0).getNickName(), REQ_CHANGE_NICK,
                        new EditActivity.EditInterface() {
                            @Override
                            public void onEdit(String name, TIMCallBack callBack) {
                                FriendshipManagerPresenter.setMyNick(name, callBack);
                            }
                        },20);

                break;
            case R.id.friendConfirm:
                new ListPickerDialog().show(stringList, getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, final int i) {
                        // Looks the SDK value up by the tapped label; for example, choosing index
                        // 1 uses stringList[1] both for the lookup and for the row text on
                        // success.
                        FriendshipManagerPresenter.setFriendAllowType( allowTypeContent.get(stringList[i]), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(PrivacyActivity.this, getString(R.string.setting_friend_confirm_change_err), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                // The row text changes only after the server confirms; on error
                                // the old label stays and a toast is shown.
                                friendConfirm.setContent(stringList[i]);
                            }
                        });
                    }
                });
                break;
            case R.id.messageNotify:
                startActivity(new Intent(this,MessageNotifySettingActivity.class));
                break;
            case R.id.blackList:
                startActivity(new Intent(this,BlackListActivity.class));
                break;
            default:break;
        }
    }


    @Override
    public void showUserInfo(List<TIMUserProfile> userProfiles) {
        this.userProfiles=userProfiles;
        // Caches the profile in the IMUserInfo singleton as well, so other code can read it
        // without asking again.
        IMUserInfo.getInstance().setTimUserProfile(userProfiles.get(0));
        setNickName(userProfiles.get(0).getNickName());
        Set<String> set= allowTypeContent.keySet();
        for (Iterator<String> iterator=set.iterator();iterator.hasNext();){
            String string=iterator.next();
            // Enum values can be compared by identity; the loop stops at the first label whose
            // allow type matches, and if none matches the row keeps its previous text.
            if (allowTypeContent.get(string)==this.userProfiles.get(0).getAllowType()){
                friendConfirm.setContent(string);
                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful nickname edit shows the toast; any other result is ignored, and the
        // displayed name is not reloaded here.
        if (requestCode==REQ_CHANGE_NICK&&resultCode== RESULT_OK){
            ToastUtil.showToast(mContext,"修改昵称成功");
            return;
        }
    }

    private void setNickName(String name) {
        // A null nickname leaves both the header text and the row unchanged.
        if (name == null) return;
        this.name.setText(name);
        nickName.setContent(name);
    }

}
