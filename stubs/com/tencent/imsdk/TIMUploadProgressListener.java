// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

/** Upload progress of the file parts (image, sound, file, video) of a message being sent. */
public interface TIMUploadProgressListener {
    void onMessagesUpdate(TIMMessage msg, int elemIdx, int taskId, int progress);
}
