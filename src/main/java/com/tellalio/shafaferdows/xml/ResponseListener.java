/*
 * Callback that receives the HTTP response body, or null on failure.
 */
package com.tellalio.shafaferdows.xml;

public interface ResponseListener {

	public void onResponse(String response);
}
