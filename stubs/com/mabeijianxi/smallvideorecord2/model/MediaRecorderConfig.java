/*
 * Stand-in for SmallVideoRecord2's com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig
 * and its Buidler (sic, the library's spelling) (the library is not served): the recording
 * settings, carried to the recorder screen in its Intent.
 */
package com.mabeijianxi.smallvideorecord2.model;

import java.io.Serializable;

public class MediaRecorderConfig implements Serializable {
    private boolean fullScreen;
    private int smallVideoWidth;
    private int smallVideoHeight;
    private int recordTimeMax;
    private int recordTimeMin;
    private int maxFrameRate;
    private int videoBitrate;
    private int captureThumbnailsTime;

    public static class Buidler {
        private final MediaRecorderConfig mConfig = new MediaRecorderConfig();

        public Buidler fullScreen(boolean fullScreen) {
            mConfig.fullScreen = fullScreen;
            return this;
        }

        public Buidler smallVideoWidth(int width) {
            mConfig.smallVideoWidth = width;
            return this;
        }

        public Buidler smallVideoHeight(int height) {
            mConfig.smallVideoHeight = height;
            return this;
        }

        public Buidler recordTimeMax(int ms) {
            mConfig.recordTimeMax = ms;
            return this;
        }

        public Buidler recordTimeMin(int ms) {
            mConfig.recordTimeMin = ms;
            return this;
        }

        public Buidler maxFrameRate(int fps) {
            mConfig.maxFrameRate = fps;
            return this;
        }

        public Buidler videoBitrate(int bitrate) {
            mConfig.videoBitrate = bitrate;
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            mConfig.captureThumbnailsTime = time;
            return this;
        }

        public MediaRecorderConfig build() {
            return mConfig;
        }
    }
}
