package com.obnolio.dcop.activity;

import static com.obnolio.dcop.activity.ProfileTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.obnolio.framework.utils.HttpFetcher;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screens: notify switches, the pay password set with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final String PHONE = "13800000002";
	private BackendServer server;
	private Application context;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		HttpFetcher.clearCookies();
	}

	private void login(String phone, String password) throws Exception {
		CommonUtils.setPhoneNumber(context, phone);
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
		assertFalse(notify.getBoolean("accect", true));
		assertEquals(View.GONE, screen.findViewById(R.id.soundDetailLayout).getVisibility());
		screen.findViewById(R.id.acceptSwitch).performClick();
		screen.findViewById(R.id.soundSwitch).performClick();

		assertTrue(notify.getBoolean("accect", false));
		assertFalse(notify.getBoolean("issound", true));
		List<Intent> sent = shadowOf(context).getBroadcastIntents();
		assertEquals("com.aoe.action.WAKEUP_APP_REBIND", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void payPasswordIsSetWithTheSmsCodeAndRefusedWithAWrongOne() throws Exception {
		login(PHONE, "abcdef");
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
		assertTrue(PrefsUtil.getUserFlag(context));
		FlagResponse flag = new FlagResponse();
		CountDownLatch done = new CountDownLatch(1);
		RequestSender.checkPayPassword(context, new PayPasswordCheckRequest(), flag, (int s, ResponseCallback r) -> done.countDown());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertTrue(flag.hasFlag());
	}
}
