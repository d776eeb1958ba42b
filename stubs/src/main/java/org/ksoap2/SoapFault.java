// Plain stand-in for the ksoap2 library's SoapFault, which can't be had here: a SOAP 1.1 Fault
// received from the service (faultcode and faultstring), thrown as an IOException.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public SoapFault(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
	}
}
