/*
 * Stand-in for the SOAP client library's SOAP object: an element with a namespace, a name and
 * named properties, as a request body and as a parsed response.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	public final String namespace;
	public final String name;
	public final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	/**
	 * The named property's value as text; a missing property throws.
	 */
	public Object getProperty(String name) {
		for (PropertyInfo property : properties) {
			if (property.name.equals(name)) {
				return property.value == null ? null : property.value.toString();
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}
}
