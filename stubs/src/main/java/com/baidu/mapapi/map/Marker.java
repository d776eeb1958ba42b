// Plain stand-in for the Baidu map SDK's Marker, which can't be had here: an icon at a position,
// with the title it was added with.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	final String title;
	final BitmapDescriptor icon;
	final LatLng position;

	Marker(String title, LatLng position, BitmapDescriptor icon) {
		this.title = title;
		this.position = position;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}
}
