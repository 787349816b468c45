// Stand-in for the Baidu bike navigation SDK (com.baidu.mapapi.bikenavi.model.BikeRoutePlanError): why planning failed.
package com.baidu.mapapi.bikenavi.model;

public enum BikeRoutePlanError {
    /** The start or the end point is missing. */
    PARAM_ERROR
}
