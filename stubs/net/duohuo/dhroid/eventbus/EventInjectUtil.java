/*
 * Stand-in for dhroid's net.duohuo.dhroid.eventbus.EventInjectUtil (the dhroid library is not
 * served by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.eventbus;

import net.duohuo.dhroid.ioc.IocContainer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** Registers objects with the shared EventBus so their @OnEvent methods receive events. */
public class EventInjectUtil {

    /**
     * Binds the @OnEvent methods of obj; registering the same object again changes nothing. When
     * obj is a Reference, its referent is held weakly and stops receiving once collected.
     */
    public static void inject(Object obj) {
        if (obj instanceof Reference) {
            bus().register(((Reference<?>) obj).get(), true);
        } else {
            bus().register(obj, false);
        }
    }

    /** Binds the referent of ref, held weakly once a reply has been delivered to it. */
    public static void injectRef(WeakReference<?> ref) {
        if (ref != null) {
            bus().register(ref.get(), true);
            bus().awaitReply(ref.get());
        }
    }

    /** Stops all delivery to obj (or to the referent of a Reference). */
    public static void unInject(Object obj) {
        if (obj instanceof Reference) {
            obj = ((Reference<?>) obj).get();
        }
        bus().unregister(obj);
    }

    private static EventBus bus() {
        return IocContainer.getShare().get(EventBus.class);
    }
}
