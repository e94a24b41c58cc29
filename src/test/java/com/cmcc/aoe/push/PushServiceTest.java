package com.cmcc.aoe.push;

import static com.cmcc.aoe.push.PushStandIns.PUSH;
import static com.cmcc.aoe.push.PushStandIns.REPORT;
import static com.cmcc.aoe.push.PushStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.cmcc.aoe.push.messenger.PushCallback;
import com.cmcc.aoe.push.messenger.PushClient;
import com.cmcc.aoe.server.PushServerStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	private static final String APP_ID = "YOUR_PUSH_APP_ID";

	/** the app's side of push, as a PushCallback sees it */
	static final class Recorder implements PushCallback {
		volatile String token;
		volatile byte[] data;

		public void onStatus(int status) {
		}

		public void onText(int id, String text) {
			token = text;
		}

		public void onNotifyData(int id, byte[] d) {
			data = d;
		}

		public void onError(int errorcode) {
		}
	}

	private Application app;
	private Recorder callback;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		PUSH.address();
	}

	/** starts the service as PushClient would and joins push through PushClient.init */
	private void join() throws Exception {
		Bundle bundle = new Bundle();
		bundle.putBoolean("StartServiceOnly", true);
		AOEService service = Robolectric.buildService(AOEService.class,
				new Intent(app, AOEService.class).putExtra("bundle", bundle)).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AOEService.class),
				service.onBind(null));
		callback = new Recorder();
		new PushClient().init(app, APP_ID, callback);
		waitFor(() -> callback.token != null);
	}

	private static String property(JSONObject p) throws Exception {
		return Base64.encodeToString(p.toString().getBytes("UTF-8"), Base64.NO_WRAP);
	}

	@Test
	public void joiningPushHandsTheServersTokenToTheApp() throws Exception {
		join();

		assertEquals(PushServerStandIn.token(APP_ID), callback.token);
		assertEquals(callback.token, app.getSharedPreferences("AppAOEToken", Context.MODE_PRIVATE).getString(APP_ID, null));
	}

	@Test
	public void aDataMessageReachesTheAppsCallback() throws Exception {
		join();

		PUSH.notify(new JSONObject().put("appid", APP_ID).put("msgId", "m1").put("taskId", "t1")
				.put("pushType", 1).put("notifyData", "hello"));
		waitFor(() -> callback.data != null);

		assertEquals("hello", new String(callback.data, "UTF-8"));
		assertNotNull(PUSH.await(0x0008, 5000));
	}

	@Test
	public void aNotificationMessagePostsANotificationWhoseClickOpensItsUrl() throws Exception {
		join();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		PUSH.notify(new JSONObject().put("appid", APP_ID).put("msgId", "m2").put("taskId", "t2").put("pushType", 3)
				.put("property", property(new JSONObject().put("text", "news").put("url", "http://news.example/1"))));
		waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);

		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("news", n.tickerText);
		Intent click = shadowOf(n.contentIntent).getSavedIntent();
		new AOEMessageBroadcastReceiver().onReceive(app, click);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://news.example/1", opened.getDataString());
	}
}
