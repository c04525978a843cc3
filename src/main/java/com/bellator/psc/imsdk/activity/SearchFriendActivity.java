/*
 * Looks up a single user by the typed account id. If the profile query returns anything, the first
 * profile's identifier is used to open FriendProfileActivity. An empty input, an SDK error or an
 * empty result each end in a toast and nothing opens.
 */
package com.bellator.psc.imsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import net.duohuo.dhroid.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * 按账号（手机号）查找用户，找到后打开他的资料页，在那里可以加好友
 */
public class SearchFriendActivity extends BaseActivity {

    private EditText searchInput;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.search_title);
        title.setCanBack(true);
        title.setTitleText("添加好友");
        searchInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Leading and trailing spaces are removed, so input of only spaces counts as empty.
        String id = searchInput.getText().toString().trim();
        if (id.length() == 0) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // An SDK error is shown as "user not found", the same as an empty result.
                Toast.makeText(SearchFriendActivity.this, "没有找到该用户", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                if (profiles == null || profiles.isEmpty()) {
                    Toast.makeText(SearchFriendActivity.this, "没有找到该用户", Toast.LENGTH_SHORT).show();
                    return;
                }
                FriendProfileActivity.toFriendProfileActivity(SearchFriendActivity.this, profiles.get(0).getIdentifier());
            }
        });
    }
}
