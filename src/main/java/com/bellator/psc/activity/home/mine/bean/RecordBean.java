/*
 * One credit history row: item name, type name, time text and score.
 */
package com.bellator.psc.activity.home.mine.bean;

/**
 * 学分记录
 */
public class RecordBean {
    private String name;
    private String type_name;
    /**
     * Already-formatted time text; nothing here parses it as a date.
     */
    private String created_text;
    /**
     * A double, so partial credits such as 0.5 stay as given.
     */
    private double score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCreated_text() {
        return created_text;
    }

    public void setCreated_text(String created_text) {
        this.created_text = created_text;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
