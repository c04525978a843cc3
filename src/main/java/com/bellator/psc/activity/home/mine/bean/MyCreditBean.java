/*
 * Parsed result holding the user's total credits and rank.
 */
package com.bellator.psc.activity.home.mine.bean;

/**
 * 我的总学分和排名
 */
public class MyCreditBean {
    private double score;
    /**
     * The rank position; it is 0 when the response leaves it out.
     */
    private int sort;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
