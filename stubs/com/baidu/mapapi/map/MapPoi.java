// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi.
// Not the vendor SDK: a place label tapped on the map. The stand-in map shows no labels, so none
// is ever passed to onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}
