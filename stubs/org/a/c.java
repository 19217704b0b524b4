/*
 * Stand-in for the SOAP client library's SOAP fault: the message is the fault string.
 */
package org.a;

public class c extends Exception {
	public c(String faultString) {
		super(faultString);
	}
}
