package com.example.flowsdk.manager;

import android.content.Context;

import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.model.AdResult;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.net.HttpRequest;
import com.example.flowsdk.net.UrlBuilder;
import com.example.flowsdk.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Asks the server for ads and hands each answer to its observers as an {@link AdResult}.
 */
public final class AdManager extends Observable implements ResponseListener {
	/**
	 * One shared instance: every observer gets every ad answer, whichever caller made the request.
	 */
	private static final AdManager instance = new AdManager();

	public static AdManager getInstance() {
		return instance;
	}

	public void requestAd(Context context) {
		Map map = new HashMap();
		map.put("pid", AppConfig.pid);
		map.put("phone", AppConfig.phone);
		HttpRequest request = new HttpRequest(UrlBuilder.build(AppConfig.baseUrl + "ads?v=1&ev=2&data=", map));
		request.prepare();
		// The reply comes on HttpRequest's thread, so observers are notified there, not on the UI
		// thread.
		request.execute(this);
	}

	@Override
	public void onResponseSuccess(RequestInfo requestInfo, JSONObject json) {
		try {
			ApiResponse response = (ApiResponse) json.get("data");
			if (response.getCode() == 0) {
				// Type -20 carries the ads array. A successful reply without "ads" throws and is
				// reported as -10.
				notify(new AdResult(-20, response.getData().getJSONArray("ads")));
			} else {
				// Any other server code is passed on as the type, with no ads.
				notify(new AdResult(response.getCode(), null));
			}
		} catch (JSONException e) {
			notify(new AdResult(-10, null));
		}
	}

	@Override
	public void onResponseFailure(JSONObject json) {
		notify(new AdResult(-10, null));
	}

	private void notify(AdResult result) {
		// Observable notifies only after setChanged; without it notifyObservers calls no one.
		setChanged();
		notifyObservers(result);
	}
}
