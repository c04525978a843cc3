/*
 * Holds one supplier product introduction as a plain getter/setter bean: an id, free text, image
 * addresses, and videos that each pair a file with a cover image. copy overwrites all four fields
 * from another instance.
 */
package com.bellator.psc.activity.home.supply.data;

import java.util.List;

/**
 * 供应商商品介绍：视频、图片、文字
 */
public class ProductDetail {
    private String id;
    private String text;
    private List<String> images;
    private List<Video> videos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    /**
     * 复制另一份介绍的全部内容
     */
    public void copy(ProductDetail other) {
        // The lists are assigned by reference, so both objects then share the same images and
        // videos lists, and a change made through one shows in the other. A null other throws
        // NullPointerException.
        this.id = other.id;
        this.text = other.text;
        this.images = other.images;
        this.videos = other.videos;
    }

    /**
     * 视频文件和封面图
     */
    public static class Video {
        /**
         * A video keeps its file address and its poster image address as two separate strings;
         * either may be null if never set.
         */
        private String file;
        private String poster;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
