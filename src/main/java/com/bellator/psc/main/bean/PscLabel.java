/*
 * Favorite label whose id and name are fixed in the constructor, plus an inherited selected flag.
 */
package com.bellator.psc.main.bean;

/**
 * 收藏标签（分类），id 为 -1 表示“全部”。
 */
public class PscLabel extends PscBaseBean {

    private int id;
    private String name;

    public PscLabel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
