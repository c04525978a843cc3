/*
 * Business-type option whose id and name are fixed at construction. Only show can change
 * afterwards, through setShow.
 */
package com.bellator.psc.main.bean.request;

import com.bellator.psc.main.bean.PscBaseBean;

/**
 * 注册时可选的经营类型。show 是本地的显示状态（列表折叠时只显示前几项和“更多”）。
 */
public class PscMerchantRes extends PscBaseBean {

    private int id;
    private String name;
    private boolean show;

    /**
     * This is the only constructor, so every instance needs all three values at creation.
     */
    public PscMerchantRes(int id, String name, boolean show) {
        this.id = id;
        this.name = name;
        this.show = show;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
