// Plain stand-in for the Baidu map SDK's PolylineOptions, which can't be had here: the points of
// a line to add (used by the route overlay).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class PolylineOptions extends OverlayOptions {
	private List<LatLng> points;

	public PolylineOptions points(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		return this;
	}

	@Override
	Overlay newOverlay() {
		if (points == null || points.size() < 2)
			throw new IllegalArgumentException("a polyline needs at least two points");
		return new Polyline(points);
	}
}
