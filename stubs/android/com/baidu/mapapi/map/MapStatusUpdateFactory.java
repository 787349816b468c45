// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory); padding has no effect without a renderer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                                  int paddingRight, int paddingBottom) {
        return new MapStatusUpdate();
    }
}
