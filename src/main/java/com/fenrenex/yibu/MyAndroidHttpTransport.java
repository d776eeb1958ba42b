/*
 * ksoap2 HttpTransportSE that takes a timeout; the one-argument constructor uses 20000 ms.
 */
package com.fenrenex.yibu;

import org.ksoap2.transport.HttpTransportSE;

/**
 * 带超时时间的HttpTransportSE
 */
public class MyAndroidHttpTransport extends HttpTransportSE {
	// 默认超时时间（毫秒）
	private static final int TIMEOUT = 20000;

	public MyAndroidHttpTransport(String url) {
		this(url, TIMEOUT);
	}

	public MyAndroidHttpTransport(String url, int timeout) {
		super(url, timeout);
	}
}
