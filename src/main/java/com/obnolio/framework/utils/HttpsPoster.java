/*
 * Sends one HTTPS POST with the given headers and body, and returns the connection so the caller
 * can read the status, headers and response stream.
 */
package com.obnolio.framework.utils;

import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpsPoster {
	private HttpsURLConnection conn;

	public HttpsPoster() {
		conn = null;
	}

	/**
	 * A null body returns null without any network call, so the HTTPS fetch path needs a body.
	 * getBytes uses the platform's default charset.
	 */
	public final HttpsURLConnection post(String url, Map<String, String> headers, String body) {
		if (body == null)
			return null;
		else
			return sendPost(url, headers, body.getBytes());
	}

	private HttpsURLConnection sendPost(String postUrl, Map<String, String> header, byte data[]) {
		try {
			URL url = new URL(postUrl);
			// Each call replaces the conn field, so the field holds only the latest connection.
			conn = (HttpsURLConnection) url.openConnection();
			// An empty key-manager array means no client certificate is presented.
			KeyManager kms[] = new KeyManager[0];
			SSLContext ctx = SSLContext.getInstance("TLS");
			// No custom trust managers: server certificates are checked against the platform trust store
			ctx.init(kms, null, new SecureRandom());
			SSLSocketFactory factory = ctx.getSocketFactory();
			conn.setSSLSocketFactory(factory);
			// Only the connect timeout (10000 ms) is set here. No read timeout is set.
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			if (header != null && !header.isEmpty()) {
				for (Map.Entry<String, String> entry : header.entrySet()) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
			// Opening the output stream and writing the body sends the request. The caller's
			// getResponseCode then reads the reply.
			OutputStream outStream = conn.getOutputStream();
			outStream.write(data);
			outStream.flush();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return conn;
	}

}
