/*
 * Generic paged response body whose subclasses fix T, as PscAccountRecordList does with
 * PscAccountRecord. Both fields start null until set.
 */
package com.bellator.psc.main.bean;

import com.bellator.psc.data.Paging;

import java.util.List;

/**
 * 分页列表返回的 data：list 是本页数据，paging 是分页信息。
 */
public class PscBaseListBean<T> {

    private List<T> list;
    private Paging paging;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
