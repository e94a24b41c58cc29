package com.obnolio.dcop.activity;

import static com.obnolio.dcop.activity.ShareTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.Product;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.OrderInfoRequest;
import com.obnolio.dcop.request.api.SeekPaymentRequest;
import com.obnolio.dcop.response.ShareConfigResponse;
import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.wxapi.WXPayEntryActivity;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;
import com.talterex.pay.sdk.R;
import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.activity.PaymentModeActivity;
import com.talterex.pay.server.PayServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An order from the backend through PayActivityA, the pay SDK and WeChat to PayResultActivityA. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	private BackendServer backend;
	private PayServer payServer;
	private Context context;

	@Before
	public void setUp() throws Exception {
		backend = BackendServer.use();
		payServer = new PayServer();
		// Points the pay SDK at the local PayServer; it must be set before any pay screen reads
		// it.
		System.setProperty("dcop.pay.urlhost", payServer.url());
		context = RuntimeEnvironment.getApplication();
		HttpFetcher.clearCookies();
		// Cleared so the later waits on sessionCookie see only the new session.
		SdkConfig.sessionCookie = null;
		CommonUtils.setPhoneNumber(context, "13800000001");
		// Every test starts logged in to the stored account.
		send((c, cb) -> RequestSender.login(context, new LoginRequest("123456"), new SessionResponse(), cb));
	}

	@After
	public void tearDown() throws Exception {
		payServer.close();
	}

	private interface Call {
		void send(Context context, DownloadCallback callback);
	}

	private void send(Call call) {
		AtomicInteger status = new AtomicInteger();
		call.send(context, new DownloadCallback() {
			@Override
			public void onResult(int code, ResponseCallback response) {
				status.set(code);
			}
		});
		// The call fails unless the callback's code is 4096; 0 means no answer yet.
		assertEquals(4096, (int) await(() -> status.get() == 0 ? null : status.get()));
	}

	/** Orders 2 x 500M (goods "2") as WebShowActivity's order reply hands it on, and returns PayActivityA's next screen. */
	private Intent orderAndPay() {
		OrderResponse2 reply = new OrderResponse2();
		send((c, cb) -> RequestSender.sendOrderRequest(c, new OrderInfoRequest("2", 2L, null), reply, cb));
		// 2 x 500M is the 1000M named here, which the pay XML prices at 40.00.
		Intent order = new Intent(context, PayActivityA.class).putExtra("orderInfo", reply.getOrder())
				.putExtra("goods_tips", "1000M全国流量");
		PayActivityA pay = Robolectric.buildActivity(PayActivityA.class, order).setup().get();
		pay.findViewById(com.obnolio.dcop.R.id.pay_order_pay).performClick();
		return shadowOf(pay).getNextStartedActivity();
	}

	private static Intent answerFromWechat(Intent wechatAnswer) {
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer).setup().get();
		return await(shadowOf(entry)::getNextStartedActivity);
	}

	private static PayResultActivityA showResult(Intent result) {
		// The assert checks that the manifest resolves the result intent to PayResultActivityA;
		// the copy names the class outright for buildActivity.
		Intent resolved = new Intent(result).setClassName(RuntimeEnvironment.getApplication(), PayResultActivityA.class.getName());
		assertEquals(PayResultActivityA.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(result, 0).activityInfo.name);
		PayResultActivityA screen = Robolectric.buildActivity(PayResultActivityA.class, resolved).setup().get();
		// Waits until the balance line has been filled in.
		await(() -> screen.typeText.getText().toString().startsWith("剩余流量") ? "" : null);
		return screen;
	}

	@Test
	public void orderReachesPaymentModeWithThePayServerAddress() throws Exception {
		Intent next = orderAndPay();

		assertEquals(PaymentModeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(payServer.url(), next.getStringExtra("urlHost"));
		String xml = next.getStringExtra("advPayXml");
		assertTrue(xml, xml.contains("<Subject>1000M</Subject>") && xml.contains("<PayAmount>40.00</PayAmount>")
				&& xml.contains("<AccountCode>13800000001</AccountCode>"));
		PaymentModeActivity modes = Robolectric.buildActivity(PaymentModeActivity.class, next).setup().get();
		// A non-null sessionCookie shows the SDK's order call has been answered.
		await(() -> SdkConfig.sessionCookie);
		assertTrue(payServer.hasOrder(SdkConfig.orderId));
		assertEquals("1000M", ((TextView) modes.findViewById(R.id.mTV_subject)).getText().toString());
	}

	@Test
	public void wechatPaymentShowsUnpaidThenPaidWithTheBalanceMoved() throws Exception {
		// The payment app has to look installed for the pay button to start it.
		ShareTest.installWechat();
		PaymentModeActivity modes = Robolectric.buildActivity(PaymentModeActivity.class, orderAndPay()).setup().get();
		await(() -> SdkConfig.sessionCookie);
		String orderId = SdkConfig.orderId;
		((RadioButton) modes.findViewById(R.id.mRB_wechatpay)).performClick();
		modes.findViewById(R.id.mBtn_bottom_pay).performClick();
		Intent wechat = await(shadowOf(modes)::getNextStartedActivity);

		PayResultActivityA unpaid = showResult(answerFromWechat(wechat));
		assertEquals("支付失败", unpaid.resultStatusText.getText().toString());
		// Keeps only the digits of the balance line, e.g. "剩余流量:1234MB" gives 1234.
		long before = Long.parseLong(unpaid.typeText.getText().toString().replaceAll("\\D", ""));

		// Both servers must see the order paid before the same answer is shown again.
		payServer.markPaid(orderId);
		backend.markPaid(orderId);
		PayResultActivityA paid = showResult(answerFromWechat(wechat));
		await(() -> paid.resultStatusText.getText().toString().equals("流量购买成功") ? "" : null);
		// The balance grows by 1000 MB, the 2 x 500M ordered.
		await(() -> paid.typeText.getText().toString().equals("剩余流量:" + (before + 1000) + "MB") ? "" : null);
	}

	@Test
	public void payByAFriendSendsTheBackendsSmsText() {
		ShareConfigResponse reply = new ShareConfigResponse();
		send((c, cb) -> RequestSender.sendSeekPaymentRequest(c, new SeekPaymentRequest("2", 1L, 20f), reply, cb));
		Intent ask = new Intent(context, PayOtherActivityA.class).putExtra("sharedinfo", reply.getShareConfig())
				.putExtra("goods_price", "20.00").putExtra("goods_count", "500");
		PayOtherActivityA other = Robolectric.buildActivity(PayOtherActivityA.class, ask).setup().get();
		assertEquals("500M", ((TextView) other.findViewById(com.obnolio.dcop.R.id.pay_others_traffic)).getText().toString());

		other.findViewById(com.obnolio.dcop.R.id.pay_others_buy).performClick();
		ShadowDialog.getLatestDialog().findViewById(com.obnolio.dcop.R.id.share_sms).performClick();

		Intent sms = shadowOf(other).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(Uri.parse("smsto:"), sms.getData());
		assertTrue(sms.getStringExtra("sms_body").startsWith("我在用流量助手，流量可以转赠、发红包："));
	}

	@Test
	public void buyShowsTheBackendsPricesAndItsCountsBecomeAnOrder() {
		BuyActivityA buy = Robolectric.buildActivity(BuyActivityA.class).setup().get();
		await(() -> buy.mobilePriceText.length() > 0 ? "" : null);
		assertEquals("0.2元/M", buy.mobilePriceText.getText().toString());

		// a number too large for the count is refused, as an empty form is
		buy.mobileCountEdit.setText("99999999999");
		buy.findViewById(com.obnolio.dcop.R.id.btmobilebuy).performClick();
		assertNull(shadowOf(buy).getNextStartedActivity());
		assertEquals("请输入待购买流量数", ShadowToast.getTextOfLatestToast());

		buy.mobileCountEdit.setText("120");
		buy.findViewById(com.obnolio.dcop.R.id.btmobilebuy).performClick();

		Intent next = shadowOf(buy).getNextStartedActivity();
		assertEquals(PayActivityA.class.getName(), next.getComponent().getClassName());
		assertEquals(120L, next.getLongExtra("mcount", -1));
		// Only the mobile count was typed, so the gift count is 0; the gift price still travels.
		assertEquals(0L, next.getLongExtra("gcount", -1));
		assertEquals(0.2f, next.getFloatExtra("mprice", 0), 0);
		assertEquals(1.0f, next.getFloatExtra("gprice", 0), 0);

		// PayActivityA asks the backend for the order of those counts: the MB typed at the price shown
		PayActivityA pay = Robolectric.buildActivity(PayActivityA.class, next).setup().get();
		android.widget.TextView flow = (android.widget.TextView) pay.findViewById(com.obnolio.dcop.R.id.pay_order_flow);
		assertEquals("120M", await(() -> flow.getText().length() > 0 ? flow.getText().toString() : null));
		// 120 MB at 0.2 each is 24.00.
		assertEquals("\uffe524.00", ((TextView) pay.findViewById(com.obnolio.dcop.R.id.pay_order_money)).getText().toString());
	}

	@Test
	public void buyThroughAFriendSharesAnOrderTheFriendCanPay() throws Exception {
		BuyActivityA buy = Robolectric.buildActivity(BuyActivityA.class).setup().get();
		await(() -> buy.mobilePriceText.length() > 0 ? "" : null);
		buy.giftCountEdit.setText("30");
		buy.findViewById(com.obnolio.dcop.R.id.btgiftbuy).performClick();

		// PayOtherActivityA, handed no share info, asks seek_payment for that order's
		PayOtherActivityA other = Robolectric.buildActivity(PayOtherActivityA.class, shadowOf(buy).getNextStartedActivity()).setup().get();
		assertEquals("30M", ((TextView) other.findViewById(com.obnolio.dcop.R.id.pay_others_traffic)).getText().toString());
		// 30 MB at the gift price of 1.0 is 30.00.
		assertEquals("30.00元", ((TextView) other.findViewById(com.obnolio.dcop.R.id.pay_others_price)).getText().toString());
		// The share is retried until seek_payment's asynchronous answer puts an orderid in the SMS
		// body.
		String sms = await(() -> {
			other.findViewById(com.obnolio.dcop.R.id.pay_others_buy).performClick();
			ShadowDialog.getLatestDialog().findViewById(com.obnolio.dcop.R.id.share_sms).performClick();
			String body = shadowOf(other).getNextStartedActivity().getStringExtra("sms_body");
			return body.contains("orderid=") ? body : null;
		});

		long before = backend.flow("13800000001");
		// The order id is taken from the "orderid=" digits in the SMS body; paying it adds the 30
		// MB.
		backend.markPaid(sms.replaceAll(".*orderid=(\\d+).*", "$1"));
		assertEquals(before + 30, backend.flow("13800000001"));
	}
}
