/*
 * A warehouse entry with an id and name from the data, plus a selection flag that is local state.
 */
package com.bellator.psc.data.depot;

/**
 * 仓库：is_select 为本地选中状态
 */
public class DepotBean {
    private String id;
    private String name;
    /**
     * This defaults to false, so a newly built or newly read warehouse starts unselected until
     * setIs_select(true) is called.
     */
    private boolean is_select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
