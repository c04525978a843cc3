/*
 * Screen that asks to join the group whose id arrives in the "identify" extra. It sends a message
 * prefilled with the user's nickname. Tapping send passes the group id, the current message and
 * this activity as the callback to GroupManagerPresenter.applyJoinGroup. The result arrives in
 * onError or onSuccess. It extends plain Activity and sets its layout itself.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMCallBack;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;

public class ApplyGroupActivity extends Activity implements TIMCallBack {

    private String identify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);
        identify = getIntent().getStringExtra("identify");
        TextView tv= (TextView) findViewById(R.id.btnSend);
        final EditText editContent= (EditText) findViewById(R.id.editContent);
        // The greeting is the fixed prefix followed by the nickname of the profile cached in
        // IMUserInfo.
        editContent.setText("我是"+ IMUserInfo.getInstance().getTimUserProfile().getNickName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when the button is tapped, so edits and clears are included.
                // Each tap sends another application.
                GroupManagerPresenter.applyJoinGroup(identify,editContent.getText().toString(),ApplyGroupActivity.this);
            }
        });
        ImageView clear_empty = (ImageView) findViewById(R.id.clear_empty);
        clear_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the message; sending it then applies with an empty string.
                editContent.setText("");
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // Error 10013 is shown as already being a member. Other errors show the code and message,
        // and the screen stays open.
        if (code == 10013){
            Toast.makeText(this,getString(R.string.group_member_already),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, code + ": " + msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess() {
        // Success shows a toast and closes the screen.
        Toast.makeText(this, getResources().getString(R.string.send_success), Toast.LENGTH_SHORT).show();
        finish();
    }
}
