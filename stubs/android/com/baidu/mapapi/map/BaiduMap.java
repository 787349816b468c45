// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): keeps the overlays put on it; the marker listener, view padding and map status have no effect here.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** What is on the map now, in the order it was added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
