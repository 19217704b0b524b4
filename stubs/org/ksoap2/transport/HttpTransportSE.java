/*
 * Stand-in for the SOAP client library's HTTP transport: POSTs a SOAP 1.1 envelope of the
 * outgoing body with the SOAPAction header and reads the reply with kxml2 into the envelope.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String url;
	/** Debug flag: set by the caller, not read here. */
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		// Property values go out as bare text elements with no type attributes, unlike the
		// library, whose envelope by default marks each value with an xsi type.
		SoapObject body = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(ENVELOPE_NS).append("\"><soap:Body>")
				.append('<').append(body.name).append(" xmlns=\"").append(body.namespace).append("\">");
		for (PropertyInfo property : body.properties) {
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
			envelope.bodyIn = read(in);
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * The first element inside soap:Body: a Fault becomes a SoapFault, anything else a SoapObject whose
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
			return new SoapFault(faultString);
		}
		SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			PropertyInfo property = new PropertyInfo();
			property.setNamespace(parser.getNamespace());
			property.setName(parser.getName());
			// nextText throws when a child has element children, so a nested result can't be read
			// here, while the library builds nested SoapObjects; text values are kept as Strings
			// rather than the library's SoapPrimitive.
			property.setValue(parser.nextText());
			result.addProperty(property);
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
