/*
 * Response model for a department's staff list, holding one staff_id and name per employee.
 */
package com.bellator.psc.activity.home.bindmerchant.model.response;

import java.util.List;

/**
 * 部门员工列表接口的返回。
 */
public class StaffListRep {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        /**
         * The getter and setter are named getStaff_id and setStaff_id, so the bean property keeps
         * the underscore name staff_id.
         */
        private String staff_id;
        private String name;

        public String getStaff_id() { return staff_id; }
        public void setStaff_id(String staff_id) { this.staff_id = staff_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
