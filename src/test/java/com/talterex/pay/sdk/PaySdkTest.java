package com.talterex.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obnolio.dcop.wxapi.WXPayEntryActivity;
import com.talterex.pay.sdk.activity.PaymentModeActivity;
import com.talterex.pay.sdk.activity.WebActivity;
import com.talterex.pay.server.PayServer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
	private static final String ORDER = "<AdvPay><BusiData><PayTypes>[1, 2, 3]</PayTypes><AccountType>1</AccountType>"
			+ "<AccountCode>13800000000</AccountCode><MerchantId>M01</MerchantId><Subject>500M</Subject>"
			+ "<OrderId>O1001</OrderId><PayAmount>10.00</PayAmount><TransactionId>T1001</TransactionId>"
			+ "<TransactionDate>20261214090000</TransactionDate><OriginId>G1001</OriginId><Version>1.0</Version>"
			+ "</BusiData></AdvPay>";

	private PayServer server;

	/**
	 * Every test must go through openOrder, which sets server; otherwise close() here has nothing
	 * to close and fails.
	 */
	@After
	public void stopServer() throws Exception {
		server.close();
	}

	private PaymentModeActivity openOrder(PayServer payServer) {
		server = payServer;
		// sessionCookie is static and outlives a test. It is cleared so that the wait below lasts
		// until this order's session is set, not one left from an earlier test.
		SdkConfig.sessionCookie = null;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentModeActivity.class)
				.putExtra("advPayXml", ORDER).putExtra("urlHost", server.url());
		PaymentModeActivity activity = Robolectric.buildActivity(PaymentModeActivity.class, intent).setup().get();
		// Any non-null value ends the wait; "" only marks that the cookie is set.
		await(() -> SdkConfig.sessionCookie != null ? "" : null);
		return activity;
	}

	/** Chooses a pay type, pays, and returns the next screen the SDK starts. */
	private static Intent pay(PaymentModeActivity activity, int payTypeId) {
		((RadioButton) activity.findViewById(payTypeId)).performClick();
		activity.findViewById(R.id.mBtn_bottom_pay).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// getNextStartedActivity gives null until the SDK starts a screen, so this polls until one
		// is started.
		return await(shadow::getNextStartedActivity);
	}

	/** WeChat's answer reaches the app's WXPayEntryActivity; returns the result handed on to the app. */
	private static String answerFromWechat(Intent wechatAnswer) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer).setup().get();
		Intent result = await(shadowOf(entry)::getNextStartedActivity);
		assertEquals("com.talterex.pay.NotificationActivity", result.getAction());
		return result.getStringExtra("result_response");
	}

	private static void installWechat() {
		PackageInfo wechat = new PackageInfo();
		// WXAPIFactory counts WeChat as installed only when this package is known, and only then
		// does sendReq start WXPayEntryActivity.
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	/**
	 * Polls until value gives non-null, for at most 10 s, and fails the test on timeout or
	 * interrupt.
	 */
	private static <T> T await(Supplier<T> value) {
		long end = System.currentTimeMillis() + 10000;
		T v;
		while ((v = value.get()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs the work posted to the main thread, such as UI updates after a server reply,
			// which would otherwise never run in the test.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// Gives background threads, such as the pay server's replies, time to move on
				// between tries.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return v;
	}

	@Test
	public void orderShowsItsAccountSubjectFeeAndPayTypes() throws Exception {
		PaymentModeActivity activity = openOrder(new PayServer());

		assertTrue(server.hasOrder("O1001"));
		assertEquals("个人账户", ((TextView) activity.findViewById(R.id.mTV_account_type)).getText().toString());
		assertEquals("500M", ((TextView) activity.findViewById(R.id.mTV_subject)).getText().toString());
		assertEquals("\uffe510.00", ((TextView) activity.findViewById(R.id.mTV_totalfee)).getText().toString());
		RadioGroup payTypes = activity.findViewById(R.id.mRG_paytype);
		assertEquals(3, payTypes.getChildCount());
		assertEquals(R.id.mRB_wechatpay, payTypes.getChildAt(0).getId());
		assertEquals(activity.getString(R.string.paymode_alipay), ((RadioButton) payTypes.getChildAt(1)).getText());
		assertEquals(R.id.mRB_cmpay, payTypes.getChildAt(2).getId());
	}

	@Test
	public void alipayReportsTheOrderUnpaidToTheResultScreen() throws Exception {
		Intent result = pay(openOrder(new PayServer()), R.id.mRB_alipay);

		assertEquals("com.talterex.pay.NotificationActivity", result.getAction());
		assertTrue(result.getStringExtra("result_response").contains("<ReturnCode>6001</ReturnCode>"));
	}

	@Test
	public void webPayOpensThePayServersPageInWebActivity() throws Exception {
		Intent page = pay(openOrder(new PayServer()), R.id.mRB_cmpay);
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.url() + PayServer.PATH + "/pay-page.html?pay_type=cmpay", page.getStringExtra("url"));

		WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
		assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
	}

	@Test
	public void wechatPaymentShowsUnpaidUntilTheServerHasItPaid() throws Exception {
		installWechat();
		Intent wechat = pay(openOrder(new PayServer()), R.id.mRB_wechatpay);
		assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());

		// The same WeChat intent is answered twice. The result follows the server's order state:
		// unpaid first, and paid once markPaid has run.
		String unpaid = answerFromWechat(wechat);
		assertTrue(unpaid, unpaid.contains("<Status>2</Status>") && unpaid.contains("<ReturnCode>0002</ReturnCode>"));
		assertTrue(unpaid.contains("<OrderId>O1001</OrderId>") && unpaid.contains("<OriginId>G1001</OriginId>"));

		server.markPaid("O1001");
		String paid = answerFromWechat(wechat);
		assertTrue(paid, paid.contains("<ReturnCode>0000</ReturnCode>") && paid.contains("<PayAmount>10.00</PayAmount>"));
	}

	@Test
	public void paidAnswerWithABadSignatureIsRefused() throws Exception {
		installWechat();
		// The server signs with a key the app does not use, so its paid answer fails the signature
		// check and the result is 0020, not 0000.
		Intent wechat = pay(openOrder(new PayServer("ANOTHER_KEY")), R.id.mRB_wechatpay);
		server.markPaid("O1001");

		String result = answerFromWechat(wechat);
		assertTrue(result, result.contains("<ReturnCode>0020</ReturnCode>") && !result.contains("0000"));
	}

	@Test
	public void wechatPayWithoutWechatInstalledOffersTheDownload() throws Exception {
		PaymentModeActivity activity = openOrder(new PayServer());
		((RadioButton) activity.findViewById(R.id.mRB_wechatpay)).performClick();
		activity.findViewById(R.id.mBtn_bottom_pay).performClick();

		// The latest dialog may be the progress dialog shown while paying. Returning null for it
		// keeps the wait going until the download prompt appears.
		AlertDialog prompt = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog ? null
				: ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.please_download_wechat_app), shadowOf(prompt).getMessage().toString());
	}
}
