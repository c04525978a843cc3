/*
 * Leaf node of the contacts tree; getType and getItemType both return STAFF. All three fields are
 * ordinary Serializable fields, so the selected flag travels with the staff member in a Bundle.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import java.io.Serializable;

/**
 * 通讯录里的员工节点。选中的员工以 Serializable 列表放进 Bundle 返回，所以实现 Serializable。
 */
public class Staff implements IContacts, Serializable {

    private String staffId;
    private String staffName;
    private boolean selected;

    @Override
    public int getType() { return STAFF; }

    @Override
    public int getItemType() { return getType(); }

    @Override
    public String getId() { return staffId; }
    public void setStaffId(String staffId) { this.staffId = staffId; }

    @Override
    public String getName() { return staffName; }
    public void setStaffName(String staffName) { this.staffName = staffName; }

    @Override
    public boolean isSelected() { return selected; }

    @Override
    public void setSelected(boolean selected) { this.selected = selected; }
}
