// Plain stand-in for the Baidu map SDK's MyLocationConfiguration, which can't be had here: how the
// own position is drawn (its icon, and whether the icon turns with the direction).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/** NORMAL: the own position is drawn; the map does not follow it. */
	public enum LocationMode {
		NORMAL
	}

	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
