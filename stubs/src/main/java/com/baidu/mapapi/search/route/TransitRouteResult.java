// Plain stand-in for the Baidu map SDK's TransitRouteResult, which can't be had here (this
// stand-in's RoutePlanSearch plans walking routes only).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
