// Plain stand-in for the Baidu map SDK's PoiInfo, which can't be had here: one place found by PoiSearch.
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public String name;
}
