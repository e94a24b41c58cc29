package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.RegisterRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.receiver.NetworkChangeReceiver;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.service.AutoLoginService;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The account screens against the backend stand-in: log in, register, forgotten and changed password, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	private BackendServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		// Cookies are cleared so no session carries over from an earlier test.
		HttpFetcher.clearCookies();
	}

	/** Runs the main looper until the condition holds (the requests answer on worker threads). */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is 20 s; each 20 ms round idles the main looper so callbacks posted from
		// worker threads run.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** An account of the stand-in's own, through its send_smscode and register interfaces. */
	private void register(String phone, String password) throws Exception {
		// The SMS code request carries the stored number, so it is set before the request.
		CommonUtils.setPhoneNumber(context, phone);
		// Status codes start at 0; slot 0 is the SMS request and slot 1 the registration, each
		// awaited until non-zero.
		int[] status = new int[2];
		DownloadCallback sent = (code, response) -> status[0] = code;
		RequestSender.requestSmsCode(context, new SendSmsCodeRequest(1), new BlankResponseC(), sent);
		waitFor(() -> status[0] != 0);
		BlankResponseA reply = new BlankResponseA();
		RequestSender.send102(context, new RegisterRequest(server.smsCode(phone), password), reply, (code, response) -> status[1] = code);
		waitFor(() -> status[1] != 0);
		assertTrue(reply.isSuccess());
	}

	private ActivityController<LoginActivityZ> login(String phone, String password) {
		// With start_for_result the screen sets a result code and finishes after a good login.
		Intent intent = new Intent(context, LoginActivityZ.class).putExtra("start_for_result", true);
		ActivityController<LoginActivityZ> controller = Robolectric.buildActivity(LoginActivityZ.class, intent).setup();
		type(controller.get(), R.id.phone_input, phone);
		type(controller.get(), R.id.password_input, password);
		controller.get().findViewById(R.id.button_login).performClick();
		return controller;
	}

	@Test
	public void loginStoresPhonePasswordAndSessionAndReturnsToItsCaller() throws Exception {
		LoginActivityZ screen = login("13800000001", "123456").get();
		waitFor(screen::isFinishing);

		// A good login returns 200 and stores the phone and password AES-encrypted, with a
		// 32-character session id.
		assertEquals(200, shadowOf(screen).getResultCode());
		assertEquals("13800000001", AesCrypto.decrypt(CommonUtils.getPhoneNumber(context)));
		assertEquals("123456", AesCrypto.decrypt(CommonUtils.getPassword(context)));
		assertEquals(32, CommonUtils.getSessionId(context).length());
		assertTrue(CommonUtils.isLoginValid(context));
	}

	@Test
	public void wrongPasswordOrUnknownNumberIsToldAndKeepsTheScreen() throws Exception {
		LoginActivityZ screen = login("13800000001", "wrong1").get();
		waitForToast("密码不正确，请重新输入");
		assertFalse(screen.isFinishing());
		// A refused login leaves no password stored.
		assertNull(CommonUtils.getPassword(context));

		login("13700000009", "abc123");
		waitForToast("此号码未注册，请先注册");
	}

	@Test
	public void registerWithTheSmsCodeTheStandInSent() throws Exception {
		// the login screen's register link opens the screen in its place
		LoginActivityZ login = Robolectric.buildActivity(LoginActivityZ.class).setup().get();
		login.findViewById(R.id.button_register).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegActivityZ.class.getName(), next.getComponent().getClassName());
		// The login screen finishes as the register screen opens.
		assertTrue(login.isFinishing());

		RegActivityZ screen = Robolectric.buildActivity(RegActivityZ.class, next).setup().get();
		type(screen, R.id.reg_phone_input, "13911110001");
		screen.findViewById(R.id.reg_get_code).performClick();
		waitForToast("短信验证码已下发！");
		// the countdown runs on the error line
		assertTrue(screen.errorText.getText().toString().startsWith("已成功发送，"));

		type(screen, R.id.reg_code_input, server.smsCode("13911110001"));
		type(screen, R.id.reg_password_input, "abc123");
		screen.findViewById(R.id.reg_button).performClick();
		waitForToast("恭喜您！注册成功！");
		assertTrue(screen.isFinishing());

		// the new account logs in
		waitFor(login("13911110001", "abc123").get()::isFinishing);
	}

	@Test
	public void aWrongSmsCodeIsRefused() throws Exception {
		RegActivityZ screen = Robolectric.buildActivity(RegActivityZ.class).setup().get();
		type(screen, R.id.reg_phone_input, "13911110002");
		screen.findViewById(R.id.reg_get_code).performClick();
		waitForToast("短信验证码已下发！");
		String code = server.smsCode("13911110002");
		// Picks a code that differs from the real one: 111111 when the real code is 000000, else
		// 000000.
		type(screen, R.id.reg_code_input, code.equals("000000") ? "111111" : "000000");
		type(screen, R.id.reg_password_input, "abc123");
		screen.findViewById(R.id.reg_button).performClick();
		waitForToast("验证码不正确，请确认！");
		assertFalse(screen.isFinishing());
	}

	/** A GSM SMS-DELIVER PDU from 10690000 with a UCS-2 body. */
	private static byte[] smsPdu(String body) {
		// UTF-16BE gives two bytes per character, e.g. a 20-character body is 40 bytes.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The last header byte is text.length, so the body must stay within one byte's length.
		pdu.writeBytes(new byte[] {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
				0x62, 0x21, 0x41, 0x01, 0x00, 0x00, 0x00, (byte) text.length});
		pdu.writeBytes(text);
		return pdu.toByteArray();
	}

	@Test
	public void forgottenPasswordIsResetWithTheCodeReadFromTheSms() throws Exception {
		register("13911110003", "abc123");
		ForgetActivityZ screen = Robolectric.buildActivity(ForgetActivityZ.class).setup().get();
		type(screen, R.id.phone_num_input, "13911110003");
		screen.findViewById(R.id.send_code_button).performClick();
		waitForToast("短信验证码已下发！");

		// the SMS arrives and the screen's receiver fills in the code, not the other numbers in it
		String code = server.smsCode("13911110003");
		context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {smsPdu("【爱流量】您的验证码是" + code + "，10分钟内有效")}));
		// Idling delivers the broadcast to the screen's receiver before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(code, screen.codeInput.getText().toString());

		type(screen, R.id.new_password_input, "xyz789");
		screen.findViewById(R.id.confirm_button).performClick();
		waitForToast("密码设置成功， 请重新登录");
		assertEquals(LoginActivityZ.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// A password reset leaves the user logged out.
		assertFalse(CommonUtils.isLoginValid(context));

		LoginActivityZ login = login("13911110003", "xyz789").get();
		waitFor(login::isFinishing);
	}

	@Test
	public void changePasswordLogsOutAndOpensTheLogin() throws Exception {
		register("13911110004", "abc123");
		waitFor(login("13911110004", "abc123").get()::isFinishing);

		ActivityUpdatePwdZ screen = Robolectric.buildActivity(ActivityUpdatePwdZ.class).setup().get();
		type(screen, R.id.oldPasswordEdit, "abc123");
		type(screen, R.id.newPasswordEdit, "new456");
		screen.findViewById(R.id.submitButton).performClick();
		waitForToast("密码修改成功, 请重新登录");
		assertEquals(LoginActivityZ.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertNull(CommonUtils.getPassword(context));
		assertFalse(CommonUtils.isLoginValid(context));

		waitFor(login("13911110004", "new456").get()::isFinishing);
	}

	@Test
	public void anExpiredSessionLogsTheUserOut() throws Exception {
		waitFor(login("13800000001", "123456").get()::isFinishing);
		// Dropping the cookies makes the server see no session, which the app takes as an expired
		// one.
		HttpFetcher.clearCookies();

		ActivityUpdatePwdZ screen = Robolectric.buildActivity(ActivityUpdatePwdZ.class).setup().get();
		// The old password is not this account's; the reply expected is the session one
		// regardless.
		type(screen, R.id.oldPasswordEdit, "abc123");
		type(screen, R.id.newPasswordEdit, "new456");
		screen.findViewById(R.id.submitButton).performClick();
		waitForToast("尚未登录，请先登录！");
		assertFalse(CommonUtils.isLoginValid(context));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void networkBackLogsInWithTheStoredAccount() throws Exception {
		CommonUtils.setPhoneNumber(context, "13800000001");
		CommonUtils.setPassword(context, "123456");
		// The receiver starts auto-login only for an account marked logged in.
		CommonUtils.markLoggedIn(context);

		new NetworkChangeReceiver().onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(started);
		assertEquals(AutoLoginService.class.getName(), started.getComponent().getClassName());

		Robolectric.buildService(AutoLoginService.class, started).create().startCommand(0, 1);
		// The JSESSIONID cookie appears once the auto-login request has been answered.
		waitFor(() -> HttpFetcher.cookieMap.containsKey("JSESSIONID"));
		assertTrue(CommonUtils.isLoginValid(context));
	}
}
