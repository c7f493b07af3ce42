package app.core;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the requests sent to the scanner service and reads its answers. A message carries JSON
 * text in its name: a request {"method": ..., "params": {...}}, an answer {"result": ...} or
 * {"error": {"code": ..., "message": ...}}. Binders travel in the message's properties.
 */
final class ScannerRequests {

	private ScannerRequests() {
	}

	static ScannerMessage newRequest(String method) {
		return newRequestWithParams(method, new HashMap());
	}

	static ScannerMessage newRequestWithParams(String method, Map params) {
		try {
			JSONObject json = new JSONObject();
			json.put("method", method);
			json.put("params", JSONObject.wrap(params));
			ScannerMessage message = new ScannerMessage(json.toString());
			message.properties = new HashMap<String, Object>();
			return message;
		} catch (JSONException e) {
			throw new RuntimeException("Failed to build the request " + method, e);
		}
	}

	static ScannerMessage requestWithState(String method, String name, boolean value) {
		Map params = new HashMap();
		params.put(name, value);
		return newRequestWithParams(method, params);
	}

	/**
	 * Throws on any error the answer carries, or when there is no answer.
	 */
	static void checkResponse(ScannerMessage response) {
		JSONObject error = error(response);
		if (error != null) {
			throw new RuntimeException("Scanner service error: " + error.optString("message", error.optString("code")));
		}
	}

	static void check(ScannerMessage response) throws ScannerNotClaimedException {
		JSONObject error = error(response);
		if (error != null && "scannerNotClaimed".equals(error.optString("code"))) {
			throw new ScannerNotClaimedException(error.optString("message", "Scanner not claimed"));
		}
	}

	static void verify(ScannerMessage response) throws ScannerUnavailableException {
		JSONObject error = error(response);
		if (error != null && "scannerUnavailable".equals(error.optString("code"))) {
			throw new ScannerUnavailableException(error.optString("message", "Scanner unavailable"));
		}
	}

	/**
	 * Turns a call from the service into its event: scanner.decodeEvent, scanner.triggerEvent or
	 * scanner.errorEvent. Anything else gives null.
	 */
	static EventObject toEvent(Scanner scanner, ScannerMessage request) {
		JSONObject json = parse(request);
		JSONObject params = json.optJSONObject("params");
		if (params == null) {
			params = new JSONObject();
		}
		switch (json.optString("method")) {
			case "scanner.decodeEvent":
				// the symbology code id travels in the event's timestamp field
				return new DecodeEvent(scanner, params.optString("data", null), params.optString("format", null),
					params.optString("codeId", null), params.optString("source", null),
					params.optString("label", null), params.optString("corners", null));
			case "scanner.triggerEvent":
				return new BarcodeEvent(scanner, params.optBoolean("state"));
			case "scanner.errorEvent":
				return new ScannerEvent(scanner, params.optString("message", null));
			default:
				return null;
		}
	}

	private static JSONObject error(ScannerMessage response) {
		if (response == null) {
			JSONObject missing = new JSONObject();
			try {
				missing.put("message", "No response");
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return missing;
		}
		return parse(response).optJSONObject("error");
	}

	private static JSONObject parse(ScannerMessage message) {
		try {
			return new JSONObject(message == null || message.name == null ? "{}" : message.name);
		} catch (JSONException e) {
			throw new RuntimeException("An error occurred while communicating with the scanner service.", e);
		}
	}
}
