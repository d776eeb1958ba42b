/*
 * Reports whether the device has an active, connected network; having no active network counts as
 * offline. It needs the ACCESS_NETWORK_STATE permission.
 */
package com.fenrenex.yibu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PracticalTools {
	// 判断网络是否连接
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
