// Plain stand-in for the Baidu map SDK's Overlay, which can't be had here: something added to the
// map (a Marker or a Polyline), drawn in zIndex order.
package com.baidu.mapapi.map;

public abstract class Overlay {
	int zIndex;
}
