// Stand-in for the Baidu route search SDK (com.baidu.mapapi.search.route.BikingRouteLine): a riding route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class BikingRouteLine extends RouteLine {
}
