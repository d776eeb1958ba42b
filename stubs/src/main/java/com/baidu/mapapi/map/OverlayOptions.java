// Plain stand-in for the Baidu map SDK's OverlayOptions, which can't be had here: the description
// of an overlay that BaiduMap.addOverlay turns into one.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay newOverlay();
}
