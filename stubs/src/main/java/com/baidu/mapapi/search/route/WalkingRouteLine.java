// Plain stand-in for the Baidu map SDK's WalkingRouteLine, which can't be had here: one walking
// route as the points it passes, from start to end.
package com.baidu.mapapi.search.route;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class WalkingRouteLine {
	private final List<LatLng> wayPoints;

	WalkingRouteLine(List<LatLng> wayPoints) {
		this.wayPoints = wayPoints;
	}

	public List<LatLng> getWayPoints() {
		return wayPoints;
	}
}
