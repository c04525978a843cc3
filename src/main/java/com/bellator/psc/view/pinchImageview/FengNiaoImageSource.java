/*
 * Holds the address, known size and type of one image or video, and hands them out as a new
 * ImageObject on each call. getThumb starts from getOrigin and only shrinks the size to fit a
 * window.
 */
package com.bellator.psc.view.pinchImageview;

/**
 * 一张图片（或视频）的来源：地址、原始宽高（未知时为0）和类型（0 图片，1 视频）。
 */
public class FengNiaoImageSource implements ImageSource {

    private static final long serialVersionUID = 1L;

    private final String url;
    private final int width;
    private final int height;
    private final int type;

    /** 已知地址和类型、不知道宽高的图片或视频 */
    public FengNiaoImageSource(String url, int type) {
        this(url, 0, 0, type);
    }

    /** 已知宽高的图片 */
    public FengNiaoImageSource(String url, int width, int height) {
        this(url, width, height, 0);
    }

    private FengNiaoImageSource(String url, int width, int height, int type) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /** 缩略图：同一地址，宽高按比例缩到不超过窗口 */
    @Override
    public ImageObject getThumb(int windowW, int windowH) {
        ImageObject thumb = getOrigin();
        if (width > 0 && height > 0 && windowW > 0 && windowH > 0) {
            // The scale is capped at 1, so thumbnails are never enlarged; a 2000 by 1000 image in
            // a 1080 by 1920 window scales by 0.54 to 1080 by 540. Unknown sizes stay 0.
            float scale = Math.min(1f, Math.min((float) windowW / width, (float) windowH / height));
            thumb.width = Math.round(width * scale);
            thumb.height = Math.round(height * scale);
        }
        return thumb;
    }

    @Override
    public ImageObject getOrigin() {
        ImageObject origin = new ImageObject();
        origin.url = url;
        origin.width = width;
        origin.height = height;
        origin.type = type;
        return origin;
    }
}
