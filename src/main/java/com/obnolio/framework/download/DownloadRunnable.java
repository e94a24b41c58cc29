package com.obnolio.framework.download;

import android.content.Context;

import com.obnolio.framework.request.Request;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.HttpFetcher;

import java.io.IOException;

/**
 * Sends one request through HttpFetcher, hands the reply bytes to the response and then tells the
 * callback: 4096 when a reply came, 4097 when none did.
 */
public class DownloadRunnable implements Runnable {
	private static AppLogger logger = AppLogger.getInstance();

	private Request request;

	private ResponseCallback response;

	private DownloadCallback callback;

	private Context context;

	public DownloadRunnable(Request request, ResponseCallback response, DownloadCallback callback, Context context) {
		this.request = request;
		this.response = response;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void run() {
		byte[] bytes = null;
		try {
			bytes = new HttpFetcher(request.getTag(), request.getUrl(), request.getHeaders(), request.getBody(), context).readContent();
		} catch (IOException e) {
			logger.error("request " + request.getTag() + " failed: " + e);
		}
		TaskFlags.setFailed(bytes == null);
		if (bytes != null) {
			response.onBytes(bytes);
		}
		if (callback != null) {
			callback.onResult(bytes == null ? 4097 : 4096, response);
		}
	}
}
