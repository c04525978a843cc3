/*
 * Stand-in for SmallVideoRecord2's com.mabeijianxi.smallvideorecord2.VideoPlayerActivity (the
 * library is not served): plays the video named by the Intent's data Uri with Android's own
 * VideoView, full screen; a tap closes it. The recorder stand-in never records, so nothing in
 * the app opens it today. Declare it in the manifest.
 */
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

public class VideoPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Uri video = getIntent().getData();
        if (video != null) {
            videoView.setVideoURI(video);
            videoView.start();
        }
    }
}
