/*
 * Plain mutable holder; select starts false, so a new type is unselected until the filter sets it.
 * id is an int here, not a string.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

/**
 * 通讯录筛选里的商户类型一项，select 是选中状态。
 */
public class MerchantType {

    private int id;
    private String name;
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
