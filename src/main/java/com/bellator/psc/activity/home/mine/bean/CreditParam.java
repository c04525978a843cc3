/*
 * Holds one month's credit query, built in one step from a time range, a display label and a
 * score.
 */
package com.bellator.psc.activity.home.mine.bean;

/**
 * 学分查询条件：起止时间、月份标题和该月获得的学分
 */
public class CreditParam {
    private String start_time;
    private String end_time;
    private String month;
    /**
     * A double, so fractional credits are kept; the score travels with the query so a list row can
     * show it beside the month.
     */
    private double score;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * The only constructor, so Java adds no no-arg one and every instance must get all four values
     * at creation.
     */
    public CreditParam(String start_time, String end_time, String month, double score) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.month = month;
        this.score = score;
    }
}
