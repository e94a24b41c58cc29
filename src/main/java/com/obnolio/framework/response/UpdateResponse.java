/*
 * Parses the update check response JSON into public fields: a result string plus URL, image and
 * version details read from nested objects. Each nested object is created only when its key is
 * present, and each field is set only when its key exists.
 */
package com.obnolio.framework.response;

import android.annotation.SuppressLint;

import com.obnolio.framework.model.ImageInfo;
import com.obnolio.framework.model.UpdateInfo;
import com.obnolio.framework.model.UrlInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponse extends BaseResponse {


	public String result;
	public UrlInfo wapInfo;
	public ImageInfo imageInfo;
	public UpdateInfo versionInfo;

	@SuppressLint("NewApi")
	@Override
	public final void parse(String jsonStr) {
		// Fields are not reset, so a second parse keeps values for keys the new text lacks; a
		// JSONException stops parsing where it occurs and keeps what was already set.
		JSONObject jsonObject = null;
		try {
			logger.info("jsonStr = " + jsonStr);
			if (null != jsonStr && jsonStr.length() > 0) {
				// For {"result":"0","verInfo":{"verCode":"12"}}, result is "0", versionInfo gets
				// verCode "12", and wapInfo and imageInfo stay unchanged.
				jsonObject = new JSONObject(jsonStr);
				if (jsonObject.has("result")) {
					result = jsonObject.getString("result");
				}
				if (jsonObject.has("wapInfo")) {

					JSONObject object = jsonObject.getJSONObject("wapInfo");
					wapInfo = new UrlInfo();
					if (object.has("wapUrl")) {
						wapInfo.url = object.getString("wapUrl");
					}
				}
				if (jsonObject.has("imgInfo")) {

					JSONObject object = jsonObject.getJSONObject("imgInfo");
					imageInfo = new ImageInfo();
					if (object.has("imgUrl")) {
						imageInfo.imgUrl = object.getString("imgUrl");
					}

					if (object.has("imgCode")) {
						// The imgCode key is stored in timeStamp, and apkCode below is stored in
						// fileSize.
						imageInfo.timeStamp = object.getString("imgCode");
					}
				}

				if (jsonObject.has("verInfo")) {

					JSONObject object = jsonObject.getJSONObject("verInfo");
					versionInfo = new UpdateInfo();
					if (object.has("fileUrl")) {
						versionInfo.fileUrl = object.getString("fileUrl");
					}
					if (object.has("updateType")) {
						versionInfo.updateType = object.getString("updateType");
					}

					if (object.has("updateInfo")) {
						versionInfo.updateInfo = object.getString("updateInfo");
					}

					if (object.has("releaseNote")) {
						versionInfo.releaseNote = object
								.getString("releaseNote");
					}

					if (object.has("verCode")) {
						versionInfo.verCode = object.getString("verCode");
					}
					if (object.has("apkCode")) {
						versionInfo.fileSize = object.getString("apkCode");
					}
				}

			} else {
				logger.info("response body is null or empty");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
