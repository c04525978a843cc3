/*
 * A list of name and value pairs for an application data area; each value is kept as a String.
 */
package com.bellator.psc.data.apply;

import java.util.List;

/**
 * 应用数据区：名称和数值
 */
public class ApplyDataArea {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * The value is a String even when it represents a number, and it shares its name with the
         * outer list field, though the two are different types.
         */
        private String data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
