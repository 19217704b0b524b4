/*
 * Builds ksoap2 requests through static factory methods and sends one as the background work of an
 * AsyncWebTask. Each builder stores its operation name and result element name in a synchronized
 * weak map keyed by the request. runService reads them back to form the SOAP action and to pick
 * the result property. The reply comes back as a one-element list, or as an empty list when the
 * body is neither an object nor a fault. Any failure is rethrown to AsyncWebTask, which logs it
 * and skips the callback.
 */
package com.tellalio.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Sends a SOAP request made by one of the static builders. Each builder records its request's
 * action and result element, so a request keeps them whatever is built after it.
 */
public final class SoapRequestTask extends AsyncWebTask {
	/** The operation and result element names of each built request. */
	private static final Map<SoapObject, String[]> requestNames = Collections.synchronizedMap(new WeakHashMap<SoapObject, String[]>());

	/**
	 * Runs on the worker thread. The request must come from one of the builders here; otherwise
	 * names is null and names[0] throws.
	 */
	@Override
	protected final Object runService(Object serviceRequest) {
		SoapObject soapRequest;
		List result;

		soapRequest = (SoapObject) serviceRequest;
		String[] names = requestNames.get(soapRequest);
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope();
		soapEnvelope.bodyOut = soapRequest;
		HttpTransportSE httpTransport = new HttpTransportSE(
				"http://book.service.example/ws/WS_Service.asmx");
		// With debug on, HttpTransportSE keeps dumps of the request and response.
		httpTransport.debug = true;

		// Empty result list
		result = new ArrayList();

		// The SOAP action is the namespace followed by the operation name that this request's
		// builder recorded.
		try {
			httpTransport.call("http://tempuri.org/" + names[0],
					soapEnvelope);

			// Interpret result
			{
				// A body that is neither a SoapObject nor a SoapFault leaves result as the empty
				// list built above.
				if (soapEnvelope.bodyIn instanceof SoapObject) {
					SoapObject soapResult;
					soapResult = (SoapObject) soapEnvelope.bodyIn;
					result = new ArrayList();
					// For a GetAllCompanies request, names is {GetAllCompanies,
					// GetAllCompaniesResult}, so the action ends in GetAllCompanies and this reads
					// the GetAllCompaniesResult property.
					result.add(soapResult.getProperty(names[1]));

				} else if (soapEnvelope.bodyIn instanceof SoapFault) {
					SoapFault soapFault = (SoapFault) soapEnvelope.bodyIn;
					// The fault becomes a plain Exception carrying the fault message and is caught
					// just below.
					throw new Exception(soapFault.getMessage());
				}
			}
		} catch (Exception ex) {
			// The original exception, checked or not, is thrown unchanged rather than wrapped; the
			// throw keyword only satisfies the compiler, since rethrowUnchecked never returns.
			throw SoapRequestTask.<RuntimeException>rethrowUnchecked(ex);
		}
		return result;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at run time and the Throwable leaves as
		// it is.
		throw (T) thrown;
	}

	/**
	 * Language_State is fixed at 1 here, while the other builders take it as an argument.
	 */
	public static SoapObject buildGetAllCompaniesRequest() {

		// Prepare request
		SoapObject soapRequest = new SoapObject("http://tempuri.org/",
				"GetAllCompanies");

		PropertyInfo param3 = new PropertyInfo();
		param3.setNamespace("http://tempuri.org/");
		param3.setName("Language_State");
		param3.setValue(1);
		soapRequest.addProperty(param3);

		String resultElementName = "GetAllCompaniesResult";
		String operationName = "GetAllCompanies";
		// Recorded before the request is returned, so runService can find the names for it.
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });

		return soapRequest;
	}

	public static SoapObject buildGetAllServicesRequest(int languageState) {

		// Prepare request
		SoapObject soapRequest = new SoapObject("http://tempuri.org/",
				"GetAllServices");

		PropertyInfo param3 = new PropertyInfo();
		param3.setNamespace("http://tempuri.org/");
		param3.setName("Language_State");
		param3.setValue(languageState);
		soapRequest.addProperty(param3);

		String resultElementName = "GetAllServicesResult";
		String operationName = "GetAllServices";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });

		return soapRequest;
	}

	/**
	 * All six properties are built first and then added in this order: message, name, email,
	 * country, city and language state.
	 */
	public static SoapObject buildInsertSuggestionRequest(String message, String name,
			String email, String country, int languageState) {

		// Prepare request
		SoapObject soapRequest = new SoapObject("http://tempuri.org/",
				"Insert_Suggestion");

		PropertyInfo param = new PropertyInfo();
		param.setNamespace("http://tempuri.org/");
		param.setName("SuggMessage");
		param.setValue(message);
		PropertyInfo param2 = new PropertyInfo();
		param2.setNamespace("http://tempuri.org/");
		param2.setName("SenderName");
		param2.setValue(name);
		PropertyInfo param3 = new PropertyInfo();
		param3.setNamespace("http://tempuri.org/");
		param3.setName("SenderEmail");
		param3.setValue(email);
		PropertyInfo param4 = new PropertyInfo();
		param4.setNamespace("http://tempuri.org/");
		param4.setName("SenderCountry");
		param4.setValue(country);
		PropertyInfo param5 = new PropertyInfo();
		param5.setNamespace("http://tempuri.org/");
		param5.setName("SenderCity");
		param5.setValue(country);
		PropertyInfo param6 = new PropertyInfo();
		param6.setNamespace("http://tempuri.org/");
		param6.setName("Language_State");
		param6.setValue(languageState);

		soapRequest.addProperty(param);
		soapRequest.addProperty(param2);
		soapRequest.addProperty(param3);
		soapRequest.addProperty(param4);
		soapRequest.addProperty(param5);
		soapRequest.addProperty(param6);

		String resultElementName = "Result";
		String operationName = "Insert_Suggestion";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });
		return soapRequest;
	}

	public static SoapObject buildGetSuggestionByLanguageRequest(int languageState) {

		// Prepare request
		SoapObject soapRequest = new SoapObject("http://tempuri.org/",
				"Get_Suggestion_by_Language");
		PropertyInfo param = new PropertyInfo();
		param.setNamespace("http://tempuri.org/");
		param.setName("Language_State");
		param.setValue(languageState);
		soapRequest.addProperty(param);

		String operationName = "Get_Suggestion_by_Language";
		// The result element is derived from the operation: Get_Suggestion_by_Language plus Result
		// gives Get_Suggestion_by_LanguageResult.
		String resultElementName = operationName + "Result";
		requestNames.put(soapRequest, new String[] { operationName, resultElementName });
		return soapRequest;
	}
}
