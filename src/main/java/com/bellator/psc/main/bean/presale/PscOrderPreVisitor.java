/*
 * Holds a presale visitor summary: an id, a visitor count and a list of user avatars. Both it and
 * its nested UsersBean are Parcelable so they can be passed between Android components. Each class
 * writes its fields in writeToParcel and reads them back in the same order in its Parcel
 * constructor.
 */
package com.bellator.psc.main.bean.presale;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Title: PscOrderPreVisitor
 */

public class PscOrderPreVisitor implements Parcelable {

    /**
     * id : 1
     * visitor_num : 34
     * users : [{"head_img":头像地址}]
     */

    private int id;
    /**
     * This count is held separately from users, and nothing here ties it to users.size().
     */
    private int visitor_num;
    private List<UsersBean> users;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVisitor_num() {
        return visitor_num;
    }

    public void setVisitor_num(int visitor_num) {
        this.visitor_num = visitor_num;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Only head_img crosses the parcel, so any field added here must also be written and read at
     * the same position.
     */
    public static class UsersBean implements Parcelable {

        private String head_img;

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.head_img);
        }

        public UsersBean() {
        }

        protected UsersBean(Parcel in) {
            this.head_img = in.readString();
        }

        public static final Creator<UsersBean> CREATOR = new Creator<UsersBean>() {
            @Override
            public UsersBean createFromParcel(Parcel source) {
                return new UsersBean(source);
            }

            @Override
            public UsersBean[] newArray(int size) {
                return new UsersBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints, then the list. The constructor below reads in this exact order, so a
        // new field must go in at the same spot in both.
        dest.writeInt(this.id);
        dest.writeInt(this.visitor_num);
        dest.writeTypedList(this.users);
    }

    public PscOrderPreVisitor() {
    }

    protected PscOrderPreVisitor(Parcel in) {
        this.id = in.readInt();
        this.visitor_num = in.readInt();
        // UsersBean's CREATOR rebuilds each element, and a users list written as null comes back
        // as null.
        this.users = in.createTypedArrayList(UsersBean.CREATOR);
    }

    public static final Creator<PscOrderPreVisitor> CREATOR = new Creator<PscOrderPreVisitor>() {
        @Override
        public PscOrderPreVisitor createFromParcel(Parcel source) {
            return new PscOrderPreVisitor(source);
        }

        @Override
        public PscOrderPreVisitor[] newArray(int size) {
            return new PscOrderPreVisitor[size];
        }
    };
}
