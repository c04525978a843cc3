/*
 * Cancel-reason option fixed at construction. Only the name is exposed, and selection comes from
 * PscBaseBean.
 */
package com.bellator.psc.main.bean;

/**
 * 取消订单的原因选项。
 */
public class PscReason extends PscBaseBean {

    private int id;
    private String name;

    public PscReason(int id, String name) {
        this.id = id;
        this.name = name;
    }


    public String getName() {
        return name;
    }
}
