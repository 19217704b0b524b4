/*
 * Stand-in for the SOAP client library's request property, which the registry does not serve:
 * a namespace, a name and a value, under the names that SoapRequestTask calls.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
	public String namespace;
	public String name;
	public Object value;

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
