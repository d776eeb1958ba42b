// Plain stand-in for the Baidu map SDK's SDKInitializer, which can't be had here: it keeps the
// application context that the map stand-ins load resources with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context c) {
		context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
	}

	/** The context given to initialize; the SDK must be initialised before it loads resources. */
	public static Context context() {
		if (context == null)
			throw new IllegalStateException("SDKInitializer.initialize was not called");
		return context;
	}
}
