/*
 * Stand-in for the SOAP client library's SOAP object: an element with a namespace, a name and
 * named properties, as a request body and as a parsed response.
 */
package org.a.a;

import java.util.ArrayList;
import java.util.List;

public class h {
	public final String namespace;
	public final String name;
	public final List<g> properties = new ArrayList<g>();

	public h(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public h a(g property) {
		properties.add(property);
		return this;
	}

	/**
	 * The named property's value as text; a missing property throws.
	 */
	public Object a(String name) {
		for (g property : properties) {
			if (property.name.equals(name)) {
				return property.value == null ? null : property.value.toString();
			}
		}
		throw new RuntimeException("illegal property: " + name);
	}
}
