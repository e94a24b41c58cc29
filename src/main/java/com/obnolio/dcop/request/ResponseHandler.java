/*
 * Handles each response body. It decodes the bytes as UTF-8 JSON and logs them. On either of two
 * result codes it clears stored cookies and marks the app logged out, then it passes the raw text
 * to the subclass's onResult.
 */
package com.obnolio.dcop.request;

import com.obnolio.framework.app.AppEntry;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import org.json.JSONObject;

/**
 * 响应数据处理器
 *
 */
public abstract class ResponseHandler implements ResponseCallback {

	public AppLogger log = AppLogger.getInstance();

	@Override
	public final void onBytes(byte[] bytes) {
		try {
			String jsonData = new String(bytes, "UTF-8");
			log.info("response jsonData: " + jsonData);
			JSONObject jData = new JSONObject(jsonData);
			// A body without a result key throws here, so onResult is never reached for it.
			String result = jData.getString("result");
			if("206".equals(result) 
					|| "253".equals(result)){
				HttpFetcher.clearCookies();
				CommonUtils.markLoggedOut(AppEntry.getContext());
			}
			// Runs inside the try, so an exception from onResult is only logged.
			onResult(jsonData);
		} catch (Exception e) {
			log.error("返回异常数据：" + e.toString());
		}
	}

	public abstract void onResult(String jsonData);
}
