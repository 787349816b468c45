// Stand-in for the Baidu route search SDK (com.baidu.mapapi.search.route.RoutePlanSearch): bikingSearch answers on the main thread
// with one straight route between the two points, its length by the haversine formula.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult();
        LatLng from = option.from == null ? null : option.from.location;
        LatLng to = option.to == null ? null : option.to.location;
        if (from == null || to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            BikingRouteLine line = new BikingRouteLine();
            line.setStarting(new RouteNode(from));
            line.setTerminal(new RouteNode(to));
            line.setDistance((int) Math.round(DistanceUtil.getDistance(from, to)));
            result.routeLines = Collections.singletonList(line);
        }
        // Unlike the SDK, which asks its server, the answer is computed here at once and delivered
        // only by this main-looper post.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
