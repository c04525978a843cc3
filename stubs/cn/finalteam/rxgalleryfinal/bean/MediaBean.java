/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.bean.MediaBean (the library is not
 * served): one picked picture or video, known by its local file path.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
