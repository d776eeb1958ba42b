// Plain stand-in for the overlay helper that comes with the Baidu map SDK's demo code, which can't
// be had here; written from its callers. It adds a group of overlays to a map, zooms the map to
// show them, and as a marker-click listener takes the clicks on its own markers.
package com.baidu.mapapi.overlayutil;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;
	private final List<Overlay> added = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/** The overlays this helper adds. */
	abstract List<OverlayOptions> getOverlayOptions();

	/** The points that zoomToSpan shows. */
	abstract List<LatLng> getPoints();

	public final void addToMap() {
		for (OverlayOptions o : getOverlayOptions())
			added.add(baiduMap.addOverlay(o));
	}

	public void zoomToSpan() {
		List<LatLng> points = getPoints();
		if (!points.isEmpty())
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(points));
	}

	/** A click on one of this helper's markers is taken (true); others are left to the map. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return added.contains(marker);
	}
}
