// Stand-in for the GrowingIO analytics SDK's com.growingio.android.sdk.collection.GrowingIO.
// Not the vendor SDK: analytics is not part of this build, so the calls are accepted and nothing
// is recorded or sent.
package com.growingio.android.sdk.collection;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void setPeopleVariable(String key, String value) {
    }
}
