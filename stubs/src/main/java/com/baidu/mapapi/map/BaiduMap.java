// Plain stand-in for the Baidu map SDK's BaiduMap, which can't be had here: the state of one map
// (overlays, own-position layer, camera, marker-click listener) that its MapView draws.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	OnMarkerClickListener markerClickListener;
	LatLng center = new LatLng(39.915, 116.404);
	float zoom = 12;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlays.add(overlay);
		view.changed();
		return overlay;
	}

	/** Removes every overlay; the own-position layer stays. */
	public void clear() {
		overlays.clear();
		view.changed();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.changed();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.changed();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
		view.changed();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * The camera jumps to the new centre and zoom at once and the view redraws a single time,
	 * whereas the SDK's animateMapStatus moves the map there in an animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		if (update.fit != null && !update.fit.isEmpty()) {
			double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
			for (LatLng p : update.fit) {
				minLat = Math.min(minLat, p.latitude);
				maxLat = Math.max(maxLat, p.latitude);
				minLng = Math.min(minLng, p.longitude);
				maxLng = Math.max(maxLng, p.longitude);
			}
			center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
			zoom = view.zoomToFit(minLat, maxLat, minLng, maxLng, zoom);
		} else {
			if (update.target != null)
				center = update.target;
			if (!Float.isNaN(update.zoom))
				zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, update.zoom));
		}
		view.changed();
	}
}
