package com.example.flowsdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.crypto.Encryptor;
import com.example.flowsdk.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's calls to the server: login, tasks and user info.
 */
public final class LoginManager {
	/** The key FlowCoreLoginActivity stores the number ("wefn") with. */
	private static final String KEY = "REPLACE_WITH_ENCRYPTION_KEY";

	private LoginManager() {
	}

	/**
	 * The pid is set before the request goes out, so it stays set even when the login fails.
	 */
	public static void login(String appId, String phone, ResponseListener listener) {
		AppConfig.pid = appId;
		Map map = new HashMap();
		map.put("pid", appId);
		map.put("phone", phone);
		get("login?v=1&ev=2&data=", map, listener);
	}

	public static void fetchTasks(String appId, String userId, ResponseListener listener) {
		Map map = new HashMap();
		map.put("pid", appId);
		map.put("uid", userId);
		// The phone comes from AppConfig, whatever setPhone last stored, not from a parameter, so
		// it can be null before setPhone runs.
		map.put("phone", AppConfig.phone);
		get("tasks?v=1&ev=2&data=", map, listener);
	}

	public static void refreshUserInfo(String pid, String phone, ResponseListener listener) {
		Map map = new HashMap();
		map.put("pid", pid);
		map.put("phone", phone);
		get("user/info?v=1&ev=2&data=", map, listener);
	}

	/** The logged-in number, else the one the last successful login stored. */
	public static String getPhone(Context context) {
		// A number held in memory wins over the stored one.
		if (!TextUtils.isEmpty(AppConfig.phone)) {
			return AppConfig.phone;
		}
		String wefn = context.getSharedPreferences("flow", Context.MODE_PRIVATE).getString("wefn", "");
		// A missing or empty stored value returns "" without calling decrypt.
		return TextUtils.isEmpty(wefn) ? "" : Encryptor.decrypt(KEY, wefn);
	}

	public static void setPhone(String phone) {
		AppConfig.phone = phone;
	}

	private static void get(String path, Map map, ResponseListener listener) {
		// Every call goes to baseUrl plus a path ending in "data=" along with the map; prepare
		// runs before execute.
		HttpRequest request = new HttpRequest(UrlBuilder.build(AppConfig.baseUrl + path, map));
		request.prepare();
		request.execute(listener);
	}
}
