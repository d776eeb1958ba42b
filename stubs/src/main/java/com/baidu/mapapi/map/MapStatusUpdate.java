// Plain stand-in for the Baidu map SDK's MapStatusUpdate, which can't be had here: a camera change,
// either a centre and zoom or a set of points to fit in the view.
package com.baidu.mapapi.map;

import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final float zoom;
	final List<LatLng> fit;

	MapStatusUpdate(LatLng target, float zoom, List<LatLng> fit) {
		this.target = target;
		this.zoom = zoom;
		this.fit = fit;
	}
}
