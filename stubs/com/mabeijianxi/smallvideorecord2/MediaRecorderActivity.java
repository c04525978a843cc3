/*
 * Stand-in for SmallVideoRecord2's com.mabeijianxi.smallvideorecord2.MediaRecorderActivity (the
 * library is not served). A video recorder is a device: this plain stand-in opens, says that no
 * recorder is there, and finishes with RESULT_CANCELED, returning no recording (so the screen
 * named to goSmallVideoRecorder is never opened). Declare it in the manifest.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class MediaRecorderActivity extends Activity {
    /** Request code of startActivityForResult (the app reads a capture on 4). */
    private static final int REQUEST_CODE_RECORD = 4;
    private static final String EXTRA_CONFIG = "media_recorder_config";
    private static final String EXTRA_OVER_ACTIVITY = "over_activity_name";

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        activity.startActivity(new Intent(activity, MediaRecorderActivity.class)
                .putExtra(EXTRA_OVER_ACTIVITY, overActivityName)
                .putExtra(EXTRA_CONFIG, config));
    }

    public static void startActivityForResult(Activity activity, MediaRecorderConfig config) {
        activity.startActivityForResult(new Intent(activity, MediaRecorderActivity.class)
                .putExtra(EXTRA_CONFIG, config), REQUEST_CODE_RECORD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "没有可用的录像设备", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
