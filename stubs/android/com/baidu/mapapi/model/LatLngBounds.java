// Stand-in for the Baidu map SDK (com.baidu.mapapi.model.LatLngBounds): the area to show, which no map here draws.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
