/*
 * Mutable holder with no logic. A new item starts unselected with type 0 until the setters change
 * it, and id and name start null.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

/**
 * 地区筛选的一项（省、市或区）：id 为 "-1" 的是“全部”；type 标明层级，CityAdapter 按它着色；
 * select 是选中状态。id 和 name 也被直接赋值。
 */
public class AreaBean {

    public String id;
    public String name;
    private int type;
    private boolean select;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
