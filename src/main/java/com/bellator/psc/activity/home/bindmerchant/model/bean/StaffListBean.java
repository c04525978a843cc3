/*
 * Parcelable staff row. writeToParcel and the Parcel constructor move the six fields in one fixed
 * order, and CREATOR lets an Intent rebuild the row on the receiving side.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组织结构里的一个员工：staff_id、name、tel 来自服务器；desc 是列表副标题，firstLetter 是
 * 拼音分组字母，select 是选择状态，这三个由界面填写。
 * Parcelable 是因为部门（StructureRep.DataBean.OrgListBean）连同员工一起放进 Intent。
 */
public class StaffListBean implements Parcelable {

    private String staff_id;
    private String name;
    private String tel;
    private String desc;
    private String firstLetter;
    private boolean select;

    public StaffListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: staff_id, name, tel, desc, firstLetter,
     * then select. A new field must be added at the same place in both.
     */
    protected StaffListBean(Parcel in) {
        staff_id = in.readString();
        name = in.readString();
        tel = in.readString();
        desc = in.readString();
        firstLetter = in.readString();
        // select travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(staff_id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(desc);
        dest.writeString(firstLetter);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels, so the name
     * must stay.
     */
    public static final Creator<StaffListBean> CREATOR = new Creator<StaffListBean>() {
        @Override
        public StaffListBean createFromParcel(Parcel in) {
            return new StaffListBean(in);
        }

        @Override
        public StaffListBean[] newArray(int size) {
            return new StaffListBean[size];
        }
    };

    public String getStaff_id() { return staff_id; }
    public void setStaff_id(String staff_id) { this.staff_id = staff_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getFirstLetter() { return firstLetter; }
    public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
