package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.request.api.DonateFlowRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.RegisterRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.view.InputSelectHintViewZ;
import com.obnolio.dcop.view.lists.PresentRecordView;
import com.obnolio.dcop.view.lists.SendFlowRecordView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gift screen, its records and this month's recipients against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftFlowTest {
	/**
	 * THIRD is registered in the first test; register() leaves an existing account as it is.
	 */
	private static final String GIVER = "13800000001", FRIEND = "13800000002", THIRD = "13800000019";

	private BackendServer server;
	private Context context;
	/**
	 * Kept for give(), which reads the SMS code issued to the logged-in number.
	 */
	private String phone;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
	}

	private void login(String phone, String password) throws Exception {
		HttpFetcher.clearCookies();
		CommonUtils.setPhoneNumber(context, phone);
		this.phone = phone;
		SessionResponse session = new SessionResponse();
		Done done = new Done();
		RequestSender.login(context, new LoginRequest(password), session, done);
		done.await();
		assertTrue(session.isSuccess());
	}

	/** A new account (the third friend), registered with an SMS code; already registered stays as it is. */
	private void register(String phone) throws Exception {
		CommonUtils.setPhoneNumber(context, phone);
		Done sent = new Done(), done = new Done();
		RequestSender.sendSmsCode(context, new SendSmsCodeRequest(1), new BlankResponseC(), sent);
		sent.await();
		// The register answer is not checked, so a number registered before does not fail the
		// test.
		RequestSender.send102(context, new RegisterRequest(server.smsCode(phone), "abc123"), new BlankResponseC(), done);
		done.await();
	}

	/** A gift made through RequestSender (the screen's own request), with a pay password or else an SMS code. */
	private void give(long total, String payPassword, String... to) throws Exception {
		// An empty pay password means the SMS code way; otherwise the code stays empty.
		String code = "";
		if (payPassword.isEmpty()) {
			Done sent = new Done();
			RequestSender.sendSmsCode(context, new SendSmsCodeRequest(5), new BlankResponseC(), sent);
			sent.await();
			code = server.smsCode(phone);
		}
		KeyValue[] candidates = new KeyValue[to.length];
		for (int i = 0; i < to.length; i++)
			candidates[i] = new KeyValue("", to[i]);
		FlowInfo info = new FlowInfo();
		Done done = new Done();
		RequestSender.presentFlow(context, new DonateFlowRequest(total, "", Arrays.asList(candidates), code, payPassword), info, done);
		done.await();
		assertTrue(info.getErrormsg(), info.isSuccess());
	}

	private ActivityPresentFlowZ openGiftScreen() {
		ActivityPresentFlowZ screen = Robolectric.buildActivity(ActivityPresentFlowZ.class).setup().get();
		// limit stays -1 until the balance has answered.
		waitFor(() -> screen.limit != -1);
		return screen;
	}

	private static InputSelectHintViewZ row(ActivityPresentFlowZ screen, int i) {
		return (InputSelectHintViewZ) screen.recipientContainer.getChildAt(i);
	}

	private static void fill(ActivityPresentFlowZ screen, String amount, String... phones) {
		// Each filled row adds a new empty one (657), so rows must be filled in order for row i to
		// exist.
		for (int i = 0; i < phones.length; i++)
			row(screen, i).setInputText(phones[i]);
		((android.widget.EditText) screen.findViewById(R.id.phone_num)).setText(amount);
	}

	private static void confirm(ActivityPresentFlowZ screen) {
		screen.findViewById(R.id.same_check).performClick();
		// If no popup opened, the failure shows the last toast, which tells why.
		assertNotNull(ShadowToast.getTextOfLatestToast(), screen.recipientPopup);
		assertTrue(screen.recipientPopup.isShowing());
		screen.recipientPopup.getContentView().findViewById(R.id.recipient_confirm).performClick();
	}

	@Test
	public void giftWithPayPasswordMovesFlowToBothFriendsAndOpensTheSuccessScreen() throws Exception {
		register(THIRD);
		login(GIVER, "123456");
		long giver = server.flow(GIVER), friend = server.flow(FRIEND), third = server.flow(THIRD);
		ActivityPresentFlowZ screen = openGiftScreen();
		// The pay-password check answers without any tap.
		waitFor(() -> screen.hintLayout.getVisibility() == View.GONE); // a pay password is set (the check answers on its own)
		// the pay password way: its input shows, the link to set one and the SMS code way do not
		assertTrue(screen.payPasswordInput.isShown());
		assertFalse(screen.findViewById(R.id.set_pay_pwd).isShown() || screen.verifyCodeInput.isShown());

		fill(screen, "20", FRIEND, THIRD);
		// Two numbers plus the empty row added after the last one.
		assertEquals(3, screen.recipientContainer.getChildCount()); // a new empty row after each number
		screen.payPasswordInput.setText("654321");
		confirm(screen);

		waitFor(screen::isFinishing);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityPresentSendSuccessZ.class.getName(), next.getComponent().getClassName());
		ActivityPresentSendSuccessZ success = Robolectric.buildActivity(ActivityPresentSendSuccessZ.class, next).setup().get();
		assertEquals(View.VISIBLE, success.findViewById(R.id.share_button).getVisibility());
		// The amount is per recipient: 20 to each of two friends costs the giver 40.
		assertEquals(giver - 40, server.flow(GIVER));
		assertEquals(friend + 20, server.flow(FRIEND));
		assertEquals(third + 20, server.flow(THIRD));
	}

	@Test
	public void giftWithAnSmsCodeWhenNoPayPasswordIsSet() throws Exception {
		login(FRIEND, "abcdef");
		long giver = server.flow(FRIEND), friend = server.flow(GIVER);
		ActivityPresentFlowZ screen = openGiftScreen();
		waitFor(() -> screen.hintLayout.getVisibility() == View.VISIBLE); // no pay password: the hint to set one

		assertTrue(screen.findViewById(R.id.set_pay_pwd).isShown());
		screen.findViewById(R.id.tab_gift_text).performClick();
		assertTrue(screen.verifyCodeInput.isShown() && screen.getVerifyCodeButton.isShown());
		assertFalse(screen.payPasswordInput.isShown());
		fill(screen, "5", GIVER);
		screen.getVerifyCodeButton.performClick();
		// Waits for both the issued code and the toast, so the code read at 686 exists.
		waitFor(() -> server.smsCode(FRIEND) != null && "短信验证码已下发！".equals(ShadowToast.getTextOfLatestToast()));
		// The button stays unclickable while its countdown runs.
		assertFalse(screen.getVerifyCodeButton.isClickable());
		screen.verifyCodeInput.setText(server.smsCode(FRIEND));
		confirm(screen);

		waitFor(screen::isFinishing);
		assertEquals(giver - 5, server.flow(FRIEND));
		assertEquals(friend + 5, server.flow(GIVER));
	}

	@Test
	public void recordsOfSentAndReceivedGiftsLoadPageByPage() throws Exception {
		login(FRIEND, "abcdef");
		// FRIEND has no pay password, so this gift goes the SMS code way.
		give(1, "", GIVER); // one received by the giver
		login(GIVER, "123456");
		// Eleven gifts: one more than the first page's 10 rows, so onLoadMore has one to fetch.
		for (int i = 0; i < 11; i++)
			give(1, "654321", FRIEND);
		ActivityPresentRecordZ records = Robolectric.buildActivity(ActivityPresentRecordZ.class).setup().get();
		waitFor(() -> records.pager.getChildCount() == 2);

		PresentRecordView received = (PresentRecordView) records.pageList.get(0);
		ListView receivedList = listOf(received);
		waitFor(() -> receivedList.getAdapter() != null && count(receivedList) > 0);
		assertEquals(FRIEND, phoneAt(receivedList, 0));
		// A pull-down refresh stores present2me_lasttime.
		received.onRefresh(); // pulled down: the refresh time is kept
		assertNotNull(CommonUtils.getSessionValue(context, "present2me_lasttime"));

		// Both tabs need a height to be tapped at all.
		assertTrue(records.sendTab.getHeight() > 0 && records.receiveTab.getHeight() > 0); // the tabs can be tapped
		records.findViewById(R.id.redpacket_Layout).performClick(); // the sent page
		SendFlowRecordView sent = (SendFlowRecordView) records.pageList.get(1);
		ListView sentList = listOf(sent);
		waitFor(() -> sentList.getAdapter() != null && count(sentList) == 10);
		sent.onLoadMore();
		waitFor(() -> count(sentList) >= 11);
		// Row 10 is the 11th gift, the one from the second page.
		assertEquals(FRIEND, phoneAt(sentList, 10));
	}

	/**
	 * Both page classes keep their list in a private field named listView; renaming it breaks
	 * these tests.
	 */
	private static ListView listOf(Object page) throws Exception {
		java.lang.reflect.Field field = page.getClass().getDeclaredField("listView");
		field.setAccessible(true);
		return (ListView) field.get(page);
	}

	private static int count(ListView list) {
		// The adapter counts header and footer views too; only data rows are counted.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String phoneAt(ListView list, int row) {
		// Data rows start after the headers; amount_detail shows the number.
		return ((android.widget.TextView) list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list)
				.findViewById(R.id.amount_detail)).getText().toString();
	}

	@Test
	public void overFiveThisMonthShowsTheTipAndAPickFromThisMonthReturnsToTheGiftScreen() throws Exception {
		login(FRIEND, "abcdef");
		for (String to : new String[] {GIVER, "13900000001", "13900000002", "13900000003", "13900000004"})
			give(1, "", to);
		ActivityPresentFlowZ screen = openGiftScreen();
		// Five different recipients this month.
		waitFor(() -> "本月已赠5人".equals(screen.viewMonthlyButton.getText().toString()));

		// A sixth new number opens the tip and clears the input.
		row(screen, 0).setInputText("13900000009");
		assertTrue(screen.tipAlert.isShowing());
		assertEquals("", row(screen, 0).getInputText());

		View pickButton = screen.tipAlert.findViewById(R.id.right_button);
		// An unspecified measure gives a nonzero height only if the button has content to show.
		pickButton.measure(0, 0);
		assertTrue(pickButton.getMeasuredHeight() > 0); // it can be tapped
		pickButton.performClick(); // pick one of this month's
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		ActivityPreRecordInMonthZ month = Robolectric.buildActivity(ActivityPreRecordInMonthZ.class, pick).setup().get();
		assertEquals(5, month.sentMembers.size());
		// The first member's number is read through getFilePath.
		String phone = ((com.obnolio.dcop.model.DownloadInfo) month.sentMembers.get(0)).getFilePath();
		// The test expects position 1 to give entry 0 of sentMembers.
		month.memberList.performItemClick(null, 1, 1);
		assertTrue(month.isFinishing());
		// Screens built separately do not pass results to each other; the result is handed back by
		// hand.
		shadowOf(screen).receiveResult(pick, shadowOf(month).getResultCode(), shadowOf(month).getResultIntent());

		assertEquals(125, shadowOf(month).getResultCode());
		assertTrue(screen.recordsChanged);
		assertEquals(phone, row(screen, 0).getInputText());
	}

	@Test
	public void aGiftPastTheBalanceOrWithAWrongPayPasswordIsRefused() throws Exception {
		login(GIVER, "123456");
		long giver = server.flow(GIVER), friend = server.flow(FRIEND);
		ActivityPresentFlowZ screen = openGiftScreen();

		// One more than the limit, so the balance is short; the toast shows on input.
		fill(screen, String.valueOf(screen.limit + 1), FRIEND);
		assertEquals("剩余流量不足，请购买！", ShadowToast.getTextOfLatestToast());
		screen.payPasswordInput.setText("654321");
		screen.findViewById(R.id.same_check).performClick();
		// The buy-flow dialog opens instead of a request.
		assertTrue(screen.dialog.isShowing()); // not enough flow: the buy-flow dialog, nothing sent
		screen.dialog.findViewById(R.id.balance_cancel).performClick();
		assertFalse(screen.dialog.isShowing());

		((android.widget.EditText) screen.findViewById(R.id.phone_num)).setText("1");
		screen.payPasswordInput.setText("111111");
		confirm(screen);
		waitFor(() -> "支付密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong pay password clears the input.
		assertEquals("", screen.payPasswordInput.getText().toString());
		assertFalse(screen.isFinishing());
		assertEquals(giver, server.flow(GIVER));
		assertEquals(friend, server.flow(FRIEND));
	}

	/** Runs the main looper until the condition holds (the requests answer on other threads). */
	private static void waitFor(BooleanSupplier condition) {
		// Allows 60 s. The looper is idled before each check, so posted work runs before the
		// condition is read.
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static final class Done implements DownloadCallback {
		/**
		 * Single use: after the first answer, every later await returns at once.
		 */
		final CountDownLatch latch = new CountDownLatch(1);

		@Override
		public void onResult(int status, ResponseCallback response) {
			latch.countDown();
		}

		void await() throws InterruptedException {
			// Fails if no answer comes within 60 s.
			assertTrue("no answer", latch.await(60, TimeUnit.SECONDS));
		}
	}
}
