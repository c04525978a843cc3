/*
 * Groups applications under one type name. The entries are the same ApplyBean objects used by the
 * application list response.
 */
package com.bellator.psc.data.apply;

import java.util.ArrayList;

/**
 * 一类应用：类型名称和该类的应用
 */
public class ApplyTypeBean {
    private String type;
    /**
     * The concrete ArrayList type is required here, so a caller cannot pass another List
     * implementation to the setter.
     */
    private ArrayList<ApplyListBean.DataBean.ApplyBean> applyBeen;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<ApplyListBean.DataBean.ApplyBean> getApplyBeen() {
        return applyBeen;
    }

    public void setApplyBeen(ArrayList<ApplyListBean.DataBean.ApplyBean> applyBeen) {
        this.applyBeen = applyBeen;
    }
}
