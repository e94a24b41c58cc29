/*
 * Lets subclasses declare request parameters by filling a map instead of writing JSON.
 * getRequestJson creates a fresh map, calls fillParams, copies each entry into a JSONObject and
 * logs only the key names.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map类型的Request
 * 
 */
public abstract class MapRequest extends BaseRequest {
	Map<String, Object> params;

	@Override
	public final String getRequestJson() {
		// A new map on each call, so repeated calls don't carry old entries; params is null until
		// then, so fillParams should only run from here.
		params = new HashMap<String, Object>();
		JSONObject jData = new JSONObject();
		try {
			fillParams();
			if (params.size() > 0) {
				for (Map.Entry<String, Object> param : params.entrySet()) {
					// A null value removes the key, so such parameters are left out of the body;
					// key order follows the HashMap.
					jData.put(param.getKey(), param.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 只记录参数名，避免密码和验证码写入日志
		log.info("请求参数---->" + params.keySet());
		return jData.toString();
	}

	@Override
	protected int getProtocolType() {
		// Not final, so subclasses may override it; those that don't get https.
		return 1;
	}

	/**
	 * 构造参数并把注册到params
	 */
	abstract void fillParams();
}
