package com.example.flowsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.example.flowsdk.core.fragment.FlowCoreLoginActivity;
import com.example.flowsdk.core.fragment.FlowCoreMainActivity;
import com.example.flowsdk.core.fragment.FlowCoreScreenActivity;
import com.example.flowsdk.fragment.FlowHistoryActivity;
import com.example.flowsdk.fragment.FlowSettingActivity;
import com.example.flowsdk.fragment.FlowWebViewActivity;
import com.example.flowsdk.server.FlowServer;
import com.example.flowsdk.util.AppConfig;
import com.example.flowsdk.util.ResourceHelper;
import com.example.flowsdk.web.WebViewHolder;
import com.yf.flowappframework.view.FlowPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The flow SDK's jobs against its server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FlowSdkTest {
	/**
	 * One server serves every test in the class, so each test uses its own phone number to keep
	 * users apart.
	 */
	private static FlowServer server;
	private Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		server = FlowServer.start();
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Config and the held WebView are statics, so they are reset before each test.
		AppConfig.appId = "638";
		AppConfig.phone = "";
		WebViewHolder.webView = null;
	}

	@Test
	public void splashOpensTheLoginThatLogsInByItself() {
		FlowCoreScreenActivity splash = Robolectric.buildActivity(FlowCoreScreenActivity.class).setup().get();
		// The splash hands on after a delay; idling 2 s of looper time fires it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(FlowCoreLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("type", -1));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void phoneLoginIsCachedAndTheNextLoginNeedsNoTyping() throws Exception {
		server.addUser("13800000001", 100);
		Intent main = login("13800000001");
		assertEquals(FlowCoreMainActivity.class.getName(), main.getComponent().getClassName());
		SharedPreferences prefs = app.getSharedPreferences("flow", 0);
		assertTrue(prefs.getBoolean("cache", false));
		// The cached phone under "wefn" must not be stored as typed.
		assertNotEquals("13800000001", prefs.getString("wefn", "13800000001"));
		assertEquals(100, AppConfig.balance);
		assertEquals("积分", AppConfig.unit);

		// With the phone cleared, the second login must take the number from the cache, prefill it
		// and log in without a click.
		AppConfig.phone = "";
		// Records the request count so the next request recorded can be checked to be "login".
		int asked = server.paths.size();
		final FlowCoreLoginActivity again = Robolectric.buildActivity(FlowCoreLoginActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		assertEquals("13800000001", text(again, "flow_login_phone_et"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return again.isFinishing();
			}
		});
		assertEquals("login", server.paths.get(asked));
		assertEquals(FlowCoreMainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginIsRefusedWithoutAPhoneAndForAnUnknownOne() throws Exception {
		FlowCoreLoginActivity login = Robolectric.buildActivity(FlowCoreLoginActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		int asked = server.paths.size();
		// An empty phone is refused locally: a toast appears and the request count stays the same.
		login.findViewById(login.getViewId("flow_login_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertEquals(asked, server.paths.size());

		((EditText) login.findViewById(login.getViewId("flow_login_phone_et"))).setText("13900000000");
		login.findViewById(login.getViewId("flow_login_btn")).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "用户不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(login.isFinishing());
		assertFalse(app.getSharedPreferences("flow", 0).getBoolean("cache", false));
	}

	@Test
	public void taskPagerPagesTasksAndAdsAndDropsAFinishedTask() throws Exception {
		final FlowCoreMainActivity main = openMain("13800000002");
		final FlowPager pager = (FlowPager) main.findViewById(main.getViewId("flow_task_vp"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Three pages are expected; with pages present, the no-ad view stays hidden.
				return pager.getAdapter() != null && pager.getAdapter().getCount() == 3;
			}
		});
		assertEquals(View.GONE, main.findViewById(main.getViewId("flow_noad_parent")).getVisibility());

		Button task = currentTaskButton(pager);
		// After two clicks on the current page's button, the pager holds one page fewer, 3 down to
		// 2.
		task.performClick();
		task.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getAdapter().getCount());
	}

	@Test
	public void startingATaskShowsItsPageInTheWebView() throws Exception {
		final FlowCoreMainActivity main = openMain("13800000003");
		final FlowPager pager = (FlowPager) main.findViewById(main.getViewId("flow_task_vp"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
			}
		});
		currentTaskButton(pager).performClick();

		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(FlowWebViewActivity.class.getName(), web.getComponent().getClassName());
		Robolectric.buildActivity(FlowWebViewActivity.class, web).setup();
		assertTrue(web.getStringExtra("web_url").startsWith("http://127.0.0.1/task/"));
		// FlowWebViewActivity stores its WebView in WebViewHolder; setUp clears it so a stale one
		// cannot match.
		assertEquals(web.getStringExtra("web_url"), shadowOf(WebViewHolder.webView).getLastLoadedUrl());
	}

	@Test
	public void exchangeSpendsTheBalanceAndShowsInTheHistory() throws Exception {
		final FlowSettingActivity settings = openSettings("13800000004", 100);
		settings.findViewById(settings.getViewId("flow_pay")).performClick();
		AlertDialog products = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 is 10M at a cost of 10, so a balance of 100 becomes 90 on both the screen and the
		// server.
		shadowOf(products).clickOnItem(0);
		assertEquals("流量 10M", rowValue(settings, "flow_pay"));
		settings.findViewById(settings.getViewId("flow_pay_btn")).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "90积分".equals(rowValue(settings, "flow_balance"));
			}
		});
		assertEquals(Integer.valueOf(90), server.balance("13800000004"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		settings.findViewById(settings.getViewId("flow_title_right_tv")).performClick();
		Intent history = shadowOf(app).getNextStartedActivity();
		assertEquals(FlowHistoryActivity.class.getName(), history.getComponent().getClassName());
		FlowHistoryActivity page = Robolectric.buildActivity(FlowHistoryActivity.class, history).setup().get();
		final ListView list = (ListView) page.findViewById(page.getViewId("flow_history_list"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		// A row holds the name, two spaces, the cost, a newline, then a time as yyyy-MM-dd
		// HH:mm:ss.
		assertTrue(row, row.matches("流量 10M  10\\n\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void payButtonRefusesNoProductAndAProductAboveTheBalance() throws Exception {
		FlowSettingActivity settings = openSettings("13800000005", 50);
		int asked = server.paths.size();
		settings.findViewById(settings.getViewId("flow_pay_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("所选套餐无效，无法充值", ShadowToast.getTextOfLatestToast());

		settings.findViewById(settings.getViewId("flow_pay")).performClick();
		// Item 1 costs more than the balance of 50.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settings.findViewById(settings.getViewId("flow_pay_btn")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// Neither refusal sent a request or touched the balance.
		assertEquals(asked, server.paths.size());
		assertEquals(Integer.valueOf(50), server.balance("13800000005"));
	}

	/** Logs in through the login screen; returns the intent it hands on with. */
	private Intent login(String phone) throws Exception {
		final FlowCoreLoginActivity login = Robolectric.buildActivity(FlowCoreLoginActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		((EditText) login.findViewById(login.getViewId("flow_login_phone_et"))).setText(phone);
		login.findViewById(login.getViewId("flow_login_btn")).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		return shadowOf(app).getNextStartedActivity();
	}

	private FlowCoreMainActivity openMain(String phone) throws Exception {
		// Starts with balance 0; only the task pager is under test.
		server.addUser(phone, 0);
		return Robolectric.buildActivity(FlowCoreMainActivity.class, login(phone)).setup().get();
	}

	private FlowSettingActivity openSettings(String phone, int balance) throws Exception {
		server.addUser(phone, balance);
		login(phone);
		FlowLauncher.startSettings(app);
		final FlowSettingActivity settings = Robolectric.buildActivity(FlowSettingActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// Settings loads its data asynchronously; the loading view going to GONE marks that it is
		// done.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return settings.findViewById(settings.getViewId("gbank_loading_parent")).getVisibility() == View.GONE;
			}
		});
		assertEquals(balance + "积分", rowValue(settings, "flow_balance"));
		return settings;
	}

	private static Button currentTaskButton(FlowPager pager) {
		// Relies on the layout: child 0 is the page on show and child 2 is its button.
		ViewGroup page = (ViewGroup) pager.getChildAt(0);
		return (Button) page.getChildAt(2);
	}

	private static String rowValue(android.app.Activity activity, String row) {
		ViewGroup group = (ViewGroup) activity.findViewById(ResourceHelper.getId(activity, row));
		// A row's child 1 holds its value.
		return ((TextView) group.getChildAt(1)).getText().toString();
	}

	private static String text(android.app.Activity activity, String name) {
		return ((TextView) activity.findViewById(ResourceHelper.getId(activity, name))).getText().toString();
	}

	/**
	 * Up to 500 rounds of idle plus 10 ms, about 5 s, before timing out.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
