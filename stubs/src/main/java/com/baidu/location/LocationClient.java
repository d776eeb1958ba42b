// Plain stand-in for the Baidu location SDK's LocationClient, which can't be had here (the real
// one reads the phone's position sensors). The phone's position comes from the settings
// (system properties) location.latitude, location.longitude, location.address, location.city and
// location.district, with defaults in Chongqing, read at each fix. While started, the client
// reports one fix on start() and one per requestLocation() to its listeners on the main thread,
// as the SDK calls back.
package com.baidu.location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
	private static final float ACCURACY_METRES = 30f;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable once = new Runnable() {
		@Override
		public void run() {
			if (started)
				deliver();
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started)
			return;
		started = true;
		main.post(once);
	}

	public void stop() {
		started = false;
		main.removeCallbacks(once);
	}

	public void requestLocation() {
		if (started)
			main.post(once);
	}

	private void deliver() {
		double lat = Double.parseDouble(System.getProperty("location.latitude", "29.56"));
		double lng = Double.parseDouble(System.getProperty("location.longitude", "106.55"));
		boolean address = option.needAddress || option.addrTypeAll;
		BDLocation location = new BDLocation(lat, lng, ACCURACY_METRES,
				address ? System.getProperty("location.address", "重庆市渝中区民族路188号") : null,
				address ? System.getProperty("location.city", "重庆市") : null,
				address ? System.getProperty("location.district", "渝中区") : null);
		for (BDLocationListener l : listeners)
			l.onReceiveLocation(location);
	}
}
