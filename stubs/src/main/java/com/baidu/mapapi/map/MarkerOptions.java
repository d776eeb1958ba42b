// Plain stand-in for the Baidu map SDK's MarkerOptions, which can't be had here: title, position,
// icon, zIndex and draggability of a marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	private String title;
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/** Markers are not dragged on this map. */
	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	@Override
	Overlay newOverlay() {
		if (position == null || icon == null)
			throw new IllegalArgumentException("a marker needs a position and an icon");
		Marker m = new Marker(title, position, icon);
		m.zIndex = zIndex;
		return m;
	}
}
