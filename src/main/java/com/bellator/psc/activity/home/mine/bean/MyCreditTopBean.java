/*
 * Credit leaderboard wrapper: one list of entries, each with phone, name, score and a label.
 */
package com.bellator.psc.activity.home.mine.bean;

import java.util.List;

/**
 * 学分排行榜
 */
public class MyCreditTopBean {
    /**
     * Null until set; its order is whatever order the list was given in.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        // Returns the stored list itself, so sorting it or setting labels through it changes this
        // bean's data.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * label 为本地填写的名次
     */
    public static class ListBean {
        /**
         * Phone, name and score come from the response; label stays null until code sets it.
         */
        private String mobile;
        private String staff_name;
        /**
         * A double, so a score such as 12.5 is kept exactly as sent, without rounding.
         */
        private double score;
        private String label;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
