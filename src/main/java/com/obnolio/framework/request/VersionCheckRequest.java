/*
 * Builds the version check request, whose body is a JSON object holding the given imgCode; it is
 * tagged "versionCheck" and sent to BaseRequest's URL.
 */
package com.obnolio.framework.request;

import com.obnolio.framework.utils.AppLogger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public final class VersionCheckRequest extends BaseRequest {

	private Header[] headers = null;
	private String imgCode;
	public AppLogger logger2=AppLogger.getInstance();
	private String tag = "versionCheck";
	public VersionCheckRequest(String imgCode) {
		this.imgCode = imgCode;
	}

	@Override
	public final String buildBody() {
		JSONObject json = new JSONObject();
		try {
			// org.json drops a key put with a null value, so a null imgCode yields the body "{}".
			json.put("imgCode", imgCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		logger2.info("4.1.1 客户端版本升级检测协议"+json.toString());
		return json.toString();
	}

	@Override
	protected final Header[] buildHeaders() {
		return headers;
	}
	
	@Override
	public final String getUrl() {
		return super.getUrl();
	}

	/**
	 * Returns null directly, bypassing buildHeaders.
	 */
	@Override
	public final Header[] getHeaders() {
		return null;
	}
	
	@Override
	public final String getTag() {
		return tag;
	}
}
