// Plain stand-in for the Baidu location SDK's listener, which can't be had here.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
