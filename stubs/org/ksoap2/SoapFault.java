/*
 * Stand-in for the SOAP client library's SOAP fault: the message is the fault string.
 */
package org.ksoap2;

public class SoapFault extends Exception {
	public SoapFault(String faultString) {
		super(faultString);
	}
}
