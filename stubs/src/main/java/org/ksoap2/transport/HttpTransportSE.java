// Plain stand-in for the ksoap2 library's HttpTransportSE, which can't be had here: POSTs the
// serialised envelope to the service URL with HttpURLConnection (SOAPAction header, the
// constructor's time-out) and parses the reply into the envelope. A SOAP Fault is thrown as
// SoapFault (and stays in envelope.bodyIn).
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import android.util.Log;

/**
 * Serialises the envelope to UTF-8 bytes, POSTs them with HttpURLConnection using the
 * constructor's time-out for both connecting and reading, and parses the reply, error bodies
 * included, into the envelope. With debug set, this stub writes request and reply to the Android
 * log, whereas ksoap2 keeps them in its requestDump and responseDump fields.
 */
public class HttpTransportSE {
	private static final String TAG = "HttpTransportSE";

	/** When set, the request and the reply are written to the log. */
	public boolean debug;
	private final String url;
	private final int timeout;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer xs = new KXmlSerializer();
		xs.setOutput(out, "UTF-8");
		envelope.write(xs);
		xs.flush();
		byte[] request = out.toByteArray();
		if (debug)
			Log.d(TAG, "request to " + url + ": " + new String(request, "UTF-8"));

		byte[] reply;
		int status;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			c.setFixedLengthStreamingMode(request.length);
			OutputStream os = c.getOutputStream();
			os.write(request);
			os.close();
			status = c.getResponseCode();
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			if (in == null)
				throw new IOException("HTTP " + status + " from " + url);
			reply = readAll(in);
		} finally {
			c.disconnect();
		}
		if (debug)
			Log.d(TAG, "reply (HTTP " + status + "): " + new String(reply, "UTF-8"));

		XmlPullParser xp = new KXmlParser();
		xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xp.setInput(new ByteArrayInputStream(reply), null);
		try {
			envelope.parse(xp);
		} catch (XmlPullParserException e) {
			if (status >= 400)
				throw new IOException("HTTP " + status + " from " + url, e);
			throw e;
		}
		if (envelope.bodyIn instanceof SoapFault)
			throw (SoapFault) envelope.bodyIn;
		if (status >= 400)
			throw new IOException("HTTP " + status + " from " + url);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		in.close();
		return buf.toByteArray();
	}
}
