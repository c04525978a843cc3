/*
 * Generic row holder where T fixes only the element type of the row's list; obj is untyped, so
 * readers cast it back to the type the row was built from.
 */
package com.bellator.psc.main.bean.Inf;

import com.bellator.psc.main.present.contract.PscIHome;

import java.util.List;

/**
 * 多类型列表（首页、售后列表、下单商品）的行基类：list 是该行展示的数据，obj 是该行对应的原始对象。
 * 行类型由子类的 getItemType 给出。
 */
public abstract class PscHomeBase<T> implements PscIHome {

    private List<T> list;
    private Object obj;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
