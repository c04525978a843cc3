/*
 * Stand-in for dhroid's net.duohuo.dhroid.ioc.annotation.Inject (the dhroid library is not
 * served by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.ioc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that InjectUtil.inject fills with the IocContainer's instance of its type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {
}
