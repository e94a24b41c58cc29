/*
 * Starts the version check and serves the launch-image download. check stores the context and
 * handler in static fields shared with UpdateCallback and DownloadThread, then queues a request
 * carrying the stored image timestamp. The response arrives in UpdateCallback, which fills
 * versionInfo and updateInfo. requestDownload reads those fields, so it only yields a response
 * after a check has delivered image info.
 */
package com.obnolio.framework.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Proxy;
import android.os.Handler;

import com.obnolio.framework.model.ImageInfo;
import com.obnolio.framework.model.UpdateInfo;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.download.DownloadExecutor;
import com.obnolio.framework.download.DownloadRunnable;
import com.obnolio.framework.request.VersionCheckRequest;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.response.UpdateResponse;
import com.obnolio.framework.utils.CommonUtils;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class UpdateChecker {
	static Context context;
	static Handler handler;
	static ImageInfo versionInfo;
	static UpdateInfo updateInfo; 
	
	/**
	 * Bytes of the current image already written; this becomes the Range start, so 8192 gives
	 * "bytes=8192-".
	 */
	static int downloadedBytes = 0;
	
	private static DownloadCallback callback = new UpdateCallback();
	
	/**
	 * 检测版本更新与否、下载启动图片。
	 */
	public static void check(Context context, Handler handler, boolean forced){
		UpdateChecker.handler = handler;
		UpdateChecker.context = context;
		
		// A forced check ignores cancel_ver_check, the flag set when the user declines an optional
		// update.
		if (forced) {
			SharedPreferences sp =  context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
			// An empty timestamp is sent when no image timestamp has been stored yet.
			VersionCheckRequest requestInfo = new VersionCheckRequest(sp.getString("img_timestamp", ""));
			ResponseCallback responseCallback = new UpdateResponse();
			DownloadExecutor.enqueue(new DownloadRunnable(requestInfo, responseCallback, callback, context));	
		} else {
			if (!context.getSharedPreferences("app_info", Context.MODE_PRIVATE).
					getBoolean("cancel_ver_check", false)) {
				SharedPreferences sp =  context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
				VersionCheckRequest requestInfo = new VersionCheckRequest(sp.getString("img_timestamp", ""));
				ResponseCallback responseCallback = new UpdateResponse();
				DownloadExecutor.enqueue(new DownloadRunnable(requestInfo, responseCallback, callback, context));	
			} 
		}
	}
	
	static HttpResponse requestDownload() {
		HttpGet getRequest;
		HttpClient client;
		HttpParams httpParams;
		HttpResponse response = null;
		
		try {
			getRequest = new HttpGet(versionInfo.imgUrl);
			client = new DefaultHttpClient();
			httpParams = client.getParams();
			
			// On a WAP network requests go through the system default proxy; otherwise any proxy
			// left on the client params is removed.
			if (CommonUtils.isWapNetwork(context)) {
				String proxyHost = Proxy.getDefaultHost();        
			    
			    int proxyPort = Proxy.getDefaultPort();
			    
			    httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyHost, proxyPort));
			} else {
				httpParams.removeParameter(ConnRoutePNames.DEFAULT_PROXY);
			}
			
			// Allows 10 s to connect and 20 s between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
			
			getRequest.addHeader("Range", "bytes=" + String.valueOf(downloadedBytes) + "-");
			
			response = client.execute(getRequest);
		} catch (Exception e) {
			// 请求失败时返回null
		}
		// Null on any failure, including a null versionInfo; DownloadThread treats null as a
		// failed attempt.
		return response;
	}

}
