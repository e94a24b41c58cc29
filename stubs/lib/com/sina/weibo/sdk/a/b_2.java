// Stand-in for the Weibo Android SDK (com.sina.weibo.sdk, obfuscated names as the app calls them), which no registry serves: an access
// token (uid, token, refresh token, expiry), read from the bundle an authorisation hands back.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b_2 {
	private String uid = "";
	private String token = "";
	private String refreshToken = "";
	private long expiresIn;

	public static b_2 a(Bundle bundle) {
		b_2 t = new b_2();
		if (bundle != null) {
			t.a(bundle.getString("uid", ""));
			t.b(bundle.getString("access_token", ""));
			t.c(bundle.getString("refresh_token", ""));
			t.a(bundle.getLong("expires_in", 0L));
		}
		return t;
	}

	public String a() {
		return uid;
	}

	public String b() {
		return token;
	}

	public String c() {
		return refreshToken;
	}

	public long d() {
		return expiresIn;
	}

	public void a(String uid) {
		this.uid = uid;
	}

	public void b(String token) {
		this.token = token;
	}

	public void c(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void a(long expiresIn) {
		this.expiresIn = expiresIn;
	}
}
