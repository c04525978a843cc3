/*
 * Plain holder for one local app entry; imgUrl holds an int resource id, not a URL text.
 */
package com.bellator.psc.activity.home.apply;

/**
 * 本地应用入口：名称和图标资源
 */
public class MyApplyBean {
    private String applyName;
    private int imgUrl;

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }
}
