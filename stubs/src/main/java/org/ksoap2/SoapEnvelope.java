// Plain stand-in for the ksoap2 library's SoapEnvelope, which can't be had here (no Maven coordinates resolve).
// It writes and reads the SOAP 1.1 frame: Envelope, an optional Header holding headerOut, and Body.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyOut;
	public Object bodyIn;
	public Element[] headerOut;

	public SoapEnvelope(int version) {
		if (version != VER11)
			throw new IllegalArgumentException("only SOAP 1.1 is supported");
	}

	public void write(XmlSerializer xs) throws IOException {
		xs.setPrefix("soap", ENV);
		xs.setPrefix("i", XSI);
		xs.startTag(ENV, "Envelope");
		if (headerOut != null && headerOut.length > 0) {
			xs.startTag(ENV, "Header");
			for (Element e : headerOut)
				e.write(xs);
			xs.endTag(ENV, "Header");
		}
		xs.startTag(ENV, "Body");
		writeBody(xs);
		xs.endTag(ENV, "Body");
		xs.endTag(ENV, "Envelope");
	}

	/** Reads a whole reply; a Fault in the Body becomes bodyIn as a SoapFault. */
	public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
		bodyIn = null;
		xp.nextTag();
		xp.require(XmlPullParser.START_TAG, ENV, "Envelope");
		xp.nextTag();
		if (xp.getEventType() == XmlPullParser.START_TAG && ENV.equals(xp.getNamespace()) && "Header".equals(xp.getName())) {
			skip(xp);
			xp.nextTag();
		}
		xp.require(XmlPullParser.START_TAG, ENV, "Body");
		if (xp.nextTag() != XmlPullParser.START_TAG)
			return; // empty Body
		if (ENV.equals(xp.getNamespace()) && "Fault".equals(xp.getName()))
			bodyIn = readFault(xp);
		else
			parseBody(xp);
	}

	protected abstract void writeBody(XmlSerializer xs) throws IOException;

	/** Called with the parser on the start tag of the Body's first element. */
	protected abstract void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException;

	private static SoapFault readFault(XmlPullParser xp) throws IOException, XmlPullParserException {
		String code = null, text = null;
		while (xp.nextTag() == XmlPullParser.START_TAG) {
			String name = xp.getName();
			if ("faultcode".equals(name))
				code = xp.nextText();
			else if ("faultstring".equals(name))
				text = xp.nextText();
			else
				skip(xp);
		}
		return new SoapFault(code, text);
	}

	private static void skip(XmlPullParser xp) throws IOException, XmlPullParserException {
		for (int depth = 1; depth > 0;) {
			int ev = xp.next();
			if (ev == XmlPullParser.START_TAG)
				depth++;
			else if (ev == XmlPullParser.END_TAG)
				depth--;
			else if (ev == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("unexpected end of document", xp, null);
		}
	}
}
