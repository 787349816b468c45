// Stand-in for the Baidu bike navigation SDK (com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam): the points to plan between.
package com.baidu.mapapi.bikenavi.params;

import com.baidu.mapapi.model.LatLng;

public class BikeNaviLaunchParam {
    private LatLng startPt;
    private LatLng endPt;

    public BikeNaviLaunchParam stPt(LatLng point) {
        startPt = point;
        return this;
    }

    public BikeNaviLaunchParam endPt(LatLng point) {
        endPt = point;
        return this;
    }

    /** Bike or e-bike: the same here. */
    public BikeNaviLaunchParam vehicle(int vehicle) {
        return this;
    }

    public LatLng getStartPt() {
        return startPt;
    }

    public LatLng getEndPt() {
        return endPt;
    }
}
