// Plain stand-in for the Baidu map SDK's MapStatusUpdateFactory, which can't be had here.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
		return new MapStatusUpdate(target, zoom, null);
	}

	/** Centre on the points and zoom so that all of them show. */
	public static MapStatusUpdate newLatLngBounds(List<LatLng> points) {
		return new MapStatusUpdate(null, Float.NaN, new ArrayList<LatLng>(points));
	}
}
