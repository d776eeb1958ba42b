// Plain stand-in for the ksoap2 library's SoapSerializationEnvelope, which can't be had here.
// Writes bodyOut (a SoapObject) as <method> with one child element per property in addProperty
// order (dotNet: method and children in the method's namespace as default namespace), and reads
// the reply wrapper into bodyIn: an element with child elements is a SoapObject of its children,
// a leaf is a SoapPrimitive of its text.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The child of the reply wrapper (null when it has none, all of them when several). */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault)
			throw (SoapFault) bodyIn;
		if (!(bodyIn instanceof SoapObject))
			return null;
		SoapObject wrapper = (SoapObject) bodyIn;
		int n = wrapper.getPropertyCount();
		if (n == 0)
			return null;
		if (n == 1)
			return wrapper.getProperty(0);
		Vector<Object> all = new Vector<Object>();
		for (int i = 0; i < n; i++)
			all.add(wrapper.getProperty(i));
		return all;
	}

	@Override
	protected void writeBody(XmlSerializer xs) throws IOException {
		if (!(bodyOut instanceof SoapObject))
			throw new IllegalStateException("bodyOut must be a SoapObject");
		SoapObject request = (SoapObject) bodyOut;
		String ns = request.namespace == null ? "" : request.namespace;
		xs.setPrefix(dotNet ? "" : "n0", ns);
		xs.startTag(ns, request.name);
		String childNs = dotNet ? ns : "";
		for (int i = 0; i < request.getPropertyCount(); i++) {
			Object value = request.getProperty(i);
			xs.startTag(childNs, request.names.get(i));
			if (value == null)
				xs.attribute(XSI, "nil", "true");
			else
				xs.text(value.toString());
			xs.endTag(childNs, request.names.get(i));
		}
		xs.endTag(ns, request.name);
	}

	@Override
	protected void parseBody(XmlPullParser xp) throws IOException, XmlPullParserException {
		bodyIn = read(xp);
	}

	private static Object read(XmlPullParser xp) throws IOException, XmlPullParserException {
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		String ns = xp.getNamespace(), name = xp.getName();
		for (int ev = xp.next(); ev != XmlPullParser.END_TAG; ev = xp.next()) {
			if (ev == XmlPullParser.START_TAG) {
				if (object == null)
					object = new SoapObject(ns, name);
				String child = xp.getName();
				object.addProperty(child, read(xp));
			} else if (ev == XmlPullParser.TEXT) {
				text.append(xp.getText());
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", xp, null);
			}
		}
		return object != null ? object : new SoapPrimitive(text.toString());
	}
}
