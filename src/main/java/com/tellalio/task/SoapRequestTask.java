package com.tellalio.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.a.a.g;
import org.a.a.h;
import org.a.a.j;

/**
 * Sends a SOAP request made by one of the static builders. Each builder records its request's
 * action and result element, so a request keeps them whatever is built after it.
 */
public final class SoapRequestTask extends AsyncWebTask {
	private static String resultElementName = "GetAllServicesResult";
	/**
	 * Both names are static and shared by all instances: the most recent builder call's. Each run
	 * reads its own request's names from requestNames instead.
	 */
	private static String operationName = "";
	/** The operation and result element names of each built request. */
	private static final Map<h, String[]> requestNames = Collections.synchronizedMap(new WeakHashMap<h, String[]>());

	@Override
	protected final Object runService(Object serviceRequest) {
		h soapRequest;
		List result;

		soapRequest = (h) serviceRequest;
		String[] names = requestNames.get(soapRequest);
		j soapEnvelope = new j();
		soapEnvelope.b = soapRequest;
		org.a.b.a httpTransport = new org.a.b.a(
				"http://book.service.example/ws/WS_Service.asmx");
		((org.a.b.a) httpTransport).d = true;

		// Empty result list
		result = new ArrayList();

		// The SOAP action is the namespace followed by the operation name that this request's
		// builder recorded.
		try {
			((org.a.b.a) httpTransport).a("http://tempuri.org/" + names[0],
					soapEnvelope);

			// Interpret result
			{
				// A normal reply gives a one-element list holding the named result field. A reply
				// that is neither a body object nor a fault leaves the list empty.
				if (((j) soapEnvelope).a instanceof h) {
					h soapResult;
					soapResult = (h) ((j) soapEnvelope).a;
					result = new ArrayList();
					result.add(soapResult.a(names[1]));

				} else if (((j) soapEnvelope).a instanceof org.a.c) {
					org.a.c soapFault = (org.a.c) ((j) soapEnvelope).a;
					// A fault becomes an exception, so AsyncWebTask records it and the result
					// listener is not called.
					throw new Exception(soapFault.getMessage());
				}
			}
		} catch (Exception ex) {
			// Passes checked exceptions through unchanged, since runService cannot declare them.
			// AsyncWebTask catches them.
			throw SoapRequestTask.<RuntimeException>rethrowUnchecked(ex);
		}
		return result;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// With erasure this cast is unchecked, so the original throwable is thrown as is and
		// nothing is ever returned.
		throw (T) thrown;
	}

	public static h buildGetAllCompaniesRequest() {

		// Prepare request
		h soapRequest = new h("http://tempuri.org/",
				"GetAllCompanies");

		g param3 = new g();
		param3.b("http://tempuri.org/");
		param3.a("Language_State");
		param3.b(Integer.valueOf(1));
		soapRequest.a(param3);

		resultElementName = "GetAllCompaniesResult";
		operationName = "GetAllCompanies";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });

		return soapRequest;
	}

	public static h buildGetAllServicesRequest(int languageState) {

		// Prepare request
		h soapRequest = new h("http://tempuri.org/",
				"GetAllServices");

		g param3 = new g();
		param3.b("http://tempuri.org/");
		param3.a("Language_State");
		param3.b(Integer.valueOf(languageState));
		soapRequest.a(param3);

		resultElementName = "GetAllServicesResult";
		operationName = "GetAllServices";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });

		return soapRequest;
	}

	public static h buildInsertSuggestionRequest(String message, String name,
			String eimail, String country, int languageState) {

		// Prepare request
		h soapRequest = new h("http://tempuri.org/",
				"Insert_Suggestion");

		g param = new g();
		param.b("http://tempuri.org/");
		param.a("SuggMessage");
		param.b((Object) message);
		g param2 = new g();
		param2.b("http://tempuri.org/");
		param2.a("SenderName");
		param2.b((Object) name);
		g param3 = new g();
		param3.b("http://tempuri.org/");
		param3.a("SenderEmail");
		param3.b((Object) eimail);
		g param4 = new g();
		param4.b("http://tempuri.org/");
		param4.a("SenderCountry");
		param4.b((Object) country);
		g param5 = new g();
		param5.b("http://tempuri.org/");
		param5.a("SenderCity");
		param5.b((Object) country);
		g param6 = new g();
		param6.b("http://tempuri.org/");
		param6.a("Language_State");
		param6.b(Integer.valueOf(languageState));

		soapRequest.a(param);
		soapRequest.a(param2);
		soapRequest.a(param3);
		soapRequest.a(param4);
		soapRequest.a(param5);
		soapRequest.a(param6);

		resultElementName = "Result";
		operationName = "Insert_Suggestion";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });
		return soapRequest;
	}

	public static h buildGetSuggestionByLanguageRequest(int languageState) {

		// Prepare request
		h soapRequest = new h("http://tempuri.org/",
				"Get_Suggestion_by_Language");
		g param = new g();
		param.b("http://tempuri.org/");
		param.a("Language_State");
		param.b(Integer.valueOf(languageState));
		soapRequest.a(param);

		operationName = "Get_Suggestion_by_Language";
		// The result element is the operation name plus "Result", e.g.
		// Get_Suggestion_by_LanguageResult.
		resultElementName = operationName + "Result";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });
		return soapRequest;
	}
}
