/*
 * Parses a JSON response string into a result code and, when that code is 200, a list of Link
 * objects whose href holds each district's "code" and whose text holds its "name". A JSONException
 * is printed and swallowed, so fields keep whatever was set before the failure. isSuccess then
 * judges the stored code by plain string comparison.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.Link;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 地区信息响应
 * 
 * 
 */
public final class DistrictResponse extends ResponseHandler {

	private String resultCode;
	private List<Link> districts;

	@SuppressWarnings("checkstyle:magicnumber")
	@Override
	public final void onResult(final String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			resultCode = jsonObject.getString("result");
			// A "result" that is not integer text throws NumberFormatException, which the catch
			// below does not handle.
			if (200 == Integer.parseInt(resultCode)) {
				if (jsonObject.has("districtInfos")) {
					// districts stays null unless the code is 200 and "districtInfos" exists; an
					// empty array yields an empty list.
					districts = new ArrayList<Link>();
					JSONArray districtsArray = jsonObject.getJSONArray("districtInfos");
					if (districtsArray != null && districtsArray.length() > 0) {
						for (int i = 0; i < districtsArray.length(); i++) {
							Link obj = new Link();
							obj.setHref(districtsArray.getJSONObject(i).getString("code"));
							obj.setText(districtsArray.getJSONObject(i).getString("name"));
							districts.add(obj);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回结果码，是否成功
	 */
	public final boolean isSuccess() {
		// Compares the text, not the number: for "0200", onResult parses 200 and fills the list,
		// yet this returns false.
		return StringUtil.isNotBlank(resultCode) && resultCode.equals("200");
	}

	public final List<Link> getDistricts() {
		return districts;
	}

	public final void setDistricts(final List<Link> districts) {
		this.districts = districts;
	}

	public final void setResultCode(final String resultCode) {
		this.resultCode = resultCode;
	}

}
