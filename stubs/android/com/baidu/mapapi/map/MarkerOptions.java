// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MarkerOptions): a marker at a position; the icon has no effect without a renderer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Marker(position);
    }
}
