/*
 * Holds a type code and a list of apply entries. The list is stored and returned by reference, so
 * changes made through either side show up in both.
 */
package com.bellator.psc.data.apply;

import java.util.ArrayList;

public class HotApply {

    private int Type;
    private ArrayList<ApplyListBean.DataBean.ApplyBean> hotList;


    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public ArrayList<ApplyListBean.DataBean.ApplyBean> getHotList() {
        return hotList;
    }

    public void setHotList(ArrayList<ApplyListBean.DataBean.ApplyBean> hotList) {
        this.hotList = hotList;
    }
}
