package cn.com.prinofen.openapi.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.com.prinofen.openapi.gamecenter.entity.BillResult;
import cn.com.prinofen.openapi.gamecenter.entity.Friend;
import cn.com.prinofen.openapi.gamecenter.entity.FriendPortrait;
import cn.com.prinofen.openapi.gamecenter.entity.PersonInfo;
import cn.com.prinofen.openapi.gamecenter.entity.PersonPortrait;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetUserInfoListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLoginListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLogoutListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnSendMsgToFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnShareAppToBesideListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnUploadBillListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.RefreshTokenListener;
import cn.com.prinofen.openapi.gamecenter.net.RequestResult;
import cn.com.prinofen.openapi.gamecenter.ui.loginPageAct;
import cn.com.prinofen.openapi.gamecenter.util.Utils;
import cn.com.prinofen.openapi.server.OpenApiStandIn;
import cn.com.prinofen.openapi.server.PrinofenAppStandIn;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrinofenApiTest {
	static final String APP_ID = "app-1";
	static final String APP_KEY = "key-1";

	OpenApiStandIn server;
	Application app;
	Activity activity;

	/** What a listener was called with: the value, "fail:<status>" or "tokenInvalid". */
	static class Outcome {
		/**
		 * A count of one: the first listener call releases await. A later call still overwrites
		 * value, but await may already have returned.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		Object value;

		void set(Object v) {
			value = v;
			done.countDown();
		}

		void fail(RequestResult r) {
			set("fail:" + r.getStatusCode());
		}

		Object await() throws InterruptedException {
			// A bound of 20 s turns a listener that is never called into a failure instead of a
			// hang.
			assertTrue("listener called", done.await(20, TimeUnit.SECONDS));
			return value;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = OpenApiStandIn.start();
		server.apps.put(APP_ID, APP_KEY);
		server.addUser(1001, "f1001", "me", "13800000001");
		server.addUser(1002, "f1002", "amy", "13800000002");
		server.addUser(1003, "f1003", "bob", "13800000003");
		// User 1001 has friends 1002 and 1003. The friends test expects them in that order, amy
		// then bob.
		server.addFriends(1001, 1002);
		server.addFriends(1001, 1003);
		// the SDK keeps its instance, database adapter and login listener in statics
		Field api = PrinofenApiFactory.class.getDeclaredField("sIPrinofenApi");
		api.setAccessible(true);
		api.set(null, null);
		Utils.dbAdapter = null;
		Utils.mOnLoginListener = null;
		app = RuntimeEnvironment.getApplication();
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void tearDown() {
		// Each test starts its own server, so each one must stop it.
		server.stop();
	}

	IPrinofenApi api(String key) {
		return PrinofenApiFactory.createPrinofenApi(activity, APP_ID, key);
	}

	OnLoginListener loginListener(final Outcome o) {
		return new OnLoginListener() {
			public void onSuccess(String uid) {
				o.set(uid);
			}

			public void onFail(RequestResult result) {
				o.fail(result);
			}

			public void onCancelOauth() {
				o.set("cancel");
			}
		};
	}

	/** What Android does with the services the SDK starts. */
	void runStartedServices() throws Exception {
		// Robolectric only records started services. This drains them, creating each one and
		// starting it once with startId 1, until none are left.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			Class<? extends android.app.Service> c = Class.forName(i.getComponent().getClassName())
					.asSubclass(android.app.Service.class);
			Robolectric.buildService(c, i).create().startCommand(0, 1);
		}
	}

	/** Logs in through the Prinofen app as userid; returns what the login listener got. */
	Object loginThroughApp(IPrinofenApi api, int userid) throws Exception {
		// Installing the Prinofen app makes the SDK log in through it; the web-page test relies on
		// leaving it out. Services are run both before and after the answer, because the answer
		// can start more. The main looper is idled in between so the reply is delivered.
		PrinofenAppStandIn.install(app, "5.4.2");
		Outcome login = new Outcome();
		api.loginSDK(activity, app.getPackageName(), loginListener(login));
		Intent sdk = shadowOf(app).getNextStartedActivity();
		runStartedServices();
		PrinofenAppStandIn.answerLogin(app, sdk, server, userid);
		shadowOf(Looper.getMainLooper()).idle();
		runStartedServices();
		return login.await();
	}

	Object userInfo(IPrinofenApi api) throws Exception {
		final Outcome o = new Outcome();
		api.getUserInfo(app, new OnGetUserInfoListener() {
			public void onSuccess(List<PersonInfo> list) {
				// Only the first entry is read; the logged-in user is expected there.
				o.set(list.get(0).getUserId() + " " + list.get(0).getNickName());
			}

			public void onFail(RequestResult result) {
				o.fail(result);
			}

			public void onTokenInvalid() {
				o.set("tokenInvalid");
			}
		});
		return o.await();
	}

	@Test
	public void logsInThroughPrinofenAppThenReadsUserInfoAndFriends() throws Exception {
		IPrinofenApi api = api(APP_KEY);
		assertEquals("1001", loginThroughApp(api, 1001));
		assertEquals("1001 me", userInfo(api));

		final Outcome o = new Outcome();
		api.getFriends(app, new OnGetFriendsListener() {
			public void onSuccess(List<Friend> list) {
				o.set(list.get(0).getNickName() + "," + list.get(1).getNickName() + " playflag " + list.get(0).getPlayFlag());
			}

			public void onFail(RequestResult result) {
				o.fail(result);
			}

			public void onTokenInvalid() {
				o.set("tokenInvalid");
			}
		});
		assertEquals("amy,bob playflag 1", o.await());
	}

	@Test
	public void logsInThroughTheWebPageWhenPrinofenIsMissing() throws Exception {
		// The user the web page signs in as.
		server.wapUser = 1002;
		IPrinofenApi api = api(APP_KEY);
		Outcome login = new Outcome();
		api.loginSDK(activity, app.getPackageName(), loginListener(login));

		// Without the Prinofen app, the SDK opens its own login page for a result.
		Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
		loginPageAct act = Robolectric.buildActivity(loginPageAct.class, page).setup().get();
		WebView web = act.findViewById(app.getResources().getIdentifier("webview_ams_browser", "id", app.getPackageName()));
		// the user signs in on the page; the stand-in redirects to the redirect_uri with the code
		HttpsURLConnection c = (HttpsURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Initialising with nulls uses the default key and trust managers; the connection gets its
		// own socket factory built from them.
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, null, null);
		c.setSSLSocketFactory(tls.getSocketFactory());
		// Redirects are not followed, so the Location header, which carries the code, can be
		// handed to the page's WebViewClient the way the WebView would.
		c.setInstanceFollowRedirects(false);
		assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, c.getResponseCode());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location"));

		// The web route reports an empty uid, so the user is checked through getUserInfo instead.
		assertEquals("", login.await());
		assertEquals("1002 amy", userInfo(api));
	}

	@Test
	public void wrongAppKeyIsRefused() throws Exception {
		// With a wrong key, login fails with status 401 and no token is stored.
		assertEquals("fail:401", loginThroughApp(api("not-the-key"), 1001));
		assertNull(api("not-the-key").getLocalToken());
	}

	@Test
	public void expiredTokenIsRefreshed() throws Exception {
		final IPrinofenApi api = api(APP_KEY);
		loginThroughApp(api, 1001);
		String before = api.getLocalToken();
		// After expiry, getUserInfo ends in onTokenInvalid rather than onFail.
		server.expireAccessTokens();
		assertEquals("tokenInvalid", userInfo(api));

		final Outcome o = new Outcome();
		api.refreshToken(app, new RefreshTokenListener() {
			public void onSuccess() {
				o.set("ok");
			}

			public void onFail(RequestResult result) {
				o.fail(result);
			}

			public void onTokenInvalid() {
				o.set("tokenInvalid");
			}
		});
		assertEquals("ok", o.await());
		// A refresh must replace the stored token, not keep it.
		assertTrue(!before.equals(api.getLocalToken()));
		assertEquals("1001 me", userInfo(api));
	}

	@Test
	public void storedTokenIsVerifiedOnNextLoginThenDropped() throws Exception {
		IPrinofenApi api = api(APP_KEY);
		loginThroughApp(api, 1001);
		Outcome again = new Outcome();
		// With a stored token, login completes without starting the Prinofen app again.
		api.loginSDK(activity, app.getPackageName(), loginListener(again));
		assertEquals("1001", again.await());
		assertNull("Prinofen not launched again", shadowOf(app).getNextStartedActivity());
		assertNotNull(api.getTokenTime(APP_ID));

		final Outcome o = new Outcome();
		api.doInvalidToken(app, new OnLogoutListener() {
			public void onSuccess() {
				o.set("ok");
			}

			public void onFail(RequestResult result) {
				o.fail(result);
			}
		});
		assertEquals("ok", o.await());
		assertNull(api.getLocalToken());
		// With the token dropped, getUserInfo fails with status -3.
		assertEquals("fail:-3", userInfo(api));
	}

	@Test
	public void readsOwnAndFriendsPortraits() throws Exception {
		IPrinofenApi api = api(APP_KEY);
		loginThroughApp(api, 1001);
		final Outcome own = new Outcome();
		api.getPortrait(app, "*/*", "64", new OnGetPortraitListener() {
			public void onSuccess(List<PersonPortrait> list) {
				own.set(list.get(0).getPortraitType() + Arrays.toString(list.get(0).getPortraitStream()));
			}

			public void onFail(RequestResult result) {
				own.fail(result);
			}

			public void onTokenInvalid() {
				own.set("tokenInvalid");
			}
		});
		assertEquals("image/png[1, 2, 3]", own.await());

		final Outcome friends = new Outcome();
		api.getFriendsPortrait(app, "*/*", "64", new ArrayList<String>(Arrays.asList("1002", "1003")),
				new OnGetFriendsPortraitListener() {
					public void onSuccess(List<FriendPortrait> list) {
						friends.set(list.get(0).getUserId() + "," + list.get(1).getUserId());
					}

					public void onFail(RequestResult result) {
						friends.fail(result);
					}

					public void onTokenInvalid() {
						friends.set("tokenInvalid");
					}
				});
		assertEquals("1002,1003", friends.await());
	}

	Object uploadBill(IPrinofenApi api, String sn) throws Exception {
		final Outcome o = new Outcome();
		// A bill with creditor 1001, debtor 1002 and amount 30; the XML the server receives is
		// checked for exactly these.
		api.uploadBill(app, sn, "20261214090000", "20261214093000", "1001", new ArrayList<String>(Arrays.asList("1002")),
				"1", new ArrayList<BillResult>(Arrays.asList(new BillResult("1001", "1002", 30))),
				new OnUploadBillListener() {
					public void onSuccess() {
						o.set("ok");
					}

					public void onFailed(RequestResult result, String sn) {
						o.set("fail:" + result.getStatusCode() + " " + sn);
					}
				});
		return o.await();
	}

	@Test
	public void uploadsBillAndRefusesItTwice() throws Exception {
		IPrinofenApi api = api(APP_KEY);
		loginThroughApp(api, 1001);
		assertEquals("ok", uploadBill(api, "sn-1"));
		assertTrue(server.received.get("/v1/games/uploadBill.xml").get(0)
				.contains("<creditor>1001</creditor><debtor>1002</debtor><amount>30</amount>"));
		// A second upload with the same sn fails with status 3 and hands the sn back.
		assertEquals("fail:3 sn-1", uploadBill(api, "sn-1"));
	}

	@Test
	public void sharesToMomentsAndSendsMessage() throws Exception {
		IPrinofenApi api = api(APP_KEY);
		loginThroughApp(api, 1001);
		final Outcome moment = new Outcome();
		api.shareAppToBesideByGame(app, "game", "1", "0", "me", "title", "contents", "source", "http://t", "http://u",
				"android", "1.0", "broadcast", "1", new OnShareAppToBesideListener() {
					public void onSuccess() {
						moment.set("ok");
					}

					public void onFailed(RequestResult result) {
						moment.fail(result);
					}
				});
		assertEquals("ok", moment.await());

		final Outcome msg = new Outcome();
		api.sendMsgToFriendsByGame(app, "1002", "http://u", "name", "http://t", "source", "desc", "hello",
				"20261214090000", "1", new OnSendMsgToFriendsListener() {
					public void onSuccess() {
						msg.set("ok");
					}

					public void onFailed(RequestResult result) {
						msg.fail(result);
					}
				});
		assertEquals("ok", msg.await());
		assertTrue(server.received.get("/usermodule/shareMoments.xml").get(0).contains("<title>title</title>"));
		assertTrue(server.received.get("/v1/usermodule/sendFaeMessage.xml").get(0).contains("<text>hello</text>"));
	}

	@Test
	public void sharingWithoutPrinofenShowsTheDownloadDialog() throws Exception {
		// Makes startActivity fail for intents nothing resolves, so the SDK finds no Prinofen app.
		// It is switched off again before the click, so the download intent can start.
		shadowOf(app).checkActivities(true);
		IPrinofenApi api = api(APP_KEY);
		assertTrue(api.shareApptoFriends(activity, "name", "source", "desc", "http://t", "http://u", null, false));

		assertEquals("未安装飞信或者飞信版本太低", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		shadowOf(app).checkActivities(false);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://f.10086.cn/d/download.jsp", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
