/*
 * Plays one video whose URL arrives in the starting Intent. toActivity puts the URL into the
 * extra; onCreate checks it, adds a media controller plus prepared and error listeners, then sets
 * the URI, which starts preparation. Playback begins only once the video is prepared, pauses when
 * the activity pauses and is stopped in onDestroy.
 */
package com.bellator.psc.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bellator.psc.R;
import com.bellator.psc.util.ToastUtil;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 播放视频：extra_url 为视频地址（网络或本地）
 */
public class VideoPlayActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";

    @InjectView(id = R.id.vv_video_play)
    VideoView vv_video_play;

    public static void toActivity(Activity activity, String url) {
        activity.startActivity(new Intent(activity, VideoPlayActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mContext, "视频地址为空");
            // finish followed by return stops the rest of setup from running without an address;
            // the activity closes right after the toast.
            finish();
            return;
        }
        vv_video_play.setMediaController(new MediaController(this));
        // Listeners are attached before setVideoURI, so the prepared callback is already in place
        // when preparation completes.
        vv_video_play.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                vv_video_play.start();
            }
        });
        vv_video_play.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.showToast(mContext, "视频播放失败");
                // Returning true marks the error as handled, which keeps VideoView from showing
                // its own error dialog and from calling a completion listener.
                return true;
            }
        });
        vv_video_play.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vv_video_play != null && vv_video_play.isPlaying()) {
            vv_video_play.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (vv_video_play != null) {
            // stopPlayback releases the underlying MediaPlayer before the activity goes away.
            vv_video_play.stopPlayback();
        }
        super.onDestroy();
    }
}
