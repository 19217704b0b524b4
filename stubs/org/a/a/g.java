/*
 * Stand-in for the SOAP client library's request property, which the registry does not serve:
 * a namespace, a name and a value, under the names that SoapRequestTask calls.
 */
package org.a.a;

public class g {
	public String namespace;
	public String name;
	public Object value;

	public void b(String namespace) {
		this.namespace = namespace;
	}

	public void a(String name) {
		this.name = name;
	}

	public void b(Object value) {
		this.value = value;
	}
}
