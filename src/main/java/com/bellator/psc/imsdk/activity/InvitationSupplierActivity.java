/*
 * Reuses the mobile friend picker in multi-select mode to choose people to invite. The title's
 * more-text and a right-side text both read "send invitation" and route clicks to this activity.
 * On click, the selected friends are returned as RESULT_OK with the list under "selectList"; an
 * empty selection only shows a toast.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class InvitationSupplierActivity extends MobileFriendActivity {

    /**
     * The result comes back to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForRequest(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InvitationSupplierActivity.class);
        intent.putExtra("extra_type", "extra_more_choose");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTemplateTitle.setMoreTextContext("发送邀请");
        mTemplateTitle.setMoreTextAction(this);

        TextView tvRightBtn = (TextView) findViewById(R.id.tv_right_text);
        tvRightBtn.setText("发送邀请");
        tvRightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own views first; only the two invite ids lead on to
        // onResultAction.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right_text:
            case R.id.txt_more:
                onResultAction();
                break;
        }
    }

    private void onResultAction() {
        List<MobileFriendInfo> mobileFriendList = getSelectedMobileFriendList();

        // With nothing selected the screen stays open so the user can pick someone.
        if (mobileFriendList.isEmpty()) {
            ToastUtil.showToast("请选择邀请人");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("selectList", (Serializable) mobileFriendList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
