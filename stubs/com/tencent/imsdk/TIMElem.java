// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.io.File;
import java.util.UUID;

/** A part of a message; getType tells which subclass it is. */
public class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    /** Called when the message is sent: file parts record their file (size, id). */
    void prepare() {
    }

    /** Whether this part carries a file that is uploaded when sent. */
    boolean hasFile() {
        return false;
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    static long sizeOf(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
