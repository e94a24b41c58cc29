package com.obnolio.dcop.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.activity.LoadingActivity;
import com.obnolio.framework.activity.VerDownloadActivity;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Covers the launch path from LoadingActivity to home and on to the screens it opens, against
 * BackendServer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	private BackendServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		app = RuntimeEnvironment.getApplication();
		// AppEntry's folders (TestApplication leaves out AppEntry.onCreate and its push start)
		FileUtils.initDirs();
	}

	/**
	 * Polls cond every 20 ms for up to 15 s and runs the main looper's pending work between tries.
	 */
	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * A lambda can't assign a local, so the matching intent is kept in this field.
	 */
	private Intent started;

	/** waits until the app starts an activity of the type and returns its intent */
	private Intent awaitStart(Class<?> type) throws InterruptedException {
		// Cleared first so a match from an earlier call isn't returned.
		started = null;
		waitFor(() -> {
			// getNextStartedActivity removes each intent it returns. Starts of other types seen
			// while waiting are dropped for good, so a later awaitStart can't find them.
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(type.getName())) started = next;
			return started != null;
		});
		return started;
	}

	/**
	 * True when a visible view under view has exactly text as its whole text. An INVISIBLE or GONE
	 * view ends the search below it, so a hidden parent hides its children.
	 */
	private static boolean shows(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return false;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	/**
	 * Must run before LoadingActivity starts, since that is when a stored login is used.
	 */
	private void storeLogin() {
		CommonUtils.setPhoneNumber(app, "13800000001");
		CommonUtils.setPassword(app, "123456");
		CommonUtils.markLoggedIn(app);
	}

	/**
	 * LoadingActivity is built only so that it starts home. Home is then built from the intent it
	 * sent, extras included.
	 */
	private HomeFragmentActivityH startHome() throws Exception {
		Robolectric.buildActivity(LoadingActivity.class).setup();
		return Robolectric.buildActivity(HomeFragmentActivityH.class, awaitStart(HomeFragmentActivityH.class)).setup().get();
	}

	@Test
	public void startReachesHomeWithItsFourTabsFilledFromTheBackend() throws Exception {
		HomeFragmentActivityH home = startHome();
		View root = home.getWindow().getDecorView();
		waitFor(() -> shows(root, "流量商城") && shows(root, "应用推荐"));

		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.tab_group);
		assertEquals(4, tabs.getChildCount());
		String[] titles = {"流量包", "服务", "发现", "我的"};
		// Runs from the last tab back to the first, so the loop ends on tab 0.
		for (int i = 3; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(home.fragments.get(i).isVisible());
			assertEquals(titles[i], ((TextView) home.findViewById(R.id.includeTitleText)).getText().toString());
		}
		// the mobile rules went into the prefs; the bulletin's activity (200) was taken in
		waitFor(() -> CommonUtils.getMobileJudge(home) != null && home.updateInfo != null);
		assertEquals("a1", home.updateInfo.getName());
	}

	@Test
	public void aStoredLoginLogsInAtStart() throws Exception {
		storeLogin();
		Robolectric.buildActivity(LoadingActivity.class).setup();
		// Home is built only after the start-time login has answered and a session exists.
		waitFor(() -> !CommonUtils.getSessionId(app).isEmpty());
		ActivityController<HomeFragmentActivityH> home =
				Robolectric.buildActivity(HomeFragmentActivityH.class, awaitStart(HomeFragmentActivityH.class)).setup();

		// the My tab shows the user's number, avatar and nickname, and after a logout none of them
		((RadioGroup) home.get().findViewById(R.id.tab_group)).getChildAt(3).performClick();
		View root = home.get().getWindow().getDecorView();
		waitFor(() -> shows(root, "13800000001") && ((TextView) home.get().findViewById(R.id.username)).length() > 0);
		// its last entries have a size to be tapped
		assertTrue(home.get().findViewById(R.id.setting_layout).getHeight() > 0);
		Robolectric.buildActivity(ActivitySettingZ.class).setup().get().findViewById(R.id.logoutButton).performClick();
		// Home is paused and resumed so the My tab is read again after the logout.
		home.pause().resume();
		assertTrue(shows(root, "登录 / 注册"));
		for (int id : new int[] {R.id.accountBalance, R.id.avatar_icon, R.id.username})
			assertFalse(home.get().findViewById(id).isShown());
	}

	@Test
	public void theBootAdShowsAndIsSkipped() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// ib_skip may not exist until the ad has loaded, so null is checked before visibility.
		waitFor(() -> loading.findViewById(R.id.ib_skip) != null
				&& loading.findViewById(R.id.ib_skip).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, loading.findViewById(R.id.bt_details).getVisibility());

		loading.findViewById(R.id.ib_skip).performClick();
		assertTrue(loading.isFinishing());
		awaitStart(HomeFragmentActivityH.class);
	}

	@Test
	public void theBootAdsDetailsPageLeadsHomeWhenLeft() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.findViewById(R.id.bt_details) != null
				&& loading.findViewById(R.id.bt_details).getVisibility() == View.VISIBLE);
		loading.findViewById(R.id.bt_details).performClick();
		assertTrue(loading.isFinishing());
		WebShowActivity page = Robolectric.buildActivity(WebShowActivity.class, awaitStart(WebShowActivity.class)).setup().get();
		page.findViewById(R.id.web_show_back).performClick();
		assertTrue(page.isFinishing());
		awaitStart(HomeFragmentActivityH.class);
	}

	@Test
	public void anUpdateIsOfferedAndAMandatoryOneEndsTheApp() throws Exception {
		// Releases version 2.0 with "1", which the offer carries as is_mandatory. The finally puts
		// back 1.0 and "0" even when an assert fails, so later tests don't start against the 2.0
		// release.
		server.release("2.0", "1");
		try {
			HomeFragmentActivityH home = startHome();
			Intent offer = awaitStart(VerDownloadActivity.class);
			assertEquals("1", offer.getStringExtra("is_mandatory"));
			// the same check refreshed the splash image and took its code
			waitFor(() -> "1".equals(app.getSharedPreferences("app_info", 0).getString("img_timestamp", null)));
			assertTrue(new File(FileUtils.startImagePath).length() > 0);
			VerDownloadActivity prompt = Robolectric.buildActivity(VerDownloadActivity.class, offer).setup().get();
			assertEquals("有新版本", ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
			TextView exit = (TextView) prompt.findViewById(R.id.bt_left);
			assertEquals("退出", exit.getText().toString());

			exit.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(prompt.isFinishing());
			// The mandatory exit ends home as well as the prompt.
			assertTrue(home.isFinishing());
		} finally {
			server.release("1.0", "0");
		}
	}

	@Test
	public void anOfferedUpdateIsDownloadedToItsEndAndInstalled() throws Exception {
		server.release("2.0", "0");
		try {
			startHome();
			VerDownloadActivity prompt = Robolectric.buildActivity(VerDownloadActivity.class, awaitStart(VerDownloadActivity.class)).setup().get();
			prompt.findViewById(R.id.bt_right).performClick();
			waitFor(prompt::isFinishing);

			Intent install = shadowOf(prompt).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The downloaded file must equal the served APK byte for byte, so it was downloaded to
			// its end.
			assertArrayEquals(Files.readAllBytes(BackendServer.APK.toPath()),
					Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			server.release("1.0", "0");
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics decode no stored file
	public void aSecondLaunchShowsTheSplashStoredByTheFirst() throws Exception {
		startHome();
		// The first launch must have stored its splash before the second LoadingActivity is built.
		waitFor(() -> "1".equals(app.getSharedPreferences("app_info", 0).getString("img_timestamp", null)));

		LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertTrue(((ImageView) second.findViewById(R.id.iv_loading_view)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void webShowActivityLoadsAPageServedOnLoopback() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		byte[] page = "<html><head><title>活动</title></head><body><a href=\"webtolocal://returnhome\">首页</a></body></html>"
				.getBytes(StandardCharsets.UTF_8);
		web.createContext("/page.html", exchange -> {
			// The length is in UTF-8 bytes, not chars. The title 活动 alone is 2 chars but 6 bytes.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		web.start();
		try {
			String url = "http://127.0.0.1:" + web.getAddress().getPort() + "/page.html";
			Intent intent = new Intent(app, WebShowActivity.class).putExtra("web_page_url", url)
					.putExtra("web_page_title", "活动").putExtra("is_share_web", true);
			WebShowActivity screen = Robolectric.buildActivity(WebShowActivity.class, intent).setup().get();

			assertEquals("活动", ((TextView) screen.findViewById(R.id.web_show_title)).getText().toString());
			assertEquals(View.VISIBLE, screen.findViewById(R.id.web_show_share).getVisibility());
			assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
			// The load must carry a sessionid header.
			assertNotNull(shadowOf(screen.webView).getLastAdditionalHttpHeaders().get("sessionid"));
			// the page's link back home is the app's own
			assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "webtolocal://returnhome"));
			// Leaving through the link opens home on tab 0. The default of -1 makes a missing
			// extra fail.
			assertEquals(0, awaitStart(HomeFragmentActivityH.class).getIntExtra("indexFragment", -1));
			assertTrue(screen.isFinishing());
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void theLuckyBagTakesPartInTheActivity() throws Exception {
		storeLogin();
		startHome();
		// home's title animation opens the lucky bag with the activity of activity_info
		ActivityLuckyBagA bag = Robolectric.buildActivity(ActivityLuckyBagA.class, awaitStart(ActivityLuckyBagA.class)).setup().get();
		waitFor(() -> !CommonUtils.getSessionId(app).isEmpty());
		long flow = server.flow("13800000001");
		bag.findViewById(R.id.lucky_take_part).performClick();
		waitFor(() -> bag.resultText.getText().length() > 0);

		// a1's lots all win: the flow won reaches the account
		long won = server.flow("13800000001") - flow;
		assertTrue(won > 0);
		// The text is built from the account's gain, so a gain of 30 would read "恭喜中奖\n获得30M流量".
		assertEquals("恭喜中奖\n获得" + won + "M流量", bag.resultText.getText().toString());
		// taking part is remembered per user and activity, so home shows this activity no more
		assertEquals("a1", app.getSharedPreferences("sp_user", 0).getString(CommonUtils.getPhoneNumber(app) + "-a1", ""));
		assertFalse(bag.loginLayout.getVisibility() == View.VISIBLE);
		// once per user and activity
		bag.findViewById(R.id.lucky_take_part).performClick();
		waitFor(() -> "您已参与过本活动".equals(ShadowToast.getTextOfLatestToast()));
		// The second try adds no flow.
		assertEquals(flow + won, server.flow("13800000001"));
	}

	@Test
	public void oneWhoTookPartSeesTheBulletinInstead() throws Exception {
		CommonUtils.setPhoneNumber(app, "13800000002");
		CommonUtils.setPassword(app, "abcdef");
		CommonUtils.markLoggedIn(app);
		startHome();
		ActivityLuckyBagA bag = Robolectric.buildActivity(ActivityLuckyBagA.class, awaitStart(ActivityLuckyBagA.class)).setup().get();
		waitFor(() -> !CommonUtils.getSessionId(app).isEmpty());
		bag.findViewById(R.id.lucky_take_part).performClick();
		waitFor(() -> bag.resultText.getText().length() > 0);

		// home opened again: activity_info answers the backend's bulletin, which it shows until dismissed
		Robolectric.buildActivity(HomeFragmentActivityH.class).setup();
		// Waits for the dialog both to exist and to be showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog bulletin = ShadowDialog.getLatestDialog();
		assertTrue(shows(bulletin.getWindow().getDecorView(), "公告"));
		assertTrue(shows(bulletin.getWindow().getDecorView(), "流量转赠每月不超过五人。"));
		TextView ok = (TextView) bulletin.findViewById(R.id.activity_dialog_button);
		assertEquals("知道了", ok.getText().toString());
		ok.performClick();
		assertFalse(bulletin.isShowing());
	}

	/**
	 * Sends both a down and an up, as a real press does. Idling afterwards lets a posted toast
	 * appear.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backTwiceOnHomeLeaves() throws Exception {
		HomeFragmentActivityH home = startHome();
		((RadioGroup) home.findViewById(R.id.tab_group)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// back from another tab returns to the flow tab
		pressBack(home);
		assertTrue(home.fragments.get(0).isVisible());
		assertFalse(home.isFinishing());
		// the first back on it asks for a second, which counts for 2 s
		pressBack(home);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// After 2 s the first back has lapsed, so the next one asks again and only the one after
		// it leaves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		pressBack(home);
		assertFalse(home.isFinishing());
		pressBack(home);
		assertTrue(home.isFinishing());
	}
}
