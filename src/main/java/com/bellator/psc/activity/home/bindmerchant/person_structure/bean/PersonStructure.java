/*
 * Serializable tree node for the person-structure picker: a department with nested
 * sub-departments, its employees, and a selection flag on both departments and employees. Java
 * serialization walks children and list, so passing one node carries its whole subtree.
 */
package com.bellator.psc.activity.home.bindmerchant.person_structure.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 人员结构树的一个部门：children 子部门，list 部门员工，staffCount 人数；select 是选择状态。
 * 选中的部门和员工经 Intent 返回，所以实现 Serializable。
 */
public class PersonStructure implements Serializable {

    private String id;
    private String name;
    private int staffCount;
    private List<PersonStructure> children;
    /**
     * Only a getter exists, so no code here can replace this list. It stays null unless something
     * writes the field directly.
     */
    private List<ListBean> list;
    private boolean select;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getStaffCount() { return staffCount; }
    public void setStaffCount(int staffCount) { this.staffCount = staffCount; }
    public List<PersonStructure> getChildren() { return children; }
    public void setChildren(List<PersonStructure> children) { this.children = children; }
    public List<ListBean> getList() { return list; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    /** 员工 */
    public static class ListBean implements Serializable {
        private String staff_id;
        private String name;
        /**
         * Each employee's flag is separate from the department's select; nothing here keeps the
         * two in step.
         */
        private boolean select;

        public String getStaff_id() { return staff_id; }
        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
