// Plain stand-in for the walking-route overlay that comes with the Baidu map SDK's demo code,
// which can't be had here; written from its callers. It draws a walking route line with a start
// and a terminal marker (the icons from getStartMarker / getTerminalMarker; none when null).
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public class WalkingRouteOverlay extends OverlayManager {
	private WalkingRouteLine route;

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine route) {
		this.route = route;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	List<LatLng> getPoints() {
		return route == null ? Collections.<LatLng>emptyList() : route.getWayPoints();
	}

	@Override
	List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		List<LatLng> points = getPoints();
		if (points.size() < 2)
			return options;
		options.add(new PolylineOptions().points(points));
		BitmapDescriptor start = getStartMarker(), end = getTerminalMarker();
		if (start != null)
			options.add(new MarkerOptions().position(points.get(0)).icon(start).zIndex(10));
		if (end != null)
			options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(end).zIndex(10));
		return options;
	}
}
