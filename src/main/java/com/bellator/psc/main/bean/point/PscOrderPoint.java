/*
 * Read-only holder for one int point value, which is zero until set.
 */
package com.bellator.psc.main.bean.point;

/**
 * 确认收货后获得的积分。
 */
public class PscOrderPoint {

    private int point;

    public int getPoint() {
        return point;
    }
}
