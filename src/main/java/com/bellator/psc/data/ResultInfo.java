/*
 * Holds a url and two Bundles, params and mark, each null until its setter runs; nothing in the
 * class links them.
 */
package com.bellator.psc.data;

import android.os.Bundle;

/**
 * 跨页面传递参数所用的类
 */

public class ResultInfo extends BaseInfo {

    private static final long serialVersionUID = 1L;
    private String url;
    private Bundle params;
    private Bundle mark;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getBundle and setBundle read and write the params field.
     */
    public Bundle getBundle() {
        return params;
    }

    public void setBundle(Bundle params) {
        this.params = params;
    }

    public Bundle getMark() {
        return mark;
    }

    public void setMark(Bundle mark) {
        this.mark = mark;
    }

    /**
     * Static accessor that returns the serialVersionUID constant, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
