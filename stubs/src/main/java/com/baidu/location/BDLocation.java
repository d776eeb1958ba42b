// Plain stand-in for the Baidu location SDK's BDLocation, which can't be had here: one position
// fix (bd09ll degrees, accuracy radius in metres) with its address when one was asked for.
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final float radius;
	private final String addrStr, city, district;

	BDLocation(double latitude, double longitude, float radius, String addrStr, String city, String district) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.addrStr = addrStr;
		this.city = city;
		this.district = district;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
