/*
 * Stand-in for the SOAP client library's envelope: bodyOut is the outgoing body, bodyIn the
 * incoming one (a SoapObject, or a SoapFault).
 */
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
	public Object bodyIn;
	public Object bodyOut;
}
