/*
 * Plays the video named by the "path" extra in a VideoView with standard media controls, and
 * finishes at once when the extra is missing.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bellator.psc.R;

/**
 * 全屏播放一个视频，"path" 为本地路径或网址
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            finish();
            return;
        }
        // Any path starting with "http", which includes https, is loaded as a URI; anything else
        // is treated as a local file path.
        if (path.startsWith("http")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            videoView.setVideoPath(path);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.start();
    }
}
