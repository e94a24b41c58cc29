package com.obnolio.dcop.activity;

import static com.obnolio.dcop.activity.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.PayPasswordCheckRequest;
import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screens: notify switches, the pay password set with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final String PHONE = "13800000002";
	private BackendServer server;
	private Application context;

	@Before
	public void setUp() throws Exception {
		// Kept to read the SMS code sent to PHONE.
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		HttpFetcher.clearCookies();
	}

	/** The session the login screen leaves behind. */
	private void login(String phone, String password) throws Exception {
		CommonUtils.setPhoneNumber(context, phone);
		CommonUtils.setPassword(context, password);
		// These are stored before the request. ActivitySettingZ shows its logout button only in
		// tests that log in.
		CommonUtils.markLoggedIn(context);
		SessionResponse session = new SessionResponse();
		CountDownLatch done = new CountDownLatch(1);
		RequestSender.login(context, new LoginRequest(password), session, (int s, ResponseCallback r) -> done.countDown());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertTrue(session.isSuccess());
	}

	@Test
	public void notifySwitchesAreStoredAndTurningOnAsksThePushToRebind() {
		ActivitySetNotifyMessage screen = Robolectric.buildActivity(ActivitySetNotifyMessage.class).setup().get();
		SharedPreferences notify = context.getSharedPreferences("notify", 0);

		screen.findViewById(R.id.acceptSwitch).performClick();
		// The key is spelled "accect" as stored. A default of true makes false prove the write.
		assertFalse(notify.getBoolean("accect", true));
		assertEquals(View.GONE, screen.findViewById(R.id.soundDetailLayout).getVisibility());
		// the sound and vibrate switches hide with receiving
		assertFalse(screen.findViewById(R.id.soundSwitch).isShown());
		assertFalse(screen.findViewById(R.id.vibrateSwitch).isShown());
		// Receiving is turned back on first, since soundSwitch is hidden while it is off.
		screen.findViewById(R.id.acceptSwitch).performClick();
		screen.findViewById(R.id.soundSwitch).performClick();

		assertTrue(notify.getBoolean("accect", false));
		assertFalse(notify.getBoolean("issound", true));
		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		// The last broadcast sent after both clicks is the rebind action.
		assertEquals("com.aoe.action.WAKEUP_APP_REBIND", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void payPasswordIsSetWithTheSmsCodeAndRefusedWithAWrongOne() throws Exception {
		login(PHONE, "abcdef");
		// PHONE begins with 138, one of the listed prefixes.
		CommonUtils.setMobileJudge(context, "134,135,136,137,138,139");
		ActivitySettingPayPasswordA screen = Robolectric.buildActivity(ActivitySettingPayPasswordA.class).setup().get();
		assertEquals(PHONE, ((TextView) screen.findViewById(R.id.phoneText)).getText().toString());

		screen.findViewById(R.id.sendCodeButton).performClick();
		until(() -> "短信验证码已下发！".equals(ShadowToast.getTextOfLatestToast()));
		String code = server.smsCode(PHONE);
		((EditText) screen.findViewById(R.id.passwordEdit)).setText("246810");
		((EditText) screen.findViewById(R.id.codeEdit)).setText(code.equals("000000") ? "111111" : "000000");
		screen.findViewById(R.id.confirmButton).performClick();
		until(() -> "验证码不正确，请确认！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		((EditText) screen.findViewById(R.id.codeEdit)).setText(code);
		screen.findViewById(R.id.confirmButton).performClick();
		until(screen::isFinishing);
		// Success is checked twice: in the local flag and through the server's pay password check.
		assertTrue(PrefsUtil.getUserFlag(context));
		FlagResponse flag = new FlagResponse();
		CountDownLatch done = new CountDownLatch(1);
		RequestSender.checkPayPassword(context, new PayPasswordCheckRequest(), flag, (int s, ResponseCallback r) -> done.countDown());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertTrue(flag.hasFlag());
	}

	/**
	 * Returns null if the click started nothing. The intent it returns is consumed.
	 */
	private static Intent next(android.app.Activity screen, int clicked) {
		screen.findViewById(clicked).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void settingsOpenTheirPagesAndFeedbackAsksForALogin() {
		ActivitySettingZ screen = Robolectric.buildActivity(ActivitySettingZ.class).setup().get();

		// No login in this test, so the logout button is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.logoutButton).getVisibility());
		assertEquals(ActivitySetNotifyMessage.class.getName(), next(screen, R.id.notifyItem).getComponent().getClassName());
		assertEquals(ActivityAboutiflowZ.class.getName(), next(screen, R.id.aboutItem).getComponent().getClassName());
		Intent help = next(screen, R.id.helpItem);
		assertEquals(WebShowActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("帮助中心", help.getStringExtra("web_page_title"));
		assertTrue(help.getStringExtra("web_page_url").endsWith("/app/appHelpDispatcherServlet.do"));
		Intent feedback = next(screen, R.id.feedbackItem);
		// Without a login, feedback opens LoginActivityZ and carries the feedback URL along.
		assertEquals(LoginActivityZ.class.getName(), feedback.getComponent().getClassName());
		assertTrue(feedback.getStringExtra("web_page_url").endsWith("/app/feedBackServlet.do"));
	}

	@Test
	public void clearCacheEmptiesTheImageDirectory() throws Exception {
		// Creates the image directory, since createNewFile throws when the parent is missing.
		FileUtils.initDirs();
		File cached = new File(FileUtils.imageDir, "a.jpg");
		assertTrue(cached.createNewFile());
		ActivitySettingZ screen = Robolectric.buildActivity(ActivitySettingZ.class).setup().get();

		screen.findViewById(R.id.clearCacheItem).performClick();

		// Checked right after the click with no idling, so the clearing happens in the click
		// itself.
		assertFalse(cached.exists());
		assertEquals("缓存已经清理完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutEndsTheSessionAndKeepsTheNumber() throws Exception {
		login("13800000001", "123456");
		ActivitySettingZ screen = Robolectric.buildActivity(ActivitySettingZ.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.logoutButton).getVisibility());

		screen.findViewById(R.id.logoutButton).performClick();

		assertFalse(CommonUtils.isLoginValid(context));
		assertTrue(HttpFetcher.cookieMap.isEmpty());
		// The number is kept and also stored as last_phonenum.
		assertEquals(CommonUtils.getPhoneNumber(context), CommonUtils.getSessionValue(context, "last_phonenum"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionChecksForUpdatesAndOpensItsLinks() throws Exception {
		// Done before the screen is built, which then shows 版本号：1.0.
		com.obnolio.framework.config.AppConfig.init(context);
		ActivityAboutiflowZ screen = Robolectric.buildActivity(ActivityAboutiflowZ.class).setup().get();
		assertEquals("版本号：1.0", ((TextView) screen.findViewById(R.id.version)).getText().toString());

		screen.findViewById(R.id.update).performClick();
		// The update check answers asynchronously.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("当前已是最新版本！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		Intent agreement = next(screen, R.id.user_agreement);
		assertEquals(WebShowActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("用户协议", agreement.getStringExtra("web_page_title"));
		Intent recommend = next(screen, R.id.recommond_friend);
		assertEquals(RecommendFriendActivity.class.getName(), recommend.getComponent().getClassName());
		assertTrue(recommend.getBooleanExtra("launch_inside", false));
	}

	@Test
	public void passwordManagerOpensForgetOrPayPasswordAndCloses() {
		ActivityPasswordManagerA screen = Robolectric.buildActivity(ActivityPasswordManagerA.class).setup().get();
		// both entries have a size to be tapped, the first does not fill the page
		assertTrue(screen.findViewById(R.id.pay_password_item).getHeight() > 0);
		assertEquals(ActivitySettingPayPasswordA.class.getName(), next(screen, R.id.pay_password_item).getComponent().getClassName());
		// Opening the pay password screen closes the manager, so a fresh one is built for the
		// forget entry.
		assertTrue(screen.isFinishing());
		screen = Robolectric.buildActivity(ActivityPasswordManagerA.class).setup().get();
		assertEquals(ForgetActivityZ.class.getName(), next(screen, R.id.forget_password_item).getComponent().getClassName());
	}

	@Test
	public void staticPagesOpen() {
		for (Class<? extends android.app.Activity> page : java.util.Arrays.asList(ActivityPersonInfoZ.class,
				ActivityHelpCenterZ.class, ActivityCommonProblemZ.class, ActivityGZWeiXinZ.class))
			assertFalse(Robolectric.buildActivity(page).setup().get().isFinishing());
	}
}
