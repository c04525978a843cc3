/*
 * Labels, reasons, prices and categories inherit this flag, which starts as false.
 */
package com.bellator.psc.main.bean;

/**
 * 列表项基类，select 记录该项在界面上是否被选中（本地状态，不来自服务器）。
 */
public class PscBaseBean {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
