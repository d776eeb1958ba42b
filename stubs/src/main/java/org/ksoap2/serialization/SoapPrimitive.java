// Plain stand-in for the ksoap2 library's SoapPrimitive, which can't be had here: a reply element
// without child elements; its value is the element's text ("" when empty).
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
