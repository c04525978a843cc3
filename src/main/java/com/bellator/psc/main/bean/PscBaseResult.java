/*
 * Holds a single boolean result flag, which is false until set.
 */
package com.bellator.psc.main.bean;

/**
 * 接口返回的外层结果标志（由 fastjson 解析，需要 setter）。
 */
public class PscBaseResult {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
