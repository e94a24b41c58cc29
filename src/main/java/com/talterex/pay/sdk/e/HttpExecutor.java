/*
 * Sends a request through the given transport and collects its status, headers and body into a
 * RawResponse, which is returned only for status 200. Every failure is mapped to a
 * NetworkException subtype by kind: timeouts, no response at all, 401/403, or any other status. A
 * malformed URL instead becomes an unchecked exception. The transport blocks, so execute runs on
 * the caller's thread.
 */
package com.talterex.pay.sdk.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

import com.talterex.pay.sdk.d.EmptyResponseException;
import com.talterex.pay.sdk.d.HttpStatusException;
import com.talterex.pay.sdk.d.LoginRequiredException;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.d.RequestTimeoutException;
import com.talterex.pay.sdk.d.WrappedException;

/** HTTP执行器 **/
public final class HttpExecutor {
	protected final HttpTransport transport;

	public HttpExecutor(final HttpTransport transport) {
		this.transport = transport;
	}

	public final RawResponse execute(NetRequest<?> request) throws NetworkException {
		// Declared outside the try so the IOException handler can see how far the exchange got.
		HttpResponse httpResponse = null;
		byte[] httpBody = null;
		Map<String, String> responseHeaders = new HashMap<String, String>();

		try {
			// Block and retrieve response from HttpTransport.
			httpResponse = transport.send(request);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			responseHeaders = toHeaderMap(httpResponse.getAllHeaders());
			// Handle cases where there is no body
			if (httpResponse.getEntity() != null
					&& httpResponse.getEntity().getContentLength() != 0) {
				// An unknown length (-1) also lands here, and the body is read until end of
				// stream.
				httpBody = readBody(httpResponse.getEntity());
			} else {
				// A missing entity or a declared length of 0 gives an empty array, so the body is
				// non-null from here on.
				httpBody = new byte[0];
			}
			// A non-200 status is turned into an IOException so the handler below can build the
			// right exception from the captured status, headers and body. For example, 403 gives
			// LoginRequiredException and 500 gives HttpStatusException.
			if (statusCode != 200) {
				throw new IOException();
			}
			return new RawResponse(statusCode, httpBody, responseHeaders);
		} catch(SocketTimeoutException e){
			e.printStackTrace();
			throw new RequestTimeoutException();
		}catch (ConnectTimeoutException e) {
			e.printStackTrace();
			throw new RequestTimeoutException();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new RuntimeException("Bad URL " + request.getUrl(), e);
		} catch (IOException e) {
			// Find the error response code.
			if (httpResponse == null) {
				// The transport failed before returning any response, so only the cause is kept.
				throw new WrappedException(e);
			}
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			// No response data available.
			if (httpBody == null) {
				// Without a captured body, the status and headers are dropped and only this
				// exception is thrown.
				throw new EmptyResponseException((byte) 0);
			}

			RawResponse rawResponse = new RawResponse(statusCode, httpBody,
					responseHeaders);
			// 401 and 403 map to LoginRequiredException; every other status, 3xx included, maps to
			// HttpStatusException.
			if (statusCode == HttpStatus.SC_UNAUTHORIZED
					|| statusCode == HttpStatus.SC_FORBIDDEN) {
				throw new LoginRequiredException(rawResponse);
			} else {
				throw new HttpStatusException(rawResponse);
			}
		}

	}

	/**
	 * The declared length, when known, sizes the buffer, and the content is copied in 1024-byte chunks. The
	 * entity is consumed even on failure. An exception thrown in finally replaces the original
	 * one.
	 */
	private static byte[] readBody(HttpEntity entity) throws NetworkException {

			// An unknown length of -1 is clamped to 0, so the stream starts empty and grows as it
			// is written.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(Math.max(0, (int) entity.getContentLength()));
			byte[] buffer = new byte[1024];
			try {
				InputStream in = entity.getContent();
				int count;
				while ((count = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, count);
				}
				return bytes.toByteArray();
			} catch (IllegalStateException e) {
				throw new NetworkException(e);
			} catch (IOException e) {
				throw new NetworkException(e);
			} finally {
				try {
					entity.consumeContent();
				} catch (IOException e) {
					throw new NetworkException(e);
				}
				try {
					bytes.close();
				} catch (IOException e) {
					throw new NetworkException(e);
				}
			}
	}

	/**
	 * 转换成Map格式
	 *
	 * @param headers
	 * @return
	 */
	private static Map<String, String> toHeaderMap(Header[] headers) {
		Map<String, String> result = new HashMap<String, String>();
		for (int i = 0; i < headers.length; i++) {
			// Repeated header names keep only the last value. Lookups are case-sensitive, so
			// CookieRequest's get("Set-Cookie") matches only that spelling.
			result.put(headers[i].getName(), headers[i].getValue());
		}
		return result;
	}
}
