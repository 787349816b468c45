// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus): where the map looks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(LatLng target, LatLngBounds bound) {
        this.target = target;
        this.bound = bound;
    }
}
