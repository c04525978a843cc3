/*
 * Holds the parameters of a training course notice: its name and its start and end times, all as
 * strings.
 */
package com.bellator.psc.data.message;

/**
 * 培训课程通知的参数。
 */
public class TrainPar {

    private String name;
    /**
     * Start and end times are kept as received; nothing here parses them or checks that start
     * comes before end.
     */
    private String start_time;
    private String end_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
}
