package com.example.flowsdk.model;

import org.json.JSONArray;

/**
 * What AdManager tells its observers. Type -10: the request failed; -20: ads came; 5: ask again;
 * any other type is the server's code.
 */
public class AdResult {
	private final int type;
	/**
	 * AdManager sets this only with type -20; every other result has null.
	 */
	private final JSONArray ads;

	public AdResult(int type, JSONArray ads) {
		this.type = type;
		this.ads = ads;
	}

	public int getType() {
		return type;
	}

	public JSONArray getAds() {
		return ads;
	}
}
