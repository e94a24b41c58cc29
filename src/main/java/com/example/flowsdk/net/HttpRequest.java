package com.example.flowsdk.net;

import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET to the SDK's server on its own thread. The listener gets the reply as {"data": ApiResponse},
 * or {"error": ...} when there is no usable reply.
 */
public class HttpRequest implements Runnable {
	private final String url;
	private RequestInfo requestInfo;
	private ResponseListener listener;

	public HttpRequest(String url) {
		this.url = url;
	}

	/**
	 * Must run before execute, or onResponseSuccess gets a null RequestInfo.
	 */
	public void prepare() {
		requestInfo = new RequestInfo(url);
	}

	public void execute(ResponseListener listener) {
		this.listener = listener;
		// One new thread per request; the listener is called on it, not on the UI thread.
		new Thread(this, "flow-http").start();
	}

	@Override
	public void run() {
		JSONObject json = new JSONObject();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 goes to the catch below as a failure.
			if (conn.getResponseCode() != 200) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at the end of the stream; every chunk before that is copied.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8; a body that is not a JSON object throws and is
			// reported as an error.
			json.put("data", new ApiResponse(new JSONObject(out.toString("UTF-8"))));
		} catch (Exception e) {
			try {
				json.put("error", String.valueOf(e));
			} catch (JSONException ignored) {
			}
			listener.onResponseFailure(json);
			return;
		}
		// Outside the try, so an exception thrown by the listener is not reported again as a
		// failure.
		listener.onResponseSuccess(requestInfo, json);
	}
}
