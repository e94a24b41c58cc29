package com.cmcc.aoe.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.cmcc.aoe.common.AppInfo;
import com.cmcc.aoe.common.DeviceInfo;
import com.cmcc.aoe.common.ReportParams;
import com.cmcc.aoe.common.StatusResponse;
import com.cmcc.aoe.common.TagsInfo;
import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.model.PushResult;
import com.cmcc.aoe.service.AoeUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The service's reports to the log server; the async ones run on ThreadPool */
public final class HttpClient2 {
	private HttpClient2() {
	}

	public static void postAppList(final String url, final Context context, final ReportParams params,
			final AppInfo app) {
		ThreadPool.getExecutor().execute(new Runnable() {
			public void run() {
				List apps = new ArrayList();
				// A given app is reported alone; with none, every user app from AoeUtils is
				// reported.
				if (app != null) {
					apps.add(app);
				} else {
					apps = AoeUtils.getUserApps(context);
				}
				// No extra headers are sent and the answer is not used.
				post(url, new ArrayList(), utf8(MessageJson.buildInstalledAppsJson(apps, params)));
			}
		});
	}

	public static void postDeviceInfo(final String url, final DeviceInfo info, final Handler handler) {
		ThreadPool.getExecutor().execute(new Runnable() {
			public void run() {
				StatusResponse rsp = post(url, new ArrayList(), utf8(MessageJson.buildUaInfoJson(info)));
				// Handler message 47 only when the server answered; a failed post sends nothing.
				if (rsp != null) {
					handler.sendMessage(Message.obtain(handler, 47, rsp));
				}
			}
		});
	}

	public static void postTags(final String url, final TagsInfo info, final Handler handler) {
		ThreadPool.getExecutor().execute(new Runnable() {
			public void run() {
				StatusResponse rsp = post(url, new ArrayList(), utf8(MessageJson.buildSetTagsJson(info)));
				PushResult result = new PushResult();
				result.appId = info.appId;
				// -6 when there is no answer, so the handler hears back after every post, answered
				// or not.
				result.errorCode = rsp != null ? rsp.errorCode : -6;
				handler.sendMessage(Message.obtain(handler, 43, result));
			}
		});
	}

	public static void postLogFile(final String url, final ArrayList headers, final String content,
			Handler handler) {
		ThreadPool.getExecutor().execute(new Runnable() {
			public void run() {
				post(url, headers, utf8(content));
			}
		});
	}

	/** POSTs body with the headers (NameValuePair) and reads the server's status answer */
	public static StatusResponse post(String url, ArrayList headers, byte[] body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// At most 20 s to connect and 20 s between reads.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			for (int i = 0; i < headers.size(); i++) {
				NameValuePair h = (NameValuePair) headers.get(i);
				conn.setRequestProperty(h.getName(), h.getValue());
			}
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream rsp = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0) {
				rsp.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			return MessageJson.parseResponse(rsp.toString("UTF-8"));
		} catch (Exception e) {
			AoeLog.error("AOEHTTP", "post " + url + ": " + e);
			return null;
		}
	}

	private static byte[] utf8(String s) {
		try {
			// null becomes an empty body.
			return (s == null ? "" : s).getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return new byte[0];
		}
	}
}
