// Plain stand-in for the Baidu map SDK's BitmapDescriptor, which can't be had here: an icon the
// map draws for a marker or the own position.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
