/*
 * Runs one HTTP GET or POST on its own thread and passes the response body to a ResponseListener.
 * Callers set url, params and, for POST, mode, then call start(). run picks getRequest or
 * postRequest by mode, and each of them opens the connection through openConnection, reads the
 * body as UTF-8 and disconnects in a finally block. The listener runs on this worker thread, not
 * on the caller's thread, and receives null when the request failed or the body was empty.
 */
package com.tellalio.shafaferdows.xml;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpRequestThread extends Thread {
	public static final int GET = 0;
	public static final int POST = 1;
	
	public String url;
	public String params;
	public int mode;
	public ResponseListener listener;
	private Activity activity;
	protected static boolean enabled = false;
	public HttpRequestThread(String url, String params, ResponseListener callback, Activity parentActivity){
		if(parentActivity != null) {
			activity = parentActivity;
		}
		this.url = url;
		this.params = params;
		// GET is the default, so mode must be set to POST before start() for params to go in the
		// request body.
		this.mode = GET;
		this.listener = callback;
	}
	
	private String postRequest(){
		String result = null;
		HttpURLConnection conn = null;
        try {
            conn = openConnection("POST", url);

			OutputStream out = conn.getOutputStream();
			// params is written as-is in UTF-8, so the caller must pass it already encoded, for
			// example "a=1&b=2".
			out.write(params.getBytes("UTF-8"));

			StringBuffer sb = new StringBuffer();
			InputStream in = null;

			// A 200 reply is read from the input stream and any other code from the error stream,
			// so an error body reaches the listener looking the same as a successful one.
			if (conn.getResponseCode() == 200) {
				in = conn.getInputStream();
			} else {
				in = conn.getErrorStream();
			}
			// A non-200 reply may have no error body; that counts as a failed request.
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode() + " with no body");
			}

			BufferedReader rd = new BufferedReader(new InputStreamReader(in,
					"UTF-8"), 1024);
			String line;
			// readLine drops line breaks, so a body of "a\nb" arrives as "ab".
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
			// An empty body leaves result null, the same value that a caught exception produces.
			if (sb.length() > 0) {
				result = sb.toString();
			}
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
	}
	
	private static HttpURLConnection openConnection(String method,
			String url) throws IOException {
		HttpURLConnection urlConn = (HttpURLConnection) new URL(url)
				.openConnection();
		// Output is enabled only for POST, since the platform turns a GET with output into a POST.
		urlConn.setRequestMethod(method);
		urlConn.setDoInput(true);
		urlConn.setDoOutput(method.equals("POST"));
		urlConn.connect();
		return urlConn;
	}
	
	private String getRequest(){
        String url = this.url;
		String result = null;
		HttpURLConnection conn = null;
        try {

            // Null or empty params add no query string, so no trailing "?" is sent.
            if(params!=null && params.length()>0) {
            	url += "?" + params;
            }
            conn = openConnection("GET", url);
            
			StringBuffer sb = new StringBuffer();
			InputStream in = null;

			if (conn.getResponseCode() == 200) {
				in = conn.getInputStream();
			} else {
				in = conn.getErrorStream();
			}
			// A non-200 reply may have no error body; that counts as a failed request.
			if (in == null) {
				throw new IOException("HTTP " + conn.getResponseCode() + " with no body");
			}

			BufferedReader rd = new BufferedReader(new InputStreamReader(in,
					"UTF-8"), 1024);
			String line;
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
			if (sb.length() > 0) {
				result = sb.toString();
			}
			
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
	}
	@Override
	public final void run() {
		String s = "";
		if(mode == GET){
			s = getRequest();
		}else if(mode == POST){
			s = postRequest();
		}
		// The listener is called even on failure, when s is null; s stays "" only if mode is
		// neither GET nor POST.
		listener.onResponse(s);
		if(activity == null){
		}
		
	}

}
