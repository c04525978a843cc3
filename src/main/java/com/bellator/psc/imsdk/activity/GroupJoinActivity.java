/*
 * Shows a group's avatar and member count from the launching intent's extras, and lets the user go
 * on to apply to join. onCreate calls initView before initData, so the views exist when initData
 * fills them. The join button reads groupId and groupName only when tapped, and by then initData
 * has set them.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.util.StringUtils;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 群信息
 */
public class GroupJoinActivity extends BaseActivity {
    private String groupName;
    private String groupId;
    private TextView join_btn;
    private CircleImageView avatar;
    private TextView avatar_tx;
    private TextView group_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        avatar = (CircleImageView)findViewById(R.id.avatar);
        avatar_tx = (TextView)findViewById(R.id.avatar_tx);
        group_number = (TextView)findViewById(R.id.group_number);
        join_btn = (TextView)findViewById(R.id.join_btn);
        join_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupJoinActivity.this, ApplyGroupActivity.class);
                // The group id is passed under the key "identify" rather than "groupId", so
                // ApplyGroupActivity receives it under a different name than this screen was
                // given.
                intent.putExtra("identify", groupId);
                intent.putExtra("groupName", groupName);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        String gourpUrl = intent.getStringExtra("groupUrl");
        String groupPerson = intent.getStringExtra("groupPerson");
        groupName = intent.getStringExtra("groupName");
        // The avatar helper gets both the image view and a fallback text view, along with the
        // group name shortened by StringUtils.cutStringFromEnd to a length of 2.
        AvatarShow.setUserIcon(
                avatar,
                avatar_tx,
                gourpUrl,
                StringUtils.cutStringFromEnd(groupName, 2)
        );
        // groupPerson is the raw extra string and goes into the member-count label unchanged.
        group_number.setText("群内已有"+groupPerson+"人");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_join;
    }
}
