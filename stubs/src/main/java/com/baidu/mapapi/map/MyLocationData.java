// Plain stand-in for the Baidu map SDK's MyLocationData, which can't be had here: the own position
// the map shows (direction in degrees clockwise from north; the accuracy is not drawn).
package com.baidu.mapapi.map;

public class MyLocationData {
	final double latitude;
	final double longitude;
	final float direction;

	MyLocationData(Builder b) {
		latitude = b.latitude;
		longitude = b.longitude;
		direction = b.direction;
	}

	public static class Builder {
		private double latitude, longitude;
		private float direction;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			return this;
		}

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
