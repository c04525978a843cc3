// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import android.net.Uri;

/** Offline push settings of the logged-in user, kept per user by TIMManager. */
public class TIMOfflinePushSettings {
    private boolean enabled = true;
    private Uri c2cSound;
    private Uri groupSound;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Uri getC2cMsgRemindSound() {
        return c2cSound;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        c2cSound = sound;
    }

    public Uri getGroupMsgRemindSound() {
        return groupSound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        groupSound = sound;
    }

    TIMOfflinePushSettings copy() {
        TIMOfflinePushSettings s = new TIMOfflinePushSettings();
        s.enabled = enabled;
        s.c2cSound = c2cSound;
        s.groupSound = groupSound;
        return s;
    }
}
