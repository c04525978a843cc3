/*
 * Stand-in for dhroid's net.duohuo.dhroid.Const (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid;

public class Const {

    /** When true, BaseActivity.setContentView runs InjectUtil.inject on the activity. */
    public static boolean auto_inject = true;
}
