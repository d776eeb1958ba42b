// Plain stand-in for the Baidu location SDK's LocationClientOption, which can't be had here.
// Whether the fix carries its address (setIsNeedAddress(true) or address type "all") and the
// repeat interval (setScanSpan, in ms; below 1000 means one fix per request) take effect. The
// phone here has one position source and reports bd09ll, the type every caller asks for, so GPS,
// coordinate type and mode change nothing.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean needAddress;
	boolean addrTypeAll;
	int scanSpan;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setAddrType(String addrType) {
		addrTypeAll = "all".equals(addrType);
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setLocationMode(LocationMode mode) {
	}
}
