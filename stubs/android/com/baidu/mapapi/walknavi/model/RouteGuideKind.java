// Stand-in for the Baidu bike navigation SDK's guide kinds (com.baidu.mapapi.walknavi.model.RouteGuideKind); never sent here.
package com.baidu.mapapi.walknavi.model;

public enum RouteGuideKind {
}
