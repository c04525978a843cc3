/*
 * Department node of the contacts tree. getType and getItemType both return DEPARTMENT from
 * IContacts, so either call classifies the node the same way.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import java.util.List;

/**
 * 通讯录里的部门节点：subDep 是它下面的员工或子部门，number 是人数。
 */
public class Department implements IContacts {

    private String depId;
    private String depName;
    /**
     * Stored as given; it is not computed from subDep, so it can differ from the size of that
     * list.
     */
    private int number;
    /**
     * Holds IContacts, so it can mix Staff and nested Department nodes to any depth.
     */
    private List<IContacts> subDep;
    private boolean selected;

    @Override
    public int getType() { return DEPARTMENT; }

    @Override
    public int getItemType() { return getType(); }

    @Override
    public String getId() { return depId; }
    public void setDepId(String depId) { this.depId = depId; }

    @Override
    public String getName() { return depName; }
    public void setDepName(String depName) { this.depName = depName; }

    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public List<IContacts> getSubDep() { return subDep; }
    public void setSubDep(List<IContacts> subDep) { this.subDep = subDep; }

    @Override
    public boolean isSelected() { return selected; }

    @Override
    public void setSelected(boolean selected) { this.selected = selected; }
}
