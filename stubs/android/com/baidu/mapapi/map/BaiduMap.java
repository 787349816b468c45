// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): keeps the overlays, marker listener, view padding and map status put on it.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private int[] viewPadding = new int[4];
    private MapStatus mapStatus;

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
        markerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        viewPadding = new int[]{left, top, right, bottom};
    }

    /** left, top, right, bottom as last set. */
    public int[] getViewPadding() {
        return viewPadding.clone();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.bounds.getCenter(), update.bounds);
    }

    /** null until a status is set. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
