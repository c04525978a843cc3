// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** Settings given to TIMManager.init; only the app id is kept, logging settings are accepted. */
public class TIMSdkConfig {
    private final int sdkAppId;
    private String logPath = "";
    private boolean logPrint = true;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public boolean isLogPrintEnabled() {
        return logPrint;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }

    public TIMLogLevel getLogLevel() {
        return logLevel;
    }

    public TIMSdkConfig setLogPath(String path) {
        logPath = path;
        return this;
    }

    public String getLogPath() {
        return logPath;
    }
}
