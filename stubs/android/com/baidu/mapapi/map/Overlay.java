// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay): something put on a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
