package com.example.flowsdk.callback;

/**
 * The request a response belongs to.
 */
public class RequestInfo {
	private final String url;

	public RequestInfo(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Prints as the request's URL.
		return url;
	}
}
