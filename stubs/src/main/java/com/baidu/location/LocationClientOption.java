// Plain stand-in for the Baidu location SDK's LocationClientOption, which can't be had here.
// Whether the fix carries its address (setIsNeedAddress(true) or address type "all") takes effect.
// The phone here has one position source, reports bd09ll (the type every caller asks for) once per
// request, so GPS, coordinate type, scan span and mode change nothing.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;
	boolean addrTypeAll;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setAddrType(String addrType) {
		addrTypeAll = "all".equals(addrType);
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setLocationMode(LocationMode mode) {
	}
}
