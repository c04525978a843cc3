/*
 * Holds the credits earned in a period as one double score.
 */
package com.bellator.psc.activity.home.mine.bean;

/**
 * 一段时间内获得的学分
 */
public class PeriodCreditBean {
    private double score;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
