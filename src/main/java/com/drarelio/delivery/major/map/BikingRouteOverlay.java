package com.drarelio.delivery.major.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a riding route on a BaiduMap: a start marker, a terminal marker and the line between them.
 * Subclasses choose the marker icons.
 */
public class BikingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private BikingRouteLine mRouteLine;
    private final List<Overlay> mOverlayList = new ArrayList<>();

    public BikingRouteOverlay(BaiduMap baiduMap) {
        this.mBaiduMap = baiduMap;
    }

    public void setData(BikingRouteLine line) {
        this.mRouteLine = line;
    }

    /** Start marker icon; null leaves the map's default. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Terminal marker icon; null leaves the map's default. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        removeFromMap();
        if (mRouteLine == null || mRouteLine.getStarting() == null || mRouteLine.getTerminal() == null) {
            return;
        }
        LatLng start = mRouteLine.getStarting().getLocation();
        LatLng end = mRouteLine.getTerminal().getLocation();
        mOverlayList.add(mBaiduMap.addOverlay(new PolylineOptions().points(Arrays.asList(start, end))));
        mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker())));
        mOverlayList.add(mBaiduMap.addOverlay(new MarkerOptions().position(end).icon(getTerminalMarker())));
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** Fits the map to the markers, keeping the given paddings (pixels) free. */
    public void zoomToSpanPaddingBounds(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            }
        }
        if (any) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                    paddingLeft, paddingTop, paddingRight, paddingBottom));
        }
    }

    /** Marker clicks are not consumed, so the map goes on with its own handling. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
