package cn.com.prinofen.openapi.gamecenter.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.prinofen.openapi.gamecenter.util.LogF;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil{
	
    private static final String TAG = "HttpUtil";
	private static final boolean isTestEnvironment = false;
    public static final String HOST = "api.platform.example/gms_interface";
    public static final String TOKEN_HOST = "api.platform.example/oms-oauth2";
    public static final String DOMAIN = "platform.example";
	private static final String DEFAULT_LANGUAGE = "zh-CN";
	public static final String ACCEPT_LANGUAGE = "Accept-Language";
	private static final String DEFAULT_CHARSET = "UTF-8";
	public static final String ACCEPT_CHARSET = "Accept-Charset";
	private static final String CONTENT_TYPE = "Content-Type";
	public static final String CONTENT_LENGTH = "Content-Length";
	private static final String USER_AGENT = "User-Agent";
	private static final String CLIENT_INFO = "Client-Info";
	private static final String HOST_SERVER = "Host";
	/**
	 * Milliseconds; the same 30-second limit is used for waiting on a pooled connection, for
	 * connecting and for each socket read.
	 */
	private static final int TIMEOUT = 30000;
	/**
	 * Appended as-is to a multipart Content-Type value by addHeader, so it starts with the
	 * semicolon that separates the parameter.
	 */
	private static final String BOUNDARY = ";boundary=-----xz4BBcV-5C1C9B2B-95AC-4752-AF91-10B280A68D3B---";
		
	/**
	 * The open-API server (oapi.feixin.10086.cn) is read through the setting prinofen.oapi.host; tests and the
	 * start point it at a stand-in on loopback.
	 */
	private static String oapiHost(String host) {
		// Only the literal substring is swapped, and the property is read on each call; a host
		// that lacks that substring, or an unset property, leaves the host unchanged.
		return host.replace("oapi.feixin.10086.cn", System.getProperty("prinofen.oapi.host", "oapi.feixin.10086.cn"));
	}

	/**
	 * 处理http http header头信息
	 * */
	private static void addHeader(HttpPost request, HashMap<String, String> headers) {
		// Caller headers replace the defaults entirely: a non-empty map means none of the three
		// default headers in the else branch are added, so the caller must supply its own
		// Content-Type.
		if (headers != null && !headers.isEmpty()) {
			Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<java.lang.String, java.lang.String> entry = iterator
						.next();
				String value = entry.getValue();
				if (CONTENT_TYPE.equals(entry.getKey()) && value != null && value.contains("multipart/*"))
					request.addHeader(entry.getKey(),
							new StringBuilder(String.valueOf(value)).append(BOUNDARY).toString());
				else
					request.addHeader(entry.getKey(), value);
			}
		} else {
			// Used for a null or empty map: Chinese language, UTF-8 charset and a form-encoded
			// body, which is what httpsPost sends when the caller gives no headers.
			request.addHeader(ACCEPT_LANGUAGE, DEFAULT_LANGUAGE);
			request.addHeader(ACCEPT_CHARSET, DEFAULT_CHARSET);
			
			request.addHeader(CONTENT_TYPE, "application/x-www-form-urlencoded;charset=utf-8");
		}
	}
	
	/**
	 * 网络连接判断
	 * */
	public static boolean isConnect(Context context) {
		ConnectivityManager connection = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, so the null check is what
		// makes a device with no active network report false.
		NetworkInfo info = connection.getActiveNetworkInfo();
		return (info != null && info.isAvailable());
	}
	
	
	/** https post 请求 */
	public static RequestResult httpsPost(Context context, String host, String path,
			String postString, HashMap<String, String> headers) {
		RequestResult result = new RequestResult();
		
		// Checked before any client is built, so an offline device gets NOTCONNECT (-1) without a
		// connection attempt or a timeout.
		if (!isConnect(context)) {
			result.setStatusCode(RequestResult.NOTCONNECT);
			result.setResultInfo("please connect network");
			LogF.d(TAG, "httpsPost:"+ result.getStatusCode() + "="+result.getResultInfo());
			return result;
		}
		String requestUrl = null;
		try {

			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A KeyStore must be loaded before use; loading from null creates an empty store,
			// which only satisfies the SSLSocketFactory constructor, since SSLSocketFactoryEx
			// builds its sockets from its own TLS context.
			trustStore.load(null, null);

			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
			// SSLSocketFactoryEx.createSocket calls this verifier on every new socket, so a
			// certificate whose names do not match the host fails with an IOException caught
			// below.
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			// ISO-8859-1 is only the fallback charset for entities without their own; the body
			// below sets UTF-8 explicitly.
			HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
			// Sends Expect: 100-continue so the server can reject the request before the body is
			// transmitted.
			HttpProtocolParams.setUseExpectContinue(params, true);

			//设置连接超时
			ConnManagerParams.setTimeout(params, TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));
			// A new thread-safe connection manager and client are built on every call, so no
			// connection or setting is shared between requests.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schReg);
			HttpClient client = new DefaultHttpClient(manager, params);
			
			requestUrl = new StringBuilder("https://").append(oapiHost(host)).append(path).toString();

			// The URL and the body are concatenated with nothing between them in this log line.
			LogF.d(TAG, "httpsPost,request:" + requestUrl+postString);
			HttpPost httpPost = new HttpPost(requestUrl);
			addHeader(httpPost, headers);
			// The body is encoded as UTF-8 whatever Content-Type addHeader set; an
			// unsupported-encoding failure would land in the IOException branch.
			httpPost.setEntity(new StringEntity(postString, HTTP.UTF_8));
			
			HttpResponse res = client.execute(httpPost);
			result.setStatusCode(res.getStatusLine().getStatusCode());
			// Reads the whole body into memory, using UTF-8 only when the response's Content-Type
			// names no charset; non-2xx statuses are stored the same way, so callers must check
			// the code.
			result.setResultInfo(EntityUtils.toString(res.getEntity(),HTTP.UTF_8));
			// A successful portrait response logs only its status code, keeping the body out of
			// the log; any other path or status logs the full body.
			if(path.contains("portrait") && result.getStatusCode()==HttpStatus.SC_OK){
				//获取头像，日志只打印返回码
				LogF.d(TAG, "httpsPost,get portrait response:" + result.getStatusCode());
			}else{
				LogF.d(TAG, "httpsPost,response:" + result.getStatusCode()+":"+result.getResultInfo());
			}
			
		}catch (IOException e) {
			// The stack trace is written to text and stored as resultInfo, so callers get the
			// failure detail in place of a response body, with status EXCEPTION (-2); every catch
			// branch below does the same.
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (CertificateException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (KeyStoreException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (NoSuchAlgorithmException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (KeyManagementException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (UnrecoverableKeyException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		}finally{
			// Logs here only for failures, since a completed request was already logged above;
			// HTTP statuses are never negative, so only the catch branches set -2.
			if(result.getStatusCode()==RequestResult.EXCEPTION)
				LogF.d(TAG, "httpsPost:"+ result.getStatusCode() + "="+result.getResultInfo());
		}
		return result;
	}
	
	/**
	 * Same client setup and error handling as httpsPost, but sends a GET with no body and without
	 * addHeader, so no caller or default headers from this class are added.
	 */
	public static RequestResult httpsGet(Context context, String host, String path) {
		RequestResult result = new RequestResult();
		// Returns NOTCONNECT as in httpsPost, with a different message text.
		if(!isConnect(context)){
			result.setStatusCode(RequestResult.NOTCONNECT);
			result.setResultInfo("connect network");
			LogF.d(TAG, "httpsGet:"+ result.getStatusCode() + "="+result.getResultInfo());
			return result;
		}
		
		String requestUrl = null;
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
			HttpProtocolParams.setUseExpectContinue(params, true);

			//设置连接超时
			ConnManagerParams.setTimeout(params, TIMEOUT);
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schReg);
			HttpClient client = new DefaultHttpClient(manager, params);
			
			requestUrl = new StringBuilder("https://").append(oapiHost(host)).append(path).toString();

			LogF.d(TAG, "httpsGet,rquest:" + requestUrl);
			HttpGet httpGet = new HttpGet(requestUrl);
			
			HttpResponse res = client.execute(httpGet);
			result.setStatusCode(res.getStatusLine().getStatusCode());
			result.setResultInfo(EntityUtils.toString(res.getEntity(),HTTP.UTF_8));
			LogF.d(TAG, "httpsGet,response:" + result.getStatusCode()+"="+result.getResultInfo());
			
		}catch (IOException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (CertificateException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (KeyStoreException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (NoSuchAlgorithmException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (KeyManagementException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		} catch (UnrecoverableKeyException e) {
			StringWriter buffer = new StringWriter();
			PrintWriter pw = new PrintWriter(buffer);
			e.printStackTrace(pw);
			result.setStatusCode(RequestResult.EXCEPTION);
			result.setResultInfo(buffer.toString());
		}finally{
				// Unlike httpsPost this logs on every outcome, so a successful response appears in
				// the log twice.
				LogF.d(TAG, "httpsGet:"+ result.getStatusCode() + "="+result.getResultInfo());
		}
		
		return result;
	}
}
