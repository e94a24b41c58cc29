package cn.com.prinofen.openapi.gamecenter.impl;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import cn.com.prinofen.openapi.gamecenter.util.LogF;

/**
 * Runs while a login waits for the Prinofen app (or the web page): it registers BroadcastReceiverOpenApi for the
 * code and failure broadcasts, and the receiver stops it once one arrives.
 */
public class GetCodeService extends Service {
	private final String TAG = "GetCodeService";
	private BroadcastReceiverOpenApi receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.com.prinofen.action.START_GAME");
		filter.addAction("cn.com.prinofen.action.CANCEL_OAUTH");
		filter.addAction("cn.com.prinofen.action.NO_NETWORK_OAUTH");
		filter.addAction("cn.com.prinofen.action.OAUTH_FAILED");
		receiver = new BroadcastReceiverOpenApi(this);
		// the broadcasts come from the Prinofen app, another package
		if (Build.VERSION.SDK_INT >= 33) {
			// This flag is available from API 33. It lets broadcasts from other packages reach the
			// receiver.
			registerReceiver(receiver, filter, RECEIVER_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
		LogF.d(TAG, "receiver registered");
	}

	@Override
	public void onDestroy() {
		// Pairs with registerReceiver in onCreate. Without it the receiver would leak once the
		// service stops.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
