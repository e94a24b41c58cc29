/*
 * Checks that CookieRequest, wrapping an OrderRequest and a pay page URL, copies a bare Set-Cookie
 * header into the static SdkConfig.sessionCookie as it parses an answer. A later answer without
 * the header leaves the stored value unchanged.
 */
package com.talterex.pay.sdk.c;

import static org.junit.Assert.assertEquals;

import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.e.RawResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The order answer's Set-Cookie becomes the pay session. */
public class CookieRequestTest {
	@Test
	public void aCookieWithoutAttributesIsTheSessionAndAnAnswerWithoutOneKeepsIt() {
		CookieRequest request = new CookieRequest(new OrderRequest(), "http://127.0.0.1/unified-pay.html");
		Map<String, String> headers = new HashMap<>();
		headers.put("Set-Cookie", "PAYSID=7");
		request.parseResponse(new RawResponse(200, "{}".getBytes(), headers));
		// The whole header value is stored, name and value together.
		assertEquals("PAYSID=7", SdkConfig.sessionCookie);
		request.parseResponse(new RawResponse(200, "{}".getBytes(), new HashMap<String, String>()));
		assertEquals("PAYSID=7", SdkConfig.sessionCookie);
	}
}
