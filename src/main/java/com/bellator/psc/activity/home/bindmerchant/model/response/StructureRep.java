/*
 * Model for the organisation-structure response, unpacked as data into three lists: a department
 * tree, loose staff and sub-stores. Departments nest through children to any depth, and each level
 * has its own staff list. OrgListBean and SubListBean carry UI selection flags beside the parsed
 * fields. Both implement Parcelable by hand, so the fields must be written and read in one fixed
 * order. Department parcelling recurses into children, so a whole subtree travels together.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;

import java.util.List;

/**
 * 组织结构接口的返回（fastjson 和 Gson 都会解析它，故每个字段都有 setter）：
 * org_list 部门树，staff_list 不在部门里的员工，sub_list 下属门店。
 */
public class StructureRep {

    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Each list is null if the response leaves it out, and no code here replaces that with an
         * empty list.
         */
        private List<OrgListBean> org_list;
        private List<StaffListBean> staff_list;
        private List<SubListBean> sub_list;

        public List<OrgListBean> getOrg_list() { return org_list; }
        public void setOrg_list(List<OrgListBean> org_list) { this.org_list = org_list; }
        public List<StaffListBean> getStaff_list() { return staff_list; }
        public void setStaff_list(List<StaffListBean> staff_list) { this.staff_list = staff_list; }
        public List<SubListBean> getSub_list() { return sub_list; }
        public void setSub_list(List<SubListBean> sub_list) { this.sub_list = sub_list; }

        /**
         * 部门：children 子部门，staffList 部门员工，staffCount 人数；select 是选择状态。
         * 部门经 Intent 在页面间传递，所以是 Parcelable（连同子部门和员工）。
         */
        public static class OrgListBean implements Parcelable {
            private String org_id;
            private String org_name;
            private String pid;
            private String master_id;
            /**
             * An int, so it is 0 when the response leaves it out; nothing here computes it from
             * staffList.
             */
            private int staffCount;
            /**
             * Same type as the enclosing class, which is what makes the tree recursive. A leaf
             * department may hold null or an empty list.
             */
            private List<OrgListBean> children;
            private List<StaffListBean> staffList;
            /**
             * Local UI state with no setter call anywhere in this class; it starts false after
             * JSON parsing.
             */
            private boolean select;

            /**
             * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this
             * one must stay for code that builds the bean with new or by reflection.
             */
            public OrgListBean() {
            }

            /**
             * Reads must follow writeToParcel field for field. Swapping any two lines, or adding a
             * field on one side only, shifts every later value.
             */
            protected OrgListBean(Parcel in) {
                org_id = in.readString();
                org_name = in.readString();
                pid = in.readString();
                master_id = in.readString();
                staffCount = in.readInt();
                // Uses this class's own CREATOR, so each child is rebuilt through this same
                // constructor, down the whole subtree. A null list written by writeTypedList comes
                // back as null.
                children = in.createTypedArrayList(CREATOR);
                staffList = in.createTypedArrayList(StaffListBean.CREATOR);
                // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero
                // byte reads back as true.
                select = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(org_id);
                dest.writeString(org_name);
                dest.writeString(pid);
                dest.writeString(master_id);
                dest.writeInt(staffCount);
                // Writes the size, then each element through its own writeToParcel; for children
                // this recurses down the tree.
                dest.writeTypedList(children);
                dest.writeTypedList(staffList);
                dest.writeByte((byte) (select ? 1 : 0));
            }

            /**
             * 0 means no special objects such as file descriptors are in the parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this field by the exact name CREATOR, and it must be public static
             * final. The constructor above also uses it for the children list.
             */
            public static final Creator<OrgListBean> CREATOR = new Creator<OrgListBean>() {
                @Override
                public OrgListBean createFromParcel(Parcel in) {
                    return new OrgListBean(in);
                }

                @Override
                public OrgListBean[] newArray(int size) {
                    return new OrgListBean[size];
                }
            };

            public String getOrg_id() { return org_id; }
            public void setOrg_id(String org_id) { this.org_id = org_id; }
            public String getOrg_name() { return org_name; }
            public void setOrg_name(String org_name) { this.org_name = org_name; }
            public String getPid() { return pid; }
            public void setPid(String pid) { this.pid = pid; }
            public String getMaster_id() { return master_id; }
            public void setMaster_id(String master_id) { this.master_id = master_id; }
            public int getStaffCount() { return staffCount; }
            public void setStaffCount(int staffCount) { this.staffCount = staffCount; }
            public List<OrgListBean> getChildren() { return children; }
            public void setChildren(List<OrgListBean> children) { this.children = children; }
            public List<StaffListBean> getStaffList() { return staffList; }
            public void setStaffList(List<StaffListBean> staffList) { this.staffList = staffList; }
            public boolean isSelect() { return select; }
            public void setSelect(boolean select) { this.select = select; }
        }

        /** 下属门店，selected 是选择状态；以 Parcelable 列表在页面间传递。 */
        public static class SubListBean implements Parcelable {
            /**
             * Unlike OrgListBean, a sub-store has no id field of its own; master_id is what
             * identifies it here.
             */
            private String name;
            private String master_id;
            private boolean selected;

            public SubListBean() {
            }

            /**
             * Same rule as the department: name, master_id, then the selected byte, matching
             * writeToParcel exactly.
             */
            protected SubListBean(Parcel in) {
                name = in.readString();
                master_id = in.readString();
                selected = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(master_id);
                dest.writeByte((byte) (selected ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<SubListBean> CREATOR = new Creator<SubListBean>() {
                @Override
                public SubListBean createFromParcel(Parcel in) {
                    return new SubListBean(in);
                }

                @Override
                public SubListBean[] newArray(int size) {
                    return new SubListBean[size];
                }
            };

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getMaster_id() { return master_id; }
            public void setMaster_id(String master_id) { this.master_id = master_id; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
