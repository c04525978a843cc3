/*
 * Stand-in for dhroid's net.duohuo.dhroid.net.NetTask (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.net;

/** Receives the reply of a DhNet request, on the main thread. */
public abstract class NetTask {

    /** response.success is false when the request failed; its msg then tells why. */
    public abstract void doInUI(Response response);
}
