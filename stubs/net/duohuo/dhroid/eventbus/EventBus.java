/*
 * Stand-in for dhroid's net.duohuo.dhroid.eventbus.EventBus (the dhroid library is not served by
 * any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.eventbus;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.net.Response;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Events by name. Objects are registered through EventInjectUtil; fireEvent calls every bound
 * {@link OnEvent} method of that name with the given arguments, except on a target whose lifecycle
 * has ended. The shared instance comes from IocContainer.getShare().get(EventBus.class).
 */
public class EventBus {
    private static final String TAG = "dhroid.EventBus";

    private final Map<String, List<Binding>> bindings = new HashMap<String, List<Binding>>();
    /** The last arguments of each event, for methods with onBefore = true. */
    private final Map<String, Object[]> lastArgs = new HashMap<String, Object[]>();
    private final Map<Class<?>, List<Method>> methodCache = new HashMap<Class<?>, List<Method>>();
    /** Weakly bound targets kept reachable, with the number of replies each still waits for. */
    private final Map<Object, Integer> awaiting = new IdentityHashMap<Object, Integer>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Calls every method bound to name with args; ui methods run later on the main thread, posted as a Handler does. */
    public void fireEvent(String name, Object... args) {
        if (name == null) {
            return;
        }
        if (args == null) {
            args = new Object[]{null};
        }
        List<Binding> targets;
        synchronized (this) {
            lastArgs.put(name, args);
            List<Binding> list = bindings.get(name);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<Binding>(list);
        }
        for (Binding b : targets) {
            deliver(b, args);
        }
    }

    /** Binds the @OnEvent methods of target; a weak target is dropped once collected. Repeats are ignored. */
    void register(Object target, boolean weak) {
        if (target == null) {
            return;
        }
        List<Binding> sticky = new ArrayList<Binding>();
        List<Object[]> stickyArgs = new ArrayList<Object[]>();
        synchronized (this) {
            if (isRegistered(target)) {
                return;
            }
            for (Method m : eventMethods(target.getClass())) {
                OnEvent ann = m.getAnnotation(OnEvent.class);
                Binding b = new Binding(target, weak, m, ann.ui());
                List<Binding> list = bindings.get(ann.name());
                if (list == null) {
                    list = new ArrayList<Binding>();
                    bindings.put(ann.name(), list);
                }
                list.add(b);
                if (ann.onBefore() && lastArgs.containsKey(ann.name())) {
                    sticky.add(b);
                    stickyArgs.add(lastArgs.get(ann.name()));
                }
            }
        }
        for (int i = 0; i < sticky.size(); i++) {
            deliver(sticky.get(i), stickyArgs.get(i));
        }
    }

    /** Keeps target reachable until one more reply has been delivered to it. */
    synchronized void awaitReply(Object target) {
        if (target != null) {
            Integer n = awaiting.get(target);
            awaiting.put(target, n == null ? 1 : n + 1);
        }
    }

    private synchronized void replied(Object target) {
        Integer n = awaiting.remove(target);
        if (n != null && n > 1) {
            awaiting.put(target, n - 1);
        }
    }

    /** Unbinds every method of target; events fired or still queued for it are no longer delivered. */
    synchronized void unregister(Object target) {
        if (target == null) {
            return;
        }
        awaiting.remove(target);
        for (List<Binding> list : bindings.values()) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Binding b = list.get(i);
                Object t = b.target();
                if (t == null || t == target) {
                    b.active = false;
                    list.remove(i);
                }
            }
        }
    }

    private boolean isRegistered(Object target) {
        for (List<Binding> list : bindings.values()) {
            for (Binding b : list) {
                if (b.target() == target) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<Method> eventMethods(Class<?> cls) {
        List<Method> cached = methodCache.get(cls);
        if (cached != null) {
            return cached;
        }
        List<Method> found = new ArrayList<Method>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            String n = c.getName();
            if (n.startsWith("android.") || n.startsWith("java.")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                // An overriding method is bound once, through the subclass.
                String key = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (!seen.add(key) || m.getAnnotation(OnEvent.class) == null) {
                    continue;
                }
                m.setAccessible(true);
                found.add(m);
            }
        }
        methodCache.put(cls, found);
        return found;
    }

    private void deliver(final Binding b, final Object[] args) {
        if (b.ui) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    invoke(b, args);
                }
            });
        } else {
            invoke(b, args);
        }
    }

    private void invoke(Binding b, Object[] args) {
        Object target = b.target();
        if (!b.active || target == null) {
            return;
        }
        if (closed(target)) {
            unregister(target);
            return;
        }
        Class<?>[] types = b.method.getParameterTypes();
        Object[] call = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object a = i < args.length ? args[i] : null;
            if (a instanceof String && types[i] == Response.class) {
                a = new Response((String) a);
            }
            if (a == null) {
                a = defaultValue(types[i]);
            } else if (!wrap(types[i]).isInstance(a) || !dataFits(b.method.getGenericParameterTypes()[i], a)) {
                Log.w(TAG, "skipped " + b.method + ": argument " + i + " is a " + a.getClass().getName());
                return;
            }
            call[i] = a;
        }
        replied(target);
        try {
            b.method.invoke(target, call);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether target is a LifecycleOwner (a screen, or a presenter of one) whose lifecycle has ended. */
    private static boolean closed(Object target) {
        Lifecycle lifecycle = target instanceof LifecycleOwner ? ((LifecycleOwner) target).getLifecycle() : null;
        return lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /**
     * For a parameter such as Response&lt;T&gt;: whether the reply's data (getData()) is a T, so that
     * of two methods bound to one event with different reply types only the fitting one is called.
     */
    private static boolean dataFits(Type param, Object arg) {
        if (!(param instanceof ParameterizedType) || ((ParameterizedType) param).getActualTypeArguments().length != 1) {
            return true;
        }
        Type t = ((ParameterizedType) param).getActualTypeArguments()[0];
        Class<?> want = t instanceof Class ? (Class<?>) t
                : t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : null;
        try {
            // only where the parameter's class itself gives T as its data (Response<T>; not
            // ResponsePaging<T>, whose data is a DataPaging<T>)
            Method get = ((Class<?>) ((ParameterizedType) param).getRawType()).getMethod("getData");
            if (get.getDeclaringClass() != ((ParameterizedType) param).getRawType()
                    || !(get.getGenericReturnType() instanceof java.lang.reflect.TypeVariable)) {
                return true;
            }
            Object data = arg.getClass().getMethod("getData").invoke(arg);
            return want == null || data == null || wrap(want).isInstance(data);
        } catch (Exception e) {
            return true;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == char.class) {
            return Character.valueOf((char) 0);
        }
        if (type == long.class) {
            return Long.valueOf(0L);
        }
        if (type == float.class) {
            return Float.valueOf(0f);
        }
        if (type == double.class) {
            return Double.valueOf(0d);
        }
        if (type == byte.class) {
            return Byte.valueOf((byte) 0);
        }
        if (type == short.class) {
            return Short.valueOf((short) 0);
        }
        return Integer.valueOf(0);
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Short.class;
    }

    private static class Binding {
        final Object strong;
        final WeakReference<Object> weak;
        final Method method;
        final boolean ui;
        volatile boolean active = true;

        Binding(Object target, boolean weakRef, Method method, boolean ui) {
            this.strong = weakRef ? null : target;
            this.weak = weakRef ? new WeakReference<Object>(target) : null;
            this.method = method;
            this.ui = ui;
        }

        Object target() {
            return weak != null ? weak.get() : strong;
        }
    }
}
