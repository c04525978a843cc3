/*
 * Stand-in for dhroid's net.duohuo.dhroid.net.cache.CachePolicy (the dhroid library is not served
 * by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.net.cache;

/** How DhNet replies are cached; the app only uses no caching. */
public enum CachePolicy {
    POLICY_NOCACHE
}
