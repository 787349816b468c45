// Stand-in for the Baidu bike navigation SDK (com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo); never sent here.
package com.baidu.mapapi.bikenavi.model;

public class BikeRouteDetailInfo {
}
