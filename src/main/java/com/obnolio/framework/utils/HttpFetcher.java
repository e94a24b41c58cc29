/*
 * Fetches one URL's response body into memory, making up to maxRetries attempts. readContent asks
 * openStream for a stream. openStream sends the request through openHttpsStream (a POST via
 * HttpsPoster) or through openHttpStream (an Apache client POST or GET). Both paths add the same
 * device and app headers, plus a Cookie header from loadCookies, and treat only status 200 or 206
 * as success. Set-Cookie values are merged into the static cookieMap under cookieLock, shared by
 * every instance, and persisted through CommonUtils. readContent then reads contentLength bytes,
 * or reads to the end when the length is unknown.
 */
package com.obnolio.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public final class HttpFetcher {
	private Header[] requestHeaders;

	/**
	 * 0x2000 is 8192 bytes, the chunk size readContent uses when the response length is unknown.
	 */
	private int bufferSize;

	private HttpClient httpClient;

	private Header[] responseHeaders;

	/**
	 * Set by whichever open method succeeds. A value of -1 means unknown, and readContent then
	 * reads until end of stream.
	 */
	private long contentLength;

	private String url;

	private String action;

	/**
	 * Each open method makes at most this many attempts. After the last attempt fails with a
	 * status other than 200 or 206, it throws IOException.
	 */
	public int maxRetries;

	private int timeoutMillis;

	public Context context;

	private static AppLogger logger = AppLogger.getInstance();

	public int lastError;

	private String body;

	private HttpResponse httpResponse;

	private int statusCode;

	private byte[] responseBytes;

	public InputStream inputStream;

	private long startTime;

	private HttpRequestBase httpRequest;

	public final int resultSuccess;

	public final int resultCached;

	public final int resultFailed;

	public final int errorNetwork;

	public final int errorTimeout;

	/**
	 * Maps cookie name to value and is shared across every fetcher. Reads and writes in this class
	 * happen inside cookieLock.
	 */
	public static HashMap<String, String> cookieMap = new HashMap<String, String>();

	// Request headers for HTTPS calls (one map per request: the pool runs several at once)
	private HashMap<String, String> headerData = new HashMap<String, String>(24);

	private static final Object cookieLock = new Object();

	public HttpFetcher(String action, String url, Header[] headers,
			String body, Context ctx) {
		this.startTime = 0;
		this.statusCode = -1;
		this.body = null;
		this.requestHeaders = null;
		this.responseHeaders = null;
		this.action = null;
		this.responseBytes = null;
		this.timeoutMillis = 10000;
		maxRetries = 2;
		this.httpClient = null;
		httpResponse = null;
		httpRequest = null;
		bufferSize = 0x2000;
		inputStream = null;
		lastError = -1;
		resultSuccess = 0;
		resultCached = 1;
		resultFailed = -1;
		errorNetwork = -500;
		errorTimeout = -1000;
		this.action = action;
		context = ctx;
		// trim() throws NullPointerException when url is null.
		this.url = url.trim();
		this.body = body;
		requestHeaders = headers;
	}

	/**
	 * Returns null when HttpsPoster returns null, which happens when body is null or sending
	 * fails. readContent treats a null stream as no data.
	 */
	private InputStream openHttpsStream() throws IOException {
		int tries = 0;
		logger.info((new StringBuilder("https: getHttpsInputStream  url="))
				.append(url).toString());
		while (tries < maxRetries) {
			// The caller's headers are copied into this request's map.
			Header headers[];
			if (requestHeaders != null) {
				headers = requestHeaders;
			} else {
				headers = null;
			}
			if (headers != null) {
				for (int index = 0; index < headers.length; index++) {
					String name = headers[index].getName();
					String value = headers[index].getValue();
					// headerData is a field, so entries put on an earlier attempt stay in it. The
					// fixed headers added below replace any caller header with the same name.
					headerData.put(name, value);
				}
			}
			String phoneNumber = com.obnolio.framework.utils.CommonUtils
					.getPhoneNumber(context);
			headerData.put("mobile", phoneNumber);
			String imei = com.obnolio.framework.utils.CommonUtils
					.getDeviceId2(context);
			headerData.put("IMEI", imei);
			headerData.put("user-id", com.obnolio.framework.config.AppConfig.deviceId);
			headerData.put("APIVersion",
					com.obnolio.framework.config.AppConfig.clientVersion);
			headerData.put("Resolution",
					com.obnolio.framework.config.AppConfig.screenSize);
			headerData.put("ClientVer",
					com.obnolio.framework.config.AppConfig.versionName);
			headerData.put("Action", action);
			String cookie = loadCookies();
			headerData.put("Cookie", cookie);
			headerData.put("Accept-Language", "UTF-8");
			headerData.put("Content-Type", "text/html;charset=UTF-8");
			headerData.put("AppID",
					com.obnolio.framework.config.AppConfig.packageName);
			headerData.put("Client-Agent",
					com.obnolio.framework.config.AppConfig.userAgent);
			headerData.put("ClientVersion",
					com.obnolio.framework.config.AppConfig.versionName);
			headerData.put("ClientHash",
					com.obnolio.framework.config.AppConfig.signKey);
			headerData.put("Channelid",
					com.obnolio.framework.config.AppConfig.channelId);
			// Creates a new poster on each attempt. The POST, including the body, is fully sent
			// inside post().
			HttpsURLConnection conn = (new HttpsPoster()).post(url, headerData,
					body);
			if (conn == null)
				return null;
			statusCode = conn.getResponseCode();
			logger.info((new StringBuilder("--- https 响应码= "))
					.append(statusCode).toString());
			// Only 200 (full) or 206 (partial) is accepted. Any other code falls through to the
			// retry check.
			if (statusCode == 200 || statusCode == 206) {
				Map<String, List<String>> map = conn.getHeaderFields();
				// This is an exact-case key lookup, unlike the HTTP path, which matches the header
				// name with equalsIgnoreCase.
				List<String> list = map.get("Set-Cookie");
				if (list != null)
					synchronized (cookieLock) {
						for (int index = 0; index < list.size(); index++) {
							String line = list.get(index);
							if (line == null)
								continue;
							if (line != null && line.contains("Expires=")) {
								// subStr is everything after "Expires=" up to the end of the line.
								// For "sid=7; Expires=E; Path=/", subStr is "E; Path=/" and sid
								// maps to "7;expire_time=E; Path=/". Expires and Path are stored
								// as keys too.
								String subStr = line.substring(line
										.indexOf("Expires=") + 8);
								String cookieText[] = line.split(";");
								if (cookieText != null && cookieText.length > 0) {
									for (int i = 0; i < cookieText.length; i++) {
										String cook = cookieText[i];
										String values[] = cook.split("=", 2);
										if (values != null && values.length == 2)
											cookieMap.put(
													values[0].trim(),
													(new StringBuilder(
															String.valueOf(values[1])))
															.append(";expire_time=")
															.append(subStr)
															.toString());
										else if (values[0] != null)
											cookieMap.put(values[0].trim(),
													(new StringBuilder(
															";expire_time="))
															.append(subStr)
															.toString());
									}

								}
							} else {
								// For "sid=7; HttpOnly", sid maps to "7" and HttpOnly maps to
								// null. The split limit of 2 keeps any "=" inside a value.
								String cookieText[] = line.split(";");
								if (cookieText != null && cookieText.length > 0) {
									for (int i = 0; i < cookieText.length; i++) {
										String cook = cookieText[i];
										String values[] = cook.split("=", 2);
										if (values != null && values.length == 2)
											cookieMap
													.put(values[0].trim(),
															values[1]);
										else if (values[0] != null)
											cookieMap.put(values[0].trim(),
													null);
										else
											cookieMap.put(cook.trim(), null);
									}

								}
							}
							// The whole map is serialized and stored after each Set-Cookie line,
							// so the stored string holds every cookie seen so far in the process.
							String cookiesTxt = com.obnolio.framework.utils.CookieUtils
									.buildCookieHeader(cookieMap);
							com.obnolio.framework.utils.CommonUtils
									.setCookiesId(context, cookiesTxt);
						}

					}
				contentLength = conn.getContentLength();
				inputStream = conn.getInputStream();
				break;
			}
			// With maxRetries 2, a failed first attempt raises tries to 1, and a failed second
			// attempt throws.
			if (tries == maxRetries - 1)
				throw new IOException();
			tries++;
		}
		return inputStream;
	}

	private InputStream openHttpStream() throws IOException {
		int tries = 0;
		logger.info((new StringBuilder("http: getInputStream  url="))
				.append(url).toString());
		HttpParams params = null;
		while (tries < maxRetries) {
			// A non-null body is sent as a UTF-8 POST entity. Otherwise the request is a GET.
			if (body != null) {
				httpRequest = new HttpPost(url);
				StringEntity stringEntity2 = new StringEntity(body, "utf-8");
				((HttpPost) httpRequest).setEntity(stringEntity2);
			} else {
				httpRequest = new HttpGet(url);
			}
			// setHeaders installs the caller's headers first. addHeader then appends rather than
			// replaces, so a caller header with the same name as a fixed one is sent twice.
			if (requestHeaders != null)
				httpRequest.setHeaders(requestHeaders);
			String phoneNumber = com.obnolio.framework.utils.CommonUtils
					.getPhoneNumber(context);
			httpRequest.addHeader("mobile", phoneNumber);
			String imei = com.obnolio.framework.utils.CommonUtils
					.getDeviceId2(context);
			httpRequest.addHeader("IMEI", imei);
			httpRequest.addHeader("user-id", com.obnolio.framework.config.AppConfig.deviceId);
			httpRequest.addHeader("APIVersion",
					com.obnolio.framework.config.AppConfig.clientVersion);
			httpRequest.addHeader("Resolution",
					com.obnolio.framework.config.AppConfig.screenSize);
			httpRequest.addHeader("ClientVer",
					com.obnolio.framework.config.AppConfig.versionName);
			httpRequest.addHeader("Action", action);
			String cookie = loadCookies();
			httpRequest.addHeader("Cookie", cookie);
			httpRequest.addHeader("Accept-Language", "UTF-8");
			httpRequest.addHeader("Content-Type", "text/html;charset=UTF-8");
			httpRequest.addHeader("AppID",
					com.obnolio.framework.config.AppConfig.packageName);
			httpRequest.addHeader("Client-Agent",
					com.obnolio.framework.config.AppConfig.userAgent);
			httpRequest.addHeader("ClientVersion",
					com.obnolio.framework.config.AppConfig.versionName);
			httpRequest.addHeader("ClientHash",
					com.obnolio.framework.config.AppConfig.signKey);
			httpRequest.addHeader("Channelid",
					com.obnolio.framework.config.AppConfig.channelId);
			// Use the system proxy only on a mobile connection
			boolean useProxy = false;
			if (context != null) {
				ConnectivityManager connectivityMgr = (ConnectivityManager) context
						.getSystemService("connectivity");
				if (connectivityMgr != null) {
					NetworkInfo activeNetworkInfo = connectivityMgr
							.getActiveNetworkInfo();
					if (activeNetworkInfo != null
							&& activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						String proxy = android.net.Proxy.getDefaultHost();
						if (proxy != null && !proxy.equals(""))
							useProxy = true;
					}
				}
			}
			HttpHost proxy = null;
			if (useProxy) {
				String host = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				proxy = new HttpHost(host, port);
			}
			// A new client is created on each attempt, and the proxy setting is set or cleared
			// explicitly on its parameters.
			httpClient = new DefaultHttpClient();
			params = httpClient.getParams();
			if (proxy != null)
				params.setParameter("http.route.default-proxy", proxy);
			else
				params.removeParameter("http.route.default-proxy");
			// Both the connect timeout and the socket read timeout use timeoutMillis, which is
			// 10000 ms.
			org.apache.http.params.HttpConnectionParams.setConnectionTimeout(
					params, timeoutMillis);
			org.apache.http.params.HttpConnectionParams.setSoTimeout(params,
					timeoutMillis);
			org.apache.http.params.HttpProtocolParams.setContentCharset(params,
					"UTF-8");
			// IOExceptions thrown by execute are not caught here and propagate out of readContent.
			httpResponse = httpClient.execute(httpRequest);
			statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200 || statusCode == 206) {
				responseHeaders = httpResponse.getAllHeaders();
				synchronized (cookieLock) {
					for (int index = 0; index < responseHeaders.length; index++) {
						Header header = responseHeaders[index];
						// Skips null headers and any header other than Set-Cookie, matching the
						// name case-insensitively. The parsing below is the same as on the HTTPS
						// path.
						if (header == null
								|| !header.getName().equalsIgnoreCase(
										"Set-Cookie"))
							continue;
						String value = header.getValue();
						if (value != null && value.contains("Expires=")) {
							String subStr = value.substring(value
									.indexOf("Expires=") + 8);
							String cookieText[] = value.split(";");
							if (cookieText != null && cookieText.length > 0) {
								for (int i = 0; i < cookieText.length; i++) {
									String cook = cookieText[i];
									String values[] = cook.split("=", 2);
									if (values != null && values.length == 2)
										cookieMap.put(
												values[0].trim(),
												(new StringBuilder(String
														.valueOf(values[1])))
														.append(";expire_time=")
														.append(subStr)
														.toString());
									else if (values[0] != null)
										cookieMap.put(values[0].trim(),
												(new StringBuilder(
														";expire_time="))
														.append(subStr)
														.toString());
								}

							}
						} else {
							String cookieText[] = value.split(";");
							if (cookieText != null && cookieText.length > 0) {
								for (int i = 0; i < cookieText.length; i++) {
									String cook = cookieText[i];
									String values[] = cook.split("=", 2);
									if (values != null && values.length == 2)
										cookieMap.put(values[0].trim(),
												values[1]);
									else if (values[0] != null)
										cookieMap.put(values[0].trim(), null);
									else
										cookieMap.put(cook.trim(), null);
								}

							}
						}
						String cookiesTxt = com.obnolio.framework.utils.CookieUtils
								.buildCookieHeader(cookieMap);
						com.obnolio.framework.utils.CommonUtils.setCookiesId(
								context, cookiesTxt);
					}

				}
				HttpEntity entity = httpResponse.getEntity();
				// BufferedHttpEntity copies the body into memory when the entity is not repeatable
				// or its length is unknown. getContentLength then reports the buffered size.
				BufferedHttpEntity bufEntity = entity == null ? null
						: new BufferedHttpEntity(entity);
				contentLength = bufEntity.getContentLength();
				inputStream = bufEntity.getContent();
				break;
			}
			logger.error((new StringBuilder("http响应码= ")).append(
					statusCode).toString());
			if (tries == maxRetries - 1)
				throw new IOException();
			tries++;
		}
		return inputStream;
	}

	/**
	 * Returns -1 until a response arrives. After that it holds the status of the latest attempt.
	 */
	public final int getStatusCode2() {
		return statusCode;
	}

	/**
	 * Each pass of the loop issues a fresh request through openStream. A response shorter than its
	 * declared length is discarded and requested again.
	 */
	public final byte[] readContent() throws IOException {
		while (true) {
			byte data[] = new byte[bufferSize];
			byte inStream[] = null;
			InputStream in = openStream();
			if (in == null) {
				logger.info("--- inStream is null");
				return responseBytes;
			}
			// The long length is cast to int. -1 selects the read-to-end branch.
			int size = (int) contentLength;
			if (size == -1) {
				ByteArrayOutputStream bArrayOut = new ByteArrayOutputStream();
				int n;
				while ((n = in.read(data, 0, data.length)) != -1)
					bArrayOut.write(data, 0, n);
				inStream = bArrayOut.toByteArray();
				bArrayOut.close();
			} else {
				inStream = new byte[size];
				int received;
				int remaining;
				// For size 100, a read returning 60 sets received to 60, and the next read asks
				// for the remaining 40. A return of -1 stops the loop early.
				for (received = 0; received < size; received += remaining) {
					remaining = in.read(inStream, received, size - received);
					if (remaining == -1)
						break;
				}

				// The stream ended before size bytes arrived, so this stream is closed and the
				// request is sent again.
				if (received < size) {
					in.close();
					continue;
				}
			}
			responseBytes = inStream;
			// The array length always equals size in the known-length branch, so this never loops;
			// a short read closes the stream and reissues the request above.
			if (inStream.length < size)
				continue;
			in.close();
			break;
		}
		return responseBytes;
	}

	private InputStream openStream() throws IOException {
		InputStream in = null;
		try {
			in = url.contains("https://") ? openHttpsStream()
					: openHttpStream();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return in;
	}

	/**
	 * Returns true only when the context, the connectivity service and an active network all exist
	 * and the network reports itself available.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		} else {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService("connectivity");
			if (connectivity == null) {
				return false;
			} else {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				return info != null && info.isAvailable();
			}
		}
	}

	/**
	 * When cookieMap has entries, this returns the string CommonUtils has stored. When the map is
	 * empty it returns "", so a new process sends an empty Cookie header until a response refills
	 * the map.
	 */
	private String loadCookies() {
		synchronized (cookieLock) {
			String cookie;
			if (cookieMap != null) {
				if (cookieMap.size() > 0) {
					cookie = com.obnolio.framework.utils.CommonUtils
							.getCookiesId(context);
				} else {
					cookie = "";
				}
			} else {
				cookie = com.obnolio.framework.utils.CommonUtils
						.getCookiesId(context);
				if (!cookie.isEmpty()) {
					String cookieText[] = cookie.split(";");
					if (cookieText != null && cookieText.length > 0) {
						for (int i = 0; i < cookieText.length; i++) {
							String cook = cookieText[i];
							String values[] = cook.split("=");
							if (values != null && values.length == 2)
								cookieMap.put(values[0].trim(), values[1]);
							else if (values[0] != null)
								cookieMap.put(values[0].trim(), null);
						}

					}
				} else {
					cookie = "";
				}
			}
			return cookie;
		}
	}

	/**
	 * Only the in-memory map is emptied. loadCookies then returns "" even though a stored string
	 * remains.
	 */
	public static void clearCookies() {
		synchronized (cookieLock) {
			if (cookieMap != null)
				cookieMap.clear();
		}
		return;
	}

}
