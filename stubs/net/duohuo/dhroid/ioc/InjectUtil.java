/*
 * Stand-in for dhroid's net.duohuo.dhroid.ioc.InjectUtil (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fills annotated fields: {@link Inject} fields from the IocContainer, {@link InjectView} fields by
 * findViewById on the object (an Activity, View or Dialog), wiring click methods where asked.
 */
public class InjectUtil {

    public static void inject(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Inject inject = f.getAnnotation(Inject.class);
                InjectView injectView = f.getAnnotation(InjectView.class);
                if (inject != null) {
                    set(f, target, IocContainer.getShare().get(f.getType()));
                } else if (injectView != null && canFindViews(target)) {
                    View v = findView(target, injectView.id());
                    if (v != null && !f.getType().isInstance(v)) {
                        throw new IllegalStateException(c.getName() + "." + f.getName() + " is a "
                                + f.getType().getName() + " but the view found is a " + v.getClass().getName());
                    }
                    set(f, target, v);
                    if (v != null && injectView.click().length() > 0) {
                        v.setOnClickListener(clickListener(target, injectView.click()));
                    }
                }
            }
        }
    }

    /** Releases the views filled by inject: their injected click listeners and the fields. */
    public static void unInjectView(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                InjectView injectView = f.getAnnotation(InjectView.class);
                if (injectView == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    Object v = f.get(target);
                    if (v instanceof View && injectView.click().length() > 0) {
                        ((View) v).setOnClickListener(null);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                set(f, target, null);
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String n = c.getName();
        return c == Object.class || n.startsWith("android.") || n.startsWith("java.");
    }

    private static boolean canFindViews(Object target) {
        return target instanceof Activity || target instanceof View || target instanceof Dialog;
    }

    private static View findView(Object target, int id) {
        if (target instanceof Activity) {
            return ((Activity) target).findViewById(id);
        }
        if (target instanceof View) {
            return ((View) target).findViewById(id);
        }
        return ((Dialog) target).findViewById(id);
    }

    private static void set(Field f, Object target, Object value) {
        f.setAccessible(true);
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** A listener calling target's method name, with the clicked View or with no argument. */
    private static View.OnClickListener clickListener(final Object target, final String name) {
        Method found = null;
        boolean withView = false;
        for (Class<?> c = target.getClass(); c != null && found == null; c = c.getSuperclass()) {
            try {
                found = c.getDeclaredMethod(name, View.class);
                withView = true;
            } catch (NoSuchMethodException e) {
                try {
                    found = c.getDeclaredMethod(name);
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            }
        }
        if (found == null) {
            throw new IllegalStateException(target.getClass().getName() + " has no click method " + name);
        }
        found.setAccessible(true);
        final Method method = found;
        final boolean passView = withView;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (passView) {
                        method.invoke(target, v);
                    } else {
                        method.invoke(target);
                    }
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
        };
    }
}
