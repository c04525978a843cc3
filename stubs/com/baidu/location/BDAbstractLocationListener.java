// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener.
// Not the vendor SDK: told each fix the stand-in LocationClient gets, on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
