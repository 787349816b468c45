// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): a change of what the map shows.
package com.baidu.mapapi.map;


public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
