package cn.com.prinofen.openapi.gamecenter.entity;

/**
 * The stored access token and its expiry in epoch milliseconds.
 */
public class TokenTime {
	private String token;
	/**
	 * Epoch milliseconds. It stays 0 until setInvalidTime is called, and token stays null until
	 * setToken is called.
	 */
	private long invalidTime;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(long invalidTime) {
		this.invalidTime = invalidTime;
	}
}
