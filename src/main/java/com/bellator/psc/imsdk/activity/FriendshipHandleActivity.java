/*
 * Shows one incoming friend request, with the requester id and message taken from the "id" and
 * "word" extras, and lets the user accept or refuse it. Both actions go through
 * FriendshipManagerPresenter asynchronously. On success the activity returns RESULT_OK with an
 * "operate" extra and finishes; on failure it shows a toast and stays open. Accepting also sends
 * the agree text to the requester as a C2C message.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.model.TextMessage;
import com.bellator.psc.imsdk.presenter.ChatPresenter;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;

public class FriendshipHandleActivity extends Activity implements View.OnClickListener {

    /**
     * Requester id, shown in the name view and used as the target of the accept, refuse and
     * follow-up message calls.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendship_handle);
        id = getIntent().getStringExtra("id");
        TextView name = (TextView) findViewById(R.id.name);
        name.setText(id);
        String word = getIntent().getStringExtra("word");
        TextView msg = (TextView) findViewById(R.id.word);
        msg.setText(word);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                FriendshipManagerPresenter.acceptFriendRequest(id, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        // The activity stays open, so the user can press either button again.
                        Toast.makeText(FriendshipHandleActivity.this, getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        Message message = new TextMessage(getString(R.string.add_friend_agree_msg));
                        // The presenter is built with no view, only the requester id and the C2C
                        // type, and here it only sends the agreement message.
                        new ChatPresenter(null, id, TIMConversationType.C2C).sendMessage(message.getMessage());
                        Intent intent = new Intent();
                        // Both outcomes return RESULT_OK, so this extra is what tells an accept
                        // (true) from a refuse (false).
                        intent.putExtra("operate", true);
                        setResult(RESULT_OK, intent);
                        FriendshipHandleActivity.this.finish();
                    }
                });
                break;
            case R.id.btnReject:
                FriendshipManagerPresenter.refuseFriendRequest(id, new TIMValueCallBack<TIMFriendResult>() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(FriendshipHandleActivity.this, getString(R.string.operate_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(TIMFriendResult timFriendResult) {
                        Intent intent = new Intent();
                        intent.putExtra("operate", false);
                        setResult(RESULT_OK, intent);
                        FriendshipHandleActivity.this.finish();
                    }
                });
                break;
        }
    }

}
