/*
 * Entry screen for adding friends, with rows for search, phone contacts, the user's own code and
 * scanning a code. The first three rows simply open other screens. The scanner runs through
 * startActivityForResult, and its text comes back in onActivityResult. That text is checked
 * against two fixed link prefixes. A merchant-binding link opens MerchantBindFixActivity with the
 * remainder of the link. A friend link is checked with TIMFriendshipManager and then opens that
 * user's profile. Any other scanned text is ignored without a message.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantBindFixActivity;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;

import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

public class AddFriendMainActivity extends BaseActivity implements View.OnClickListener {
    
    private RelativeLayout search;
    private LinearLayout erweima_friend;
    private LinearLayout mobile_friend;
    private RelativeLayout mine_vcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        
    }

    private void initView(){
        search = (RelativeLayout) findViewById(R.id.search);
        erweima_friend = (LinearLayout) findViewById(R.id.erweima_friend);
        mobile_friend = (LinearLayout) findViewById(R.id.mobile_friend);
        mine_vcode = (RelativeLayout) findViewById(R.id.mine_vcode);
        search.setOnClickListener(this);
        erweima_friend.setOnClickListener(this);
        mobile_friend.setOnClickListener(this);
        mine_vcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(this,SearchFriendActivity.class));
                break;
            case R.id.mobile_friend:
                // Opens the contacts screen with the "extra_normal" mode string.
                MobileFriendActivity.navToMobileFriendActivity(this,"extra_normal");
                break;
            case R.id.mine_vcode:
                startActivity(new Intent(this,MineVcodeActivity.class));
                break;
            case R.id.erweima_friend:
                // The scanner gets seat_type 1004 and request code 1001, which onActivityResult
                // checks for.
                startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("seat_type", 1004), 1001);
                break;
            default:
                break ;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1001 together with result code 1002. A cancelled scan or any
        // other result returns silently.
        if(resultCode != 1002 || requestCode != 1001){
            return ;
        }
        if(data == null){
            return ;
        }
        // The scanner returns its text under the "scan_code_result" extra. Empty text stops here.
        String resultString = data.getStringExtra("scan_code_result");
        if(StringUtils.isEmpty(resultString)){
            return ;
        }
        // scanned code is either a merchant binding link or a friend link
        if(resultString.contains("http://app.example/download/app?addMerchant=")){
            // replace removes the prefix and keeps what follows. For example, the prefix followed
            // by abc123 yields abc123. The merchant check runs first, so a text holding both
            // prefixes takes this branch.
            final String devGuid = resultString.replace("http://app.example/download/app?addMerchant=", "");
            // The device value is passed under a fixed extra key string.
            startActivity(new Intent(this, MerchantBindFixActivity.class).putExtra("http://w.h25.cn/download/haowawang?addMerchant=", devGuid));
        }else if(resultString.contains("http://app.example/download/app?addFriend=")){
            final String identify  = resultString.replace("http://app.example/download/app?addFriend=", "");
            // Looks up the single identifier before opening the profile, so an unknown identifier
            // never reaches FriendProfileActivity.
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String msg) {
                    // Shows the SDK's error message as it is.
                    ToastUtil.showToast(AddFriendMainActivity.this,msg);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // A null or empty result counts as not found and shows a toast.
                    if(timUserProfiles == null || timUserProfiles.isEmpty()){
                        ToastUtil.showToast(AddFriendMainActivity.this,"未找到该好友");
                        return;
                    }
                    // Opens the profile using the identifier the SDK returned in the first entry.
                    FriendProfileActivity.toFriendProfileActivity(AddFriendMainActivity.this,timUserProfiles.get(0).getIdentifier());
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_main;
    }
    
}
