package com.cmcc.aoe.core.protocol;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/** Reads a push property: Base64 of UTF-8 JSON {text,title,sound,vibrate,layout,url,customData,actionData,type,summary} */
public final class PushMessageParser {
	private PushMessageParser() {
	}

	public static RichPushProperty parseProperty(int pushType, String property)
			throws UnsupportedEncodingException {
		if (property == null || property.length() == 0) {
			return null;
		}
		try {
			// Bad Base64 throws IllegalArgumentException and bad JSON throws JSONException; both
			// give null, as does a null or empty property.
			JSONObject json = new JSONObject(new String(Base64.decode(property, Base64.DEFAULT), "UTF-8"));
			RichPushProperty p = new RichPushProperty();
			p.text = json.optString("text", null);
			// title and summary default to "", while text, url, customData and actionData stay
			// null when absent; customTitle starts equal to title.
			p.title = json.optString("title", "");
			p.customTitle = p.title;
			p.playSound = json.optBoolean("sound");
			p.vibrate = json.optBoolean("vibrate");
			p.layoutStyle = json.optInt("layout");
			p.url = json.optString("url", null);
			p.customData = json.optString("customData", null);
			p.actionData = json.optString("actionData", null);
			p.type = json.optInt("type");
			p.summary = json.optString("summary", "");
			return p;
		} catch (JSONException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
