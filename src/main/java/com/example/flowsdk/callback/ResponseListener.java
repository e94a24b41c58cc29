package com.example.flowsdk.callback;

import org.json.JSONObject;

/**
 * Gets a server reply on the request's thread. On success json.get("data") is a
 * {@link com.example.flowsdk.model.ApiResponse}; on failure json holds "error".
 */
public interface ResponseListener {
	/**
	 * Called on the request's thread, so UI work must be posted to a handler.
	 */
	void onResponseSuccess(RequestInfo requestInfo, JSONObject json);

	void onResponseFailure(JSONObject json);
}
