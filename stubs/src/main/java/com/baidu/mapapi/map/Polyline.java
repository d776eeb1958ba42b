// Plain stand-in for the Baidu map SDK's Polyline, which can't be had here: a line through points.
package com.baidu.mapapi.map;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class Polyline extends Overlay {
	final List<LatLng> points;

	Polyline(List<LatLng> points) {
		this.points = points;
	}
}
