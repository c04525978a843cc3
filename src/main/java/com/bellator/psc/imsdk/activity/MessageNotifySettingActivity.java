/*
 * Shows and edits the IM offline push settings through TIMManager. initView reads the current
 * settings asynchronously; on success they are stored and the switch shows their enabled state,
 * and on error the switch is disabled and the error text is shown. Each switch change sets the
 * enabled flag and the one-to-one and group reminder sounds on the stored settings and writes them
 * back.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMValueCallBack;
import com.bellator.psc.R;
import com.bellator.psc.view.SwitchButton;

/**
 * 消息推送设置
 *
 *
 */

public class MessageNotifySettingActivity extends Activity {

    private String TAG = "MessageNotifySettingActivity";

    private SwitchButton notify_sb;
    /**
     * Null until the read succeeds; switch changes before then are ignored.
     */
    private TIMOfflinePushSettings settings;
    final Uri notifyMusic = Uri.parse("android.resource://com.tencent.qcloud.timchat/2131623937");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify_setting);
        initView();
    }

    private void initView() {
        notify_sb = (SwitchButton) findViewById(R.id.notify_sb);
        notify_sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                if (settings == null){
                    return;
                }

                settings.setEnabled(isChecked);
                // When turned off, both reminder sounds are cleared to null; when on, both use
                // notifyMusic.
                settings.setC2cMsgRemindSound(isChecked ? notifyMusic : null);
                settings.setGroupMsgRemindSound(isChecked ? notifyMusic : null);
                TIMManager.getInstance().setOfflinePushSettings(settings);
            }
        });

        //获取当前的离线推送设置
        TIMManager.getInstance().getOfflinePushSettings(new TIMValueCallBack<TIMOfflinePushSettings>() {
            @Override
            public void onError(int i, String s) {
                notify_sb.setEnabled(false);
                Toast.makeText(MessageNotifySettingActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            //获取离线推送设置回调
            @Override
            public void onSuccess(TIMOfflinePushSettings timOfflinePushSettings){
                // Stored before the switch is set, so the listener's null guard passes from now
                // on.
                settings = timOfflinePushSettings;
                notify_sb.setChecked(settings.isEnabled());
            }
        });
    }
}
