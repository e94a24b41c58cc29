package com.example.flowsdk.model;

import org.json.JSONObject;

/**
 * A server reply: {"code":0,"msg":"...","data":{...}}; code 0 is success.
 */
public class ApiResponse {
	private final int code;
	private final String message;
	private final JSONObject data;

	public ApiResponse(JSONObject json) {
		// A missing or non-numeric code reads as -1, so it is never taken for success.
		code = json.optInt("code", -1);
		// "" when msg is missing.
		message = json.optString("msg");
		// Null when "data" is missing or is not an object.
		data = json.optJSONObject("data");
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public JSONObject getData() {
		return data;
	}

	@Override
	public String toString() {
		return "code:" + code + " msg:" + message;
	}
}
