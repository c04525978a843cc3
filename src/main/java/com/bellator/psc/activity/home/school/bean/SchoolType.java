/*
 * List of article categories, each with a display name and a numeric value.
 */
package com.bellator.psc.activity.home.school.bean;

import java.util.List;

/**
 * 好哇学堂文章分类
 */
public class SchoolType {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public static class TypesBean {
        private String name;
        /**
         * An int, so it reads 0 when the response leaves it out; code that treats 0 as a real
         * category cannot tell it from a missing value.
         */
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
