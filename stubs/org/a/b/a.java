/*
 * Stand-in for the SOAP client library's HTTP transport: POSTs a SOAP 1.1 envelope of the
 * outgoing body with the SOAPAction header and reads the reply with kxml2 into the envelope.
 */
package org.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.a.a.g;
import org.a.a.h;
import org.a.a.j;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class a {
	private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;
	/** Debug flag: set by the caller, not read here. */
	public boolean d;

	public a(String url) {
		this.url = url;
	}

	public void a(String soapAction, j envelope) throws IOException, XmlPullParserException {
		h body = (h) envelope.b;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(ENVELOPE_NS).append("\"><soap:Body>")
				.append('<').append(body.name).append(" xmlns=\"").append(body.namespace).append("\">");
		for (g property : body.properties) {
			xml.append('<').append(property.name).append('>')
					.append(escape(String.valueOf(property.value)))
					.append("</").append(property.name).append('>');
		}
		xml.append("</").append(body.name).append("></soap:Body></soap:Envelope>");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = conn.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();

		InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
		try {
			envelope.a = read(in);
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * The first element inside soap:Body: a Fault becomes an org.a.c, anything else an h whose
	 * properties are that element's children and their text.
	 */
	private static Object read(InputStream in) throws IOException, XmlPullParserException {
		KXmlParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new InputStreamReader(in, "UTF-8"));
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENVELOPE_NS, "Envelope");
		while (!(parser.next() == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new IOException("no SOAP body");
			}
		}
		parser.nextTag();
		if ("Fault".equals(parser.getName())) {
			String faultString = null;
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				if ("faultstring".equals(parser.getName())) {
					faultString = parser.nextText();
				} else {
					skip(parser);
				}
			}
			return new org.a.c(faultString);
		}
		h result = new h(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			g property = new g();
			property.b(parser.getNamespace());
			property.a(parser.getName());
			property.b((Object) parser.nextText());
			result.a(property);
		}
		return result;
	}

	private static void skip(KXmlParser parser) throws IOException, XmlPullParserException {
		for (int depth = 1; depth > 0;) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
