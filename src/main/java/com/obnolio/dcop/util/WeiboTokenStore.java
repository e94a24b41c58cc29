/*
 * Saves a Weibo SDK token object to the "com_weibo_sdk_android" preferences under the keys uid,
 * access_token, refresh_token and expires_in, and builds one back from them.
 */
package com.obnolio.dcop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b_2;

public final class WeiboTokenStore {
	/**
	 * Does nothing when either argument is null.
	 */
	public static void saveSession(Context context, b_2 token) {
		if(context != null && token != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", 32768).edit();
			editor.putString("uid", token.a());
			editor.putString("access_token", token.b());
			editor.putString("refresh_token", token.c());
			editor.putLong("expires_in", token.d());
			editor.commit();
		}

	}

	/**
	 * For any non-null context this returns a new object even when nothing was saved; it is then
	 * filled with "" for the three strings and 0 for expires_in.
	 */
	public static b_2 loadSession(Context context) {
		if(context == null) {
			return null;
		} else {
			b_2 token = new b_2();
			SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", 32768);
			token.a(prefs.getString("uid", ""));
			token.b(prefs.getString("access_token", ""));
			token.c(prefs.getString("refresh_token", ""));
			token.a(prefs.getLong("expires_in", 0L));
			return token;
		}
	}
}
