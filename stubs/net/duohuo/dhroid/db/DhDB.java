/*
 * Stand-in for dhroid's net.duohuo.dhroid.db.DhDB (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.db;

/**
 * The library's database helper, handed out by IocContainer. The app only keeps a reference
 * (BaseEvent.db) and calls nothing on it.
 */
public class DhDB {
}
