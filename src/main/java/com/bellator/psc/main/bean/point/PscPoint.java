/*
 * One read-only type serves both uses, so callers decide from context whether point is a balance
 * or a change, and whether mark and created_str apply.
 */
package com.bellator.psc.main.bean.point;

/**
 * 积分：账户积分（point），或积分明细的一条（point 为变动值，mark 为说明，created_str 为时间）。
 */
public class PscPoint {

    private int point;
    private String mark;
    private String created_str;

    public int getPoint() {
        return point;
    }

    public String getMark() {
        return mark;
    }

    public String getCreated_str() {
        return created_str;
    }
}
