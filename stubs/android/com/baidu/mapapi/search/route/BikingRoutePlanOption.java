// Stand-in for the Baidu route search SDK (com.baidu.mapapi.search.route.BikingRoutePlanOption).
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public BikingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /** Ordinary or e-bike riding: the same straight route here. */
    public BikingRoutePlanOption ridingType(int ridingType) {
        return this;
    }
}
