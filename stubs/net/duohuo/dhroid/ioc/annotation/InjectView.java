/*
 * Stand-in for dhroid's net.duohuo.dhroid.ioc.annotation.InjectView (the dhroid library is not
 * served by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that InjectUtil.inject fills with findViewById(id). When click names a
 * method of the same object (taking no argument or one View), a click on the view calls it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    int id();

    String click() default "";
}
