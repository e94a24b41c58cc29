/*
 * Runs a one-off background token fetch: onStartCommand copies the id and code extras into fields,
 * then starts a thread running tokenTask, which passes them with the app id and key to
 * Utils.getToken and then stops this service.
 */
package cn.com.prinofen.openapi.gamecenter.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.prinofen.openapi.gamecenter.util.LogF;
import cn.com.prinofen.openapi.gamecenter.util.Utils;

public class GetTokenService extends Service {
	private final String TAG = "GetTokenService";
	String userId = "";
	String code = "";

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	public void onCreat() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		userId = intent.getStringExtra("prinofenId");
		code = intent.getStringExtra("Code");
		Thread t = new Thread(tokenTask);
		t.start();
		// restarted after its process died, it gets the same intent again
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	Runnable tokenTask = new Runnable() {
		public void run() {

			LogF.d(TAG, "gettoken start");
			Utils.getToken(GetTokenService.this, userId, code, PrinofenApiImpl.getAppId(), "http://www.baidu.com",
					PrinofenApiImpl.getAppKey());
			Intent getTokenService = new Intent();
			getTokenService.setClass(getApplicationContext(),
					GetTokenService.class);
			// The stop request runs on the worker thread after getToken returns, so the service
			// stays alive for the whole request.
			getApplicationContext().stopService(getTokenService);

		}
	};
}
