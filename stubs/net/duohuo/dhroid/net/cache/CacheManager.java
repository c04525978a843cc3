/*
 * Stand-in for dhroid's net.duohuo.dhroid.net.cache.CacheManager (the dhroid library is not served
 * by any registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.net.cache;

/**
 * The reply cache, handed out by IocContainer. The app only fetches it (for a caching policy it
 * never sets) and calls nothing on it.
 */
public class CacheManager {
}
