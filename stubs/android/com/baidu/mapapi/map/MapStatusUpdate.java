// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of what the map shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final LatLngBounds bounds;

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
