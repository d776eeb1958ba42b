// Plain stand-in for the Baidu map SDK's PoiResult, which can't be had here: the places a keyword
// search found in the city, and the other cities where it would find some.
package com.baidu.mapapi.search.poi;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {
	final List<PoiInfo> pois = new ArrayList<PoiInfo>();
	final List<String> suggestCities = new ArrayList<String>();

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	public List<String> getSuggestCityList() {
		return suggestCities;
	}
}
