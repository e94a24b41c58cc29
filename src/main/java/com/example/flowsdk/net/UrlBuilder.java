package com.example.flowsdk.net;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Appends the parameters, as URL-encoded JSON, to a prefix that ends in "data=".
 */
public final class UrlBuilder {
	private UrlBuilder() {
	}

	public static String build(String prefix, Map map) {
		try {
			// Example: {"pid":"a"} becomes %7B%22pid%22%3A%22a%22%7D. HashMap fixes no key order.
			return prefix + URLEncoder.encode(new JSONObject(map).toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8, so this is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
