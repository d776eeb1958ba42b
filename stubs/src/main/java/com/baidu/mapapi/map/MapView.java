// Plain stand-in for the Baidu map SDK's MapView, which can't be had here (the real one renders
// map tiles). A plain View that draws its BaiduMap on a blank background in Web Mercator: lines,
// markers, the own position, a scale bar and zoom buttons. A tap on a marker goes to the map's
// marker-click listener; a drag moves a draggable marker, or else pans the map.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	static final float MIN_ZOOM = 3, MAX_ZOOM = 21;
	private static final double EARTH_CIRCUMFERENCE = 40075016.686;

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dp;
	private boolean zoomControls = true, scaleControl = true, paused, destroyed;
	private float lastX, lastY, downX, downY;
	private boolean moved;
	private Marker pressed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dp = context.getResources().getDisplayMetrics().density;
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls = show;
		changed();
	}

	public void showScaleControl(boolean show) {
		scaleControl = show;
		changed();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		changed();
	}

	public void onDestroy() {
		destroyed = true;
		map.overlays.clear();
	}

	void changed() {
		if (!paused && !destroyed)
			postInvalidate();
	}

	// ---- projection (Web Mercator, 256 dp tiles) ----

	private double world() {
		return 256 * dp * Math.pow(2, map.zoom);
	}

	private static double mercY(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
		return 0.5 * Math.log((1 + s) / (1 - s));
	}

	private float x(LatLng p) {
		return (float) ((p.longitude - map.center.longitude) / 360 * world() + getWidth() / 2f);
	}

	private float y(LatLng p) {
		return (float) ((mercY(map.center.latitude) - mercY(p.latitude)) / (2 * Math.PI) * world() + getHeight() / 2f);
	}

	private LatLng at(float x, float y) {
		double lng = map.center.longitude + (x - getWidth() / 2f) / world() * 360;
		double m = mercY(map.center.latitude) - (y - getHeight() / 2f) / world() * 2 * Math.PI;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(m))), lng);
	}

	float zoomToFit(double minLat, double maxLat, double minLng, double maxLng, float current) {
		int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int h = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
		double dx = (maxLng - minLng) / 360, dy = (mercY(maxLat) - mercY(minLat)) / (2 * Math.PI);
		if (dx <= 0 && dy <= 0)
			return current;
		double scale = Math.min(dx > 0 ? 0.8 * w / dx : Double.MAX_VALUE, dy > 0 ? 0.8 * h / dy : Double.MAX_VALUE);
		double z = Math.floor(Math.log(scale / (256 * dp)) / Math.log(2));
		return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
	}

	// ---- drawing ----

	private List<Overlay> inZOrder() {
		List<Overlay> list = new ArrayList<Overlay>(map.overlays);
		Collections.sort(list, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				return a.zIndex < b.zIndex ? -1 : a.zIndex > b.zIndex ? 1 : 0;
			}
		});
		return list;
	}

	private RectF bounds(Marker m) {
		Bitmap b = m.icon.bitmap;
		float x = x(m.position), y = y(m.position);
		return new RectF(x - b.getWidth() / 2f, y - b.getHeight(), x + b.getWidth() / 2f, y);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		if (destroyed)
			return;
		for (Overlay o : inZOrder()) {
			if (o instanceof Polyline) {
				Polyline line = (Polyline) o;
				Path path = new Path();
				for (int i = 0; i < line.points.size(); i++) {
					LatLng p = line.points.get(i);
					if (i == 0)
						path.moveTo(x(p), y(p));
					else
						path.lineTo(x(p), y(p));
				}
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(5 * dp);
				paint.setColor(0xAA3366FF);
				canvas.drawPath(path, paint);
			} else if (o instanceof Marker) {
				Marker m = (Marker) o;
				RectF r = bounds(m);
				canvas.drawBitmap(m.icon.bitmap, r.left, r.top, null);
			}
		}
		MyLocationData me = map.myLocationData;
		if (map.myLocationEnabled && me != null) {
			LatLng p = new LatLng(me.latitude, me.longitude);
			float x = x(p), y = y(p);
			MyLocationConfiguration conf = map.myLocationConfiguration;
			if (conf != null && conf.customMarker != null) {
				Bitmap b = conf.customMarker.bitmap;
				canvas.save();
				if (conf.enableDirection)
					canvas.rotate(me.direction, x, y);
				canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight() / 2f, null);
				canvas.restore();
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0x303388FF);
				canvas.drawCircle(x, y, (float) (me.accuracy / metresPerPixel()), paint);
				paint.setColor(0xFFFFFFFF);
				canvas.drawCircle(x, y, 8 * dp, paint);
				paint.setColor(0xFF3388FF);
				canvas.drawCircle(x, y, 6 * dp, paint);
			}
		}
		if (scaleControl)
			drawScale(canvas);
		if (zoomControls) {
			drawButton(canvas, zoomButton(true), "+");
			drawButton(canvas, zoomButton(false), "−");
		}
	}

	private double metresPerPixel() {
		return Math.cos(Math.toRadians(map.center.latitude)) * EARTH_CIRCUMFERENCE / world();
	}

	private void drawScale(Canvas canvas) {
		double mpp = metresPerPixel(), metres = 1;
		for (double m = 1; m / mpp <= 100 * dp; m *= (String.valueOf((long) m).charAt(0) == '2' ? 2.5 : 2))
			metres = m;
		float len = (float) (metres / mpp), left = 12 * dp, base = getHeight() - 12 * dp;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * dp);
		paint.setColor(0xFF333333);
		canvas.drawLine(left, base, left + len, base, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(12 * dp);
		canvas.drawText(metres >= 1000 ? (long) (metres / 1000) + "公里" : (long) metres + "米", left, base - 4 * dp, paint);
	}

	private RectF zoomButton(boolean in) {
		float s = 36 * dp, right = getWidth() - 12 * dp, bottom = getHeight() - 12 * dp - (in ? s : 0);
		return new RectF(right - s, bottom - s, right, bottom);
	}

	private void drawButton(Canvas canvas, RectF r, String label) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xEEFFFFFF);
		canvas.drawRect(r, paint);
		paint.setColor(0xFF333333);
		paint.setTextSize(20 * dp);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(label, r.centerX(), r.centerY() + 7 * dp, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	// ---- touch ----

	private Marker markerAt(float x, float y) {
		List<Overlay> list = inZOrder();
		for (int i = list.size() - 1; i >= 0; i--)
			if (list.get(i) instanceof Marker && bounds((Marker) list.get(i)).contains(x, y))
				return (Marker) list.get(i);
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (destroyed)
			return false;
		float x = e.getX(), y = e.getY();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			moved = false;
			pressed = markerAt(x, y);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
				moved = true;
			if (moved) {
				if (pressed != null && pressed.draggable)
					pressed.position = at(x, y);
				else
					map.center = at(getWidth() / 2f - (x - lastX), getHeight() / 2f - (y - lastY));
				lastX = x;
				lastY = y;
				changed();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				if (zoomControls && (zoomButton(true).contains(x, y) || zoomButton(false).contains(x, y))) {
					map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(map.center,
							map.zoom + (zoomButton(true).contains(x, y) ? 1 : -1)));
				} else if (pressed != null && map.markerClickListener != null) {
					map.markerClickListener.onMarkerClick(pressed);
				}
				performClick();
			}
			pressed = null;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pressed = null;
			return true;
		}
		return super.onTouchEvent(e);
	}
}
