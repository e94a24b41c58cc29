package com.cmcc.aoe.push;

import static com.cmcc.aoe.push.PushStandIns.PUSH;
import static com.cmcc.aoe.push.PushStandIns.REPORT;
import static com.cmcc.aoe.push.PushStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import android.os.Environment;
import android.widget.ListView;

import com.cmcc.aoe.push.messenger.PushCallback;
import com.cmcc.aoe.push.messenger.PushClient;
import com.cmcc.aoe.richpush.messagebox.AOEMessagDetailActivity;
import com.cmcc.aoe.richpush.messagebox.AOEMessageBoxActivity;
import com.cmcc.aoe.server.PushServerStandIn;
import com.cmcc.aoe.server.ReportServerStandIn;
import com.obnolio.dcop.activity.ActivitySetNotifyMessage;
import com.obnolio.dcop.push.PushManager;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	private static final String APP_ID = "YOUR_PUSH_APP_ID";

	/** the app's side of push, as a PushCallback sees it */
	static final class Recorder implements PushCallback {
		/**
		 * Volatile because the callbacks arrive on other threads while the test polls these
		 * fields.
		 */
		volatile String token;
		volatile byte[] data;

		public void onStatus(int status) {
		}

		/**
		 * Any text callback is taken as the token; the tests wait for it to become non-null.
		 */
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
		// Binding to AOEService now returns this instance's binder, so PushClient talks to the
		// service built here.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AOEService.class),
				service.onBind(null));
		callback = new Recorder();
		new PushClient().init(app, APP_ID, callback);
		// init answers asynchronously through onText, so the join is complete only once the token
		// is set.
		waitFor(() -> callback.token != null);
	}

	/** joins again through a new PushClient, as AoiReceiver does on the rebind broadcast */
	private Recorder rejoin() throws Exception {
		Recorder again = new Recorder();
		new PushClient().init(app, APP_ID, again);
		waitFor(() -> again.token != null);
		return again;
	}

	private static String property(JSONObject p) throws Exception {
		// Message properties travel as UTF-8 JSON in Base64 with no line breaks.
		return Base64.encodeToString(p.toString().getBytes("UTF-8"), Base64.NO_WRAP);
	}

	@Test
	public void joiningPushHandsTheServersTokenToTheApp() throws Exception {
		join();

		assertEquals(PushServerStandIn.token(APP_ID), callback.token);
		assertEquals(callback.token, app.getSharedPreferences("AppAOEToken", Context.MODE_PRIVATE).getString(APP_ID, null));
	}

	@Test
	public void theAppsTokenReachesTheBackend() throws Exception {
		BackendServer backend = BackendServer.use();
		// push registers at the start, before any login: the backend takes the token for the stored number
		HttpFetcher.clearCookies();
		// The number must match the one devToken asks the backend about.
		CommonUtils.setPhoneNumber(app, "13800000001");
		join();

		// A second init with PushManager as callback is what hands the token to the backend; the
		// wait polls until the backend holds the Recorder's token.
		new PushClient().init(app, APP_ID, PushManager.getInstance(app));
		waitFor(() -> callback.token.equals(devToken(backend)));
	}

	/**
	 * Wraps the checked exception so the call can sit inside the waitFor lambda.
	 */
	private static String devToken(BackendServer backend) {
		try {
			return backend.devToken("13800000001");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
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

		// one in the large layout (style 1) without an image is shown as well
		PUSH.notify(new JSONObject().put("appid", APP_ID).put("msgId", "m3").put("taskId", "t3").put("pushType", 3)
				.put("property", property(new JSONObject().put("text", "wide").put("url", "http://news.example/2").put("layout", 1))));
		waitFor(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(x -> "wide".equals(x.tickerText)));
	}

	@Test
	public void aRichMessageLandsInTheMessageBox() throws Exception {
		join();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);

		PUSH.notify(new JSONObject().put("appid", APP_ID).put("msgId", "m3").put("taskId", "t3").put("pushType", 5)
				.put("property", property(new JSONObject().put("text", "rich").put("title", "Offer")
						.put("url", "http://offer.example/3").put("type", 0)))
				.put("html", Base64.encodeToString("<p>offer</p>".getBytes("UTF-8"), Base64.NO_WRAP)));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);

		new AOEMessageBroadcastReceiver().onReceive(app,
				shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
		Intent box = shadowOf(app).getNextStartedActivity();
		assertEquals(AOEMessageBoxActivity.class.getName(), box.getComponent().getClassName());
		AOEMessageBoxActivity activity = Robolectric.buildActivity(AOEMessageBoxActivity.class, box).setup().get();
		ListView list = (ListView) activity.findViewById(app.getResources().getIdentifier("lstAOEMsgBox", "id", app.getPackageName()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(AOEMessagDetailActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anInstalledPackageIsReportedToTheLogServer() throws Exception {
		// A package URI naming this app itself.
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + app.getPackageName()));

		new AOEBroadcastReceiver().onReceive(app, added);
		Intent start = shadowOf(app).getNextStartedService();
		// The receiver only asks for the service; the test starts it, here with start id 2.
		Robolectric.buildService(AOEService.class, start).create().startCommand(0, 2);

		ReportServerStandIn.Request r;
		// Reports without "flag":1 are skipped; await returns null after 5 seconds, which fails
		// the test.
		do {
			r = REPORT.await("/self_help/aoe/applist", 5000);
			assertNotNull(r);
		} while (!r.body.contains("\"flag\":1"));
		assertTrue(r.body.contains(app.getPackageName()));
	}

	@Test
	public void aServiceNotYetConnectedAnswersTheTokenFromItsStore() throws Exception {
		join();
		Bundle bundle = new Bundle();
		bundle.putBoolean("StartServiceOnly", true);
		// A fresh instance, started but never joined, is bound in place of the first.
		AOEService offline = Robolectric.buildService(AOEService.class,
				new Intent(app, AOEService.class).putExtra("bundle", bundle)).create().startCommand(0, 1).get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AOEService.class),
				offline.onBind(null));

		// A new PushClient must get the same token, answered from the service's store.
		assertEquals(callback.token, rejoin().token);
	}

	/** sends the broadcast to the receivers the manifest registers and starts the push service they ask for */
	private void broadcastAndStartTheService(String action) throws Exception {
		PUSH.await(-1, 50); // drops the frames earlier tests left
		app.sendBroadcast(new Intent(action));
		// Idling runs the manifest receivers before the started services are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent start;
		// Receivers may start other services first; these are skipped until AOEService, and
		// running out fails on null.
		do {
			start = shadowOf(app).getNextStartedService();
			assertNotNull(start);
		} while (!AOEService.class.getName().equals(start.getComponent().getClassName()));
		Robolectric.buildService(AOEService.class, start).create().startCommand(0, 1);
	}

	@Test
	public void afterBootTheServiceRegistersWithThePushServerThirtySecondsLater() throws Exception {
		broadcastAndStartTheService(Intent.ACTION_BOOT_COMPLETED);

		// No registration within 25 s but one within the next 10 s puts it between 25 and 35 s
		// after start, bracketing 30 s.
		assertNull(PUSH.await(0x0001, 25000));
		assertNotNull(PUSH.await(0x0001, 10000));
	}

	@Test
	public void whenTheNetworkComesBackTheServiceRegistersTenSecondsLater() throws Exception {
		broadcastAndStartTheService(android.net.ConnectivityManager.CONNECTIVITY_ACTION);

		// The same bracket around 10 s: nothing by 8 s, then one by 13 s.
		assertNull(PUSH.await(0x0001, 8000));
		assertNotNull(PUSH.await(0x0001, 5000));
	}

	/** the app's process is not running, so the service wakes the app instead of handing on */
	private void appNotRunning() {
		// An empty process list makes the app look not running.
		shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(new java.util.ArrayList<android.app.ActivityManager.RunningAppProcessInfo>());
	}

	private void pushDataForAnAppNotRunning() throws Exception {
		appNotRunning();
		PUSH.notify(new JSONObject().put("appid", APP_ID).put("msgId", "m4").put("taskId", "t4")
				.put("pushType", 1).put("notifyData", "later"));
		assertNotNull(PUSH.await(0x0008, 5000));
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.aoe.action.WAKEUP_APP_REBIND".equals(i.getAction())));
	}

	@Test
	public void aMessageForAnAppNotRunningWakesItToJoinAgain() throws Exception {
		join();
		// Clearing first means the wait below sees only services started by the wake-up.
		shadowOf(app).clearStartedServices();

		pushDataForAnAppNotRunning();

		// The data is not handed to the old callback.
		assertEquals(null, callback.data);
		waitFor(() -> !shadowOf(app).getAllStartedServices().isEmpty());
	}

	@Test
	public void turningPushOffInTheSettingsStopsTheWakeUp() throws Exception {
		join();
		ActivitySetNotifyMessage settings = Robolectric.buildActivity(ActivitySetNotifyMessage.class).setup().get();
		// One click on acceptSwitch turns push off, as this test takes it.
		settings.findViewById(com.obnolio.dcop.R.id.acceptSwitch).performClick();
		shadowOf(app).clearStartedServices();

		pushDataForAnAppNotRunning();

		// 25 rounds of about 20 ms give roughly half a second for a wake-up to start a service;
		// none may appear.
		for (int i = 0; i < 25; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(shadowOf(app).getAllStartedServices().isEmpty());
	}
}
