// Plain stand-in for the Baidu map SDK's RoutePlanSearch, which can't be had here (the real one
// asks a routing service over a road network). A walking search answers one route between the two
// given nodes, walked along the east-west leg and then the north-south leg, on the main thread as
// the SDK calls back; a missing node, or two nodes more than 50 km apart, finds no route.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
	private static final double MAX_WALK_METRES = 50000;

	private final Handler main = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (destroyed || option == null)
			return false;
		final WalkingRouteResult result = new WalkingRouteResult();
		LatLng a = option.from == null ? null : option.from.location;
		LatLng b = option.to == null ? null : option.to.location;
		if (a == null || b == null || metres(a, b) > MAX_WALK_METRES) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<LatLng> points = new ArrayList<LatLng>();
			points.add(a);
			points.add(new LatLng(a.latitude, b.longitude));
			points.add(b);
			result.lines.add(new WalkingRouteLine(points));
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null)
					listener.onGetWalkingRouteResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	/** Great-circle distance. */
	private static double metres(LatLng a, LatLng b) {
		double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
		double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
	}
}
