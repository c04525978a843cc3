/*
 * Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
 * (the library is not served): the whole selection of a multiple-choice pick.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageMultipleResultEvent {
    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
