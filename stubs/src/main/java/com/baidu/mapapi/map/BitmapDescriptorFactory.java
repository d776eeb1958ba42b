// Plain stand-in for the Baidu map SDK's BitmapDescriptorFactory, which can't be had here: makes
// map icons from a drawable resource (loaded with the context given to SDKInitializer) or a bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resId) {
		Drawable d = SDKInitializer.context().getResources().getDrawable(resId, null);
		int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, w, h);
		d.draw(new Canvas(b));
		return new BitmapDescriptor(b);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		if (bitmap == null)
			throw new IllegalArgumentException("bitmap is null");
		return new BitmapDescriptor(bitmap);
	}
}
