package com.obnolio.dcop.model;

/**
 * Boot page ad: image (baseUrl), web page (token), display time, close/show button tags.
 */
public final class NetConfig {
	private String token;
	private String baseUrl;
	private int timeoutMs;
	private int retries;
	private int level;

	public NetConfig() {
	}

	/**
	 * Takes baseUrl first and token second, the reverse of field order; timeoutMs, retries and
	 * level stay 0.
	 */
	public NetConfig(String baseUrl, String token) {
		this.baseUrl = baseUrl;
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
