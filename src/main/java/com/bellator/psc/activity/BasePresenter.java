/*
 * A two-call contract that presenters implement to start and stop their subscriptions.
 */
package com.bellator.psc.activity;

public interface BasePresenter {
    void subscribe();//presnter的订阅模式

    void unSubscribe();//取消订阅

}
