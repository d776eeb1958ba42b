// Plain stand-in for the Baidu map SDK's MapView, which can't be had here (the real one renders
// map tiles). A plain View that draws its BaiduMap on a blank background in Web Mercator: lines,
// markers and the own position. A tap on a marker goes to the map's marker-click listener.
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

import com.baidu.mapapi.model.LatLng;

/**
 * Draws the BaiduMap's lines, markers and own position with plain Canvas calls over a blank
 * background, using a Web Mercator projection around the map's centre and zoom. Touches only
 * produce marker clicks: a press and release on the same topmost marker. Unlike Baidu's MapView,
 * which lets the user pan and pinch-zoom the map by default, dragging here never moves the view.
 */
public class MapView extends View {
	static final float MIN_ZOOM = 3, MAX_ZOOM = 21;

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float dp;
	private boolean paused, destroyed;
	private Marker pressed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dp = context.getResources().getDisplayMetrics().density;
	}

	public BaiduMap getMap() {
		return map;
	}

	/** No zoom buttons or scale bar are drawn. */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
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
				paint.setColor(0xFFFFFFFF);
				canvas.drawCircle(x, y, 8 * dp, paint);
				paint.setColor(0xFF3388FF);
				canvas.drawCircle(x, y, 6 * dp, paint);
			}
		}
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
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pressed = markerAt(e.getX(), e.getY());
			return true;
		case MotionEvent.ACTION_UP:
			if (pressed != null && pressed == markerAt(e.getX(), e.getY()) && map.markerClickListener != null)
				map.markerClickListener.onMarkerClick(pressed);
			performClick();
			pressed = null;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pressed = null;
			return true;
		}
		return super.onTouchEvent(e);
	}
}
