package com.talterex.pay.sdk.c;

import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.e.JsonRequest;
import com.talterex.pay.sdk.e.RawResponse;
import com.talterex.pay.sdk.e.Result;

import org.json.JSONObject;

/** Cookie工具类 **/
final class CookieRequest extends JsonRequest {
	final OrderRequest owner;
	CookieRequest(OrderRequest owner, String url) {
		super(url);
		this.owner = owner;
	}

	/**
	 * Stores the session cookie before parsing the body, so the cookie is kept even when the body
	 * is not valid JSON.
	 */
	@Override
	protected final Result<JSONObject> parseResponse(RawResponse response) {
		//设置session id存入到SdkConfig
		String cookie = response.headers.get("Set-Cookie");
		// Keeps the text before the first ';', e.g. "sid=abc; Path=/" gives "sid=abc", or the
		// whole header when it has no ';'. Without the header the session stays as it was.
		if (cookie != null) {
			SdkConfig.sessionCookie = cookie.split(";")[0];
		}
		return super.parseResponse(response);
	}
}
