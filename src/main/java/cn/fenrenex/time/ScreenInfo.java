/*
 * Reports the display height in pixels, read fresh from the wrapped activity's default display on
 * each getHeight call.
 */
package cn.fenrenex.time;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenInfo {
	private Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	//屏幕高度(像素)
	public int getHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.heightPixels;
	}
}
