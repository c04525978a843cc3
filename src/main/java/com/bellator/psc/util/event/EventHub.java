/*
 * A single process-wide hub routes Event objects to handlers by integer type. register and
 * unregister are synchronized and keep a list for each type, sorted from highest to lowest
 * priority. dispatch looks up that list and either delivers at once on the main thread or posts it
 * to a main-looper Handler from other threads. Delivery walks a copy of the list and stops at the
 * first handler whose onHandle returns true, so a higher-priority handler can consume an event
 * before lower ones see it.
 */
package com.bellator.psc.util.event;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * EventHub
 */
public class EventHub {

    private static EventHub ourInstance = new EventHub();

    public static EventHub getInstance() {
        return ourInstance;
    }

    /**
     * Handlers registered without a priority all share 0, so among them the stable sort keeps
     * registration order.
     */
    private static int DEFAULT_PRIORITY = 0;

    private android.os.Handler mMainHandler;

    /**
     * A ConcurrentHashMap lets dispatch read it without holding the lock that register and
     * unregister take.
     */
    private Map<Integer, List<WrapHandler>> mHandles;

    private EventHub() {
        // Bound to the main looper, so messages posted from any thread are handled on the main
        // thread.
        this.mMainHandler = new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                HandleEvent handleEvent = (HandleEvent) msg.obj;
                internalDispatch(handleEvent.handlers, handleEvent.event);
            }
        };
        this.mHandles = new ConcurrentHashMap<>();
    }

    /**
     * 注册事件到对应的方法
     *
     * @param handler    事件处理器
     * @param eventTypes 事件类型
     */
    public void register(Handler handler, int... eventTypes) {
        register(DEFAULT_PRIORITY, handler, eventTypes);
    }

    /**
     * @param priority   分配的事件优先级
     * @param handler    事件处理器
     * @param eventTypes 事件类型
     */
    public synchronized void register(int priority, Handler handler, int... eventTypes) {
        // A null handler or a null varargs array is ignored silently.
        if (!isNotNull(handler)) {
            return;
        }
        if (!isNotNull(eventTypes)) {
            return;
        }
        for (int eventType : eventTypes) {
            List<WrapHandler> list = mHandles.get(eventType);
            if (isNotNull(list)) {
                // The handler is matched by identity, so registering it again for the same type
                // only updates its priority and re-sorts, with no second entry. For example,
                // register(3, h, 5) followed by register(1, h, 5) leaves one entry with priority
                // 1.
                WrapHandler wrapHandler = getWrapHandler(list, handler);
                if (isNotNull(wrapHandler)) {
                    if (wrapHandler.priority != priority) {
                        wrapHandler.priority = priority;
                        Collections.sort(list);
                    }
                    continue;
                }
            } else {
                list = new ArrayList<>();
            }
            list.add(new WrapHandler(priority, handler));
            // Collections.sort is stable, so handlers of equal priority keep registration order.
            if (list.size() > 1) {
                Collections.sort(list);
            }
            mHandles.put(eventType, list);
        }
    }

    /**
     * 解绑事件
     *
     * @param handler    事件处理器
     * @param eventTypes 事件类型
     */
    public synchronized void unregister(com.bellator.psc.util.event.EventHub.Handler handler, int... eventTypes) {
        if (!isNotNull(handler)) {
            return;
        }
        if (!isNotNull(eventTypes)) {
            return;
        }
        for (int eventType : eventTypes) {
            List<WrapHandler> list = mHandles.get(eventType);
            if (isNotNull(list)) {
                WrapHandler wrapHandler = getWrapHandler(list, handler);
                if (isNotNull(wrapHandler)) {
                    // Removing the last entry drops the type from the map, so later dispatches
                    // find null and deliver nothing.
                    list.remove(wrapHandler);
                    if (list.size() == 0) {
                        mHandles.remove(eventType);
                    }
                }
            }
        }
    }

    /**
     * 分发事件
     *
     * @param type 事件类型
     */
    public void dispatch(int type) {
        // The event carries an empty Bundle, so handlers see only the type.
        dispatch(new Event(type));
    }

    /**
     * 分发事件
     *
     * @param event 事件对象
     */
    public void dispatch(Event event) {
        if (!isNotNull(event)) {
            return;
        }

        // The list reference is taken here, before any posting. A type with no handlers at this
        // moment delivers nothing, even if a handler registers before the posted message runs.
        List<WrapHandler> list = mHandles.get(event.type);
        // 如果当前是在主线程中分发事件则直接处理分发逻辑
        if (Looper.myLooper() == Looper.getMainLooper()) {
            internalDispatch(list, event);
        } else {
            // 如果当前在子线程中分发事件则通过handler转接到主线程中处理
            Message msg = Message.obtain(mMainHandler, 0, new HandleEvent(list, event));
            msg.sendToTarget();
        }
    }

    private void internalDispatch(List<WrapHandler> list, Event event) {
        if (isNotNull(list)) {
            Iterator<WrapHandler> iterator;
            synchronized (this) {
                // The copy is made under the same lock that register and unregister hold, so a
                // handler that registers or unregisters during the loop changes the map's list,
                // not the one being iterated.
                iterator = new ArrayList<>(list).iterator();
            }
            while (iterator.hasNext()) {
                Handler handler = iterator.next();
                if (!isNotNull(handler)) {
                    continue;
                }
                // A true return stops delivery, and every handler after it in priority order is
                // skipped.
                if (handler.onHandle(event)) {
                    break;
                }
            }
        }
    }

    private WrapHandler getWrapHandler(List<WrapHandler> list, com.bellator.psc.util.event.EventHub.Handler handler) {
        for (WrapHandler wrap : list) {
            // Uses reference equality, so two distinct handler objects that are equal by equals()
            // still get separate entries.
            if (wrap.source == handler) {
                return wrap;
            }
        }
        return null;
    }

    private boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * 临时事件包装
     */
    private class HandleEvent {
        List<WrapHandler> handlers;

        Event event;

        public HandleEvent(List<WrapHandler> handlers, Event event) {
            this.event = event;
            this.handlers = handlers;
        }
    }

    private class WrapHandler implements Handler, Comparable<WrapHandler> {

        private Handler source;

        private int priority;

        public WrapHandler(int priority, Handler source) {
            this.priority = priority;
            this.source = source;
        }

        @Override
        public boolean onHandle(Event event) {
            return source.onHandle(event);
        }

        @Override
        public int compareTo(WrapHandler another) {
            // Subtracting this from another sorts in descending order: priorities 3 and 2 give 2 -
            // 3 = -1 for the priority-3 wrapper, which therefore sorts first.
            return another.priority - this.priority;
        }
    }

    public interface Handler {
        /**
         * 处理事件
         *
         * @param event
         * @return 是否拦截事件分发，如果返回true则后序的Handler将会失效
         */
        boolean onHandle(Event event);
    }
}
