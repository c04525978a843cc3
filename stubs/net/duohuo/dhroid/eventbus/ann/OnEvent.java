/*
 * Stand-in for dhroid's net.duohuo.dhroid.eventbus.ann.OnEvent (the dhroid library is not served
 * by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.eventbus.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a method to the event called name once its object is registered through
 * EventInjectUtil. The method receives the fired arguments in order (missing ones as null / 0 /
 * false, extra ones dropped).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEvent {
    String name();

    /** true: the method runs on the main thread; false: on the thread that fired the event. */
    boolean ui() default false;

    /** true: on registration the method also receives the last event of this name fired before. */
    boolean onBefore() default false;
}
