// Stand-in for the Baidu route search SDK (com.baidu.mapapi.search.route.TransitRouteResult): never searched here, so always empty.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
