package com.bellator.psc.main.common.utils;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.IocContainer;

/**
 * 应用内事件的发送入口：交给 dhroid 的共享 EventBus，由各页面 @OnEvent(name=...) 的方法接收。
 */
public class PscEventBus {

    public static void postEvent(String name) {
        getBus().fireEvent(name);
    }

    /**
     * value may be any object, boolean or int; it is delivered as the receiver's single argument.
     */
    public static void postEvent(String name, Object value) {
        getBus().fireEvent(name, value);
    }

    private static EventBus getBus() {
        return IocContainer.getShare().get(EventBus.class);
    }
}
