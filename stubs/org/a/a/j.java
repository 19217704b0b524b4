/*
 * Stand-in for the SOAP client library's envelope: b is the outgoing body, a the incoming one
 * (an h, or an org.a.c on a SOAP fault).
 */
package org.a.a;

public class j {
	public Object a;
	public Object b;
}
