/*
 * Plain holder for a category name, a pid string and a selection flag, with get/set accessors and
 * no logic.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

public class MainCategoryBean {
    private String mainName;
    /**
     * Defaults to false until setSelected is called.
     */
    private boolean isSelected;
    private String pid;

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
