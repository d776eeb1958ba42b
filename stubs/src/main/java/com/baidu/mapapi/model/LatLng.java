// Plain stand-in for the Baidu map SDK's LatLng, which can't be had here: a position (bd09ll degrees).
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
