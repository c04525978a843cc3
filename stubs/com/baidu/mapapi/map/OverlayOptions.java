// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions.
// Not the vendor SDK: the base of what can be added to the stand-in map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
