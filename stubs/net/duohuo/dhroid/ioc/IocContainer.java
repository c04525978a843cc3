/*
 * Stand-in for dhroid's net.duohuo.dhroid.ioc.IocContainer (the dhroid library is not served by
 * any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.ioc;

import net.duohuo.dhroid.dialog.DialogImpl;
import net.duohuo.dhroid.dialog.IDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per type (EventBus, IDialog, DhDB, CacheManager, ...). A class is
 * made with its no-argument constructor on first request; IDialog is served by DialogImpl.
 */
public class IocContainer {
    private static final IocContainer SHARE = new IocContainer();

    private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();
    private final Map<Class<?>, Class<?>> implementations = new HashMap<Class<?>, Class<?>>();

    private IocContainer() {
        implementations.put(IDialog.class, DialogImpl.class);
    }

    public static IocContainer getShare() {
        return SHARE;
    }

    public synchronized <T> T get(Class<T> clazz) {
        Object o = instances.get(clazz);
        if (o == null) {
            Class<?> impl = implementations.containsKey(clazz) ? implementations.get(clazz) : clazz;
            try {
                java.lang.reflect.Constructor<?> c = impl.getDeclaredConstructor();
                c.setAccessible(true);
                o = c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("IocContainer cannot create " + impl.getName(), e);
            }
            instances.put(clazz, o);
        }
        return clazz.cast(o);
    }
}
