// Plain stand-in for the Baidu map SDK's PoiDetailResult, which can't be had here (place details;
// this stand-in's PoiSearch answers keyword searches only).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
