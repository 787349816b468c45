// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): an icon, drawn by no map here.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
