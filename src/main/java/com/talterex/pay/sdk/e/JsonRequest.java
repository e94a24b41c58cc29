/*
 * Request that sends a JSONObject as text and parses the UTF-8 reply body into a JSONObject.
 * Decoding or parse errors come back as a failed Result instead of being thrown.
 */
package com.talterex.pay.sdk.e;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.talterex.pay.sdk.d.NetworkException;

/** JSON请求对象 **/
public class JsonRequest extends BodyRequest<JSONObject> {

	public JsonRequest(String url, JSONObject jsonBody) {
		super(url, (jsonBody == null) ? null : jsonBody.toString());
	}

	public JsonRequest(String url) {
		super(url);
	}

	@Override
	protected Result<JSONObject> parseResponse(RawResponse response) {
		try {
			String jsonString = new String(response.body, "UTF-8");
			// An empty body, as when a 200 reply has no content, parses as "" and fails with
			// JSONException, so it becomes a failure.
			return Result.success(new JSONObject(jsonString));

		} catch (UnsupportedEncodingException e) {
			return Result.failure(new NetworkException(e));
		} catch (JSONException e) {
			return Result.failure(new NetworkException(e));
		}

	}
}
