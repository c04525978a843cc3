/*
 * Article detail wrapper whose info object carries the body text.
 */
package com.bellator.psc.activity.home.school.bean;

/**
 * 好哇学堂文章详情
 */
public class SchoolInfo {
    /**
     * Null until parsed or set, so callers check it before getText.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * text 为文章正文（HTML）
     */
    public static class InfoBean {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
