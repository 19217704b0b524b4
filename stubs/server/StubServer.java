/*
 * Stand-in for the outside servers that the app talks to, which can't be had here: the SOAP web
 * service (services, companies, suggestions), the exchange-rates RSS feed, the weather API with
 * its icons, and the items' image links. It listens on 127.0.0.1; the JVM's proxy setting brings
 * the app's HTTP requests to it, and it routes them by host and path. Its answers are built from
 * the data files in data/ beside it; suggestions are kept in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public final class StubServer {
	private static final String SOAP_NS = "http://tempuri.org/";
	private static final Path DATA = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
	/** Each stored suggestion: language, message, name, e-mail, country, city. */
	private static final List<String[]> suggestions = new ArrayList<String[]>();

	/**
	 * Starts the server on a free port of 127.0.0.1, once per JVM, and points the JVM's HTTP proxy
	 * setting at it. Returns the port.
	 */
	public static synchronized int startAsProxy() throws IOException {
		String running = System.getProperty("http.proxyPort");
		if (running != null) {
			return Integer.parseInt(running);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			if (host.equals("book.service.example") && path.equals("/ws/WS_Service.asmx")) {
				soap(ex);
			} else if (host.equals("www.cbi.ir") && path.equals("/ExRatesRSS.aspx")) {
				send(ex, 200, "text/xml; charset=utf-8", rates().getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("api.openweathermap.org") && path.equals("/data/2.5/weather")) {
				weather(ex);
			} else if (path.endsWith(".png")) {
				// Every .png path on any host not matched above gets this one file, whatever image
				// the real link names.
				send(ex, 200, "image/png", Files.readAllBytes(DATA.resolve("image.png")));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(DATA.resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
		return rows;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- SOAP web service: the operation is named by the SOAPAction header ----

	private static void soap(HttpExchange ex) throws Exception {
		String action = String.valueOf(ex.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
		String operation = action.startsWith(SOAP_NS) ? action.substring(SOAP_NS.length()) : action;
		Map<String, String> params = soapParams(ex);
		String element = operation + "Result";
		String result;
		try {
			if (operation.equals("GetAllServices")) {
				result = items("services.txt", language(params));
			} else if (operation.equals("GetAllCompanies")) {
				result = items("companies.txt", language(params));
			} else if (operation.equals("Insert_Suggestion")) {
				String language = language(params);
				synchronized (suggestions) {
					suggestions.add(new String[] { language, params.get("SuggMessage"), params.get("SenderName"),
							params.get("SenderEmail"), params.get("SenderCountry"), params.get("SenderCity") });
				}
				result = "true";
				element = "Result";
			} else if (operation.equals("Get_Suggestion_by_Language")) {
				result = suggestionsOf(language(params));
			} else {
				throw new IllegalArgumentException("Server did not recognize the SOAPAction " + action);
			}
		} catch (IllegalArgumentException e) {
			String fault = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(e.getMessage())
					+ "</faultstring></soap:Fault>";
			send(ex, 500, "text/xml; charset=utf-8", envelope(fault));
			return;
		}
		send(ex, 200, "text/xml; charset=utf-8", envelope("<" + operation + "Response xmlns=\"" + SOAP_NS + "\"><"
				+ element + ">" + escape(result) + "</" + element + "></" + operation + "Response>"));
	}

	private static byte[] envelope(String body) {
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
	}

	/** The children of the operation element in soap:Body, by name, with their text. */
	private static Map<String, String> soapParams(HttpExchange ex) throws Exception {
		KXmlParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
		Map<String, String> params = new HashMap<String, String>();
		int depth = 0;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && ++depth == 4) {
				params.put(parser.getName(), parser.nextText());
				depth--;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			}
		}
		return params;
	}

	private static String language(Map<String, String> params) {
		String value = params.get("Language_State");
		if (value == null || !value.matches("[1-4]")) {
			throw new IllegalArgumentException("Bad value for Language_State: " + value);
		}
		return value;
	}

	/** The items of one language from a data file: language, News_id, Title, Comment, Source. */
	private static String items(String file, String language) throws IOException {
		StringBuilder xml = new StringBuilder("<Items>");
		for (String[] row : rows(file)) {
			if (row[0].equals(language)) {
				xml.append("<Item News_id=\"").append(escape(row[1])).append("\" Title=\"").append(escape(row[2]))
						.append("\" Comment=\"").append(escape(row[3])).append("\" Source=\"").append(escape(row[4]))
						.append("\"/>");
			}
		}
		return xml.append("</Items>").toString();
	}

	private static String suggestionsOf(String language) {
		StringBuilder xml = new StringBuilder("<Suggestions>");
		synchronized (suggestions) {
			for (String[] s : suggestions) {
				if (s[0].equals(language)) {
					xml.append("<Suggestion question=\"").append(escape(s[1])).append("\" senderName=\"")
							.append(escape(s[2])).append("\" SenderCountry=\"").append(escape(s[4]))
							.append("\" SenderCity=\"").append(escape(s[5])).append("\" answer=\"\"/>");
				}
			}
		}
		return xml.append("</Suggestions>").toString();
	}

	// ---- Exchange-rates feed: 9 channel children, then one item per currency ----

	private static String rates() throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel>"
				+ "<title>Exchange rates</title><link>http://www.cbi.ir/</link><description>Rates against IRR</description>"
				+ "<language>fa</language><copyright>stand-in</copyright><pubDate>Thu, 17 Dec 2026 00:00:00 GMT</pubDate>"
				+ "<lastBuildDate>Thu, 17 Dec 2026 00:00:00 GMT</lastBuildDate><generator>stub</generator><ttl>60</ttl>");
		for (String[] row : rows("rates.txt")) {
			xml.append("<item><title>").append(escape(row[1] + " (1 " + row[0] + " = " + row[2] + " IRR)"))
					.append("</title></item>");
		}
		return xml.append("</channel></rss>").toString();
	}

	// ---- Weather API: temp_min in Kelvin and the icon, per city ----

	private static void weather(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		// Only the q value is read; the appid and units parameters that the public weather API
		// takes are ignored, and a q of the form city,country matches no row here, although the
		// public API accepts it.
		String city = query == null ? "" : URLDecoder.decode(query.replaceFirst("^.*\\bq=([^&]*).*$", "$1"), "UTF-8");
		for (String[] row : rows("weather.txt")) {
			if (row[0].equalsIgnoreCase(city)) {
				// The reply carries only name, main.temp_min and the icon, while the public API's
				// reply has many more fields, such as coord, wind and sys.
				String json = "{\"name\":\"" + row[0] + "\",\"main\":{\"temp_min\":" + row[1]
						+ "},\"weather\":[{\"icon\":\"" + row[2] + "\"}]}";
				send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		send(ex, 404, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
	}
}
