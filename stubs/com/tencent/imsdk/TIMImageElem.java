// Stand-in for the Tencent IM SDK (old TIM 3.x API); not the SDK itself: it works in memory, in this process.
package com.tencent.imsdk;

import java.util.ArrayList;

/** An image: the sender sets the local path; once sent it lists the original, large and thumb images. */
public class TIMImageElem extends TIMElem {
    private String path = "";
    private int level;
    private final ArrayList<TIMImage> images = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    /** Compression level asked for (0 original, 1 high, 2 normal); the stand-in keeps the file as it is. */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ArrayList<TIMImage> getImageList() {
        return images;
    }

    @Override
    void prepare() {
        if (!images.isEmpty() || path.length() == 0) return;
        String uuid = uuid();
        for (TIMImageType t : TIMImageType.values()) images.add(new TIMImage(t, uuid, path));
    }

    @Override
    boolean hasFile() {
        return path.length() > 0;
    }
}
