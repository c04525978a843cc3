/*
 * Result callback base whose two hooks do nothing unless a subclass overrides them.
 */
package com.bellator.psc.handler;

/**
 * 描述: 处理返回数据信息
 */

public class HandlerCallback<T> {
    public void onSucesss(T result){
    }

    public void onFaild(String errorMessage){
    }
}
