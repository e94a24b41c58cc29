package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.Attachment;
import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.model.NamedCount;
import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.request.api.DonateFlowRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.RechargeToPhoneRequest;
import com.obnolio.dcop.response.BalanceResponse;
import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My flow, the bill history and a bill's detail, and the recharge to phone, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFlowAndRechargeTest {
	private static final String WITH_PAY_PASSWORD = "13800000001";
	private static final String WITHOUT_PAY_PASSWORD = "13800000002";
	private static final String WITH_PACKETS = "13800000003";

	private BackendServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		// Cookies hold the login session, so one left by an earlier test would carry over into
		// this one.
		HttpFetcher.clearCookies();
	}

	private void login(String phone, String password) throws Exception {
		// Cleared again because one test logs in twice, as the giver and then as the receiver, and
		// the second session must replace the first.
		HttpFetcher.clearCookies();
		// LoginRequest carries only the password, so the number to log in is taken from the stored
		// phone number.
		CommonUtils.setPhoneNumber(context, phone);
		final CountDownLatch done = new CountDownLatch(1);
		SessionResponse response = new SessionResponse();
		RequestSender.login(context, new LoginRequest(password), response, new DownloadCallback() {
			@Override
			public void onResult(int status, ResponseCallback r) {
				done.countDown();
			}
		});
		// The 20-second cap makes a request that never answers fail the test instead of hanging
		// it.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Every later step needs this session, so a refused login stops the test here.
		assertTrue(response.isSuccess());
	}

	/** Sends one of the app's requests through RequestSender and waits for its answer. */
	private static void send(Consumer<DownloadCallback> request) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		// Any status counts as an answer; the latch only records that the callback ran.
		request.accept((status, r) -> done.countDown());
		assertTrue(done.await(20, TimeUnit.SECONDS));
	}

	/** Runs the main looper until the app's request threads have brought the condition about. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before each round, so a condition that already holds costs no
		// looper run. The cap is 20 s, checked every 20 ms.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Answers from request threads are posted to the main looper, and they take effect
			// only when the test idles it.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper for a while (for an answer that changes nothing visible). */
	private static void settle() throws InterruptedException {
		// 50 rounds of 20 ms is about one second. An answer arriving later than that goes
		// unnoticed.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static ListAdapter rows(XListView list) {
		ListAdapter adapter = list.getAdapter();
		// XListView wraps its adapter once it has a header or footer. The wrapped adapter's
		// positions count data rows only.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private static int count(XListView list) {
		// The adapter is null until the first page arrives; counting 0 keeps waitFor polling.
		return list.getAdapter() == null ? 0 : rows(list).getCount();
	}

	private static List<NamedCount> filters(ActivityMyFlowZ screen) {
		// Read by reflection; the field stays null until the filter list has arrived.
		return ReflectionHelpers.getField(screen, "filterItems");
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String amount(XListView list, int row) {
		// A fresh row view is built for the position, so rows that are not laid out on screen can
		// still be read.
		return ((TextView) rows(list).getView(row, null, list).findViewById(R.id.amountView)).getText().toString();
	}

	@Test
	public void myFlowShowsBalanceFilterAndTheAvailableFlowPageByPage() throws Exception {
		login(WITH_PACKETS, "123456");
		ActivityMyFlowZ screen = Robolectric.buildActivity(ActivityMyFlowZ.class).setup().get();
		XListView list = (XListView) screen.findViewById(R.id.list);

		String balance = CommonUtils.formatSize(server.flow(WITH_PACKETS));
		// The first page, the filter list and the header balance arrive separately. The balance
		// must match CommonUtils.formatSize of the server's figure.
		waitFor(() -> count(list) == 20 && filters(screen) != null && balance.equals(screen.headerText.getText().toString()));
		assertEquals(20L, ((Attachment) rows(list).getItem(0)).getSize());
		// the filter button can be tapped and opens the type popup; the banner leaves the list most of the screen
		View filter = screen.findViewById(R.id.type);
		assertTrue(filter.getHeight() > 0);
		filter.performClick();
		assertTrue(ReflectionHelpers.<PopupWindow>getField(screen, "popupWindow").isShowing());
		assertTrue(list.getHeight() > screen.findViewById(R.id.banner_layout).getHeight());
		// a full page: the next one starts after the 20th entry and ends the list
		screen.onLoadMore();
		waitFor(() -> count(list) == 25);
		assertEquals("2027-01-31", ((Attachment) rows(list).getItem(24)).getName());

		// the filter "下月到期" reloads from the first entry with that type only
		assertEquals("下月到期", filters(screen).get(2).getName());
		// The parent and view are passed as null, so the screen must act on the position alone.
		// Position 2 is the filter checked above.
		screen.onItemClick(null, null, 2, 2);
		waitFor(() -> count(list) == 4);
		assertEquals("2027-01-31", ((Attachment) rows(list).getItem(0)).getName());

		screen.findViewById(R.id.usage_flow).performClick();
		Intent bills = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityFlowDetailZ.class.getName(), bills.getComponent().getClassName());
		assertEquals(0, bills.getIntExtra("haslocalaccount", -1));
	}

	@Test
	public void billHistoryShowsAllAndLocalAndABillOpensItsDetail() throws Exception {
		// a gift received, then 22 recharges: more than a page of bills
		login(WITH_PACKETS, "123456");
		// 15 is given from WITH_PACKETS to WITH_PAY_PASSWORD before the recharges, so it is the
		// oldest of the 23 bills.
		send(done -> RequestSender.presentFlow(context, new DonateFlowRequest(15L, "",
				Arrays.asList(new KeyValue("", WITH_PAY_PASSWORD)), "", "654321"), new FlowInfo(), done));
		login(WITH_PAY_PASSWORD, "123456");
		// 21 recharges of 1 and then one of 30. Newest first, page one holds the 30 and 19 of the
		// 1s, and the gift sits at index 22 on page two.
		for (int i = 0; i < 21; i++)
			send(done -> RequestSender.rechargeToPhone(context, new RechargeToPhoneRequest(1, "", "654321"), new BalanceResponse(), done));
		send(done -> RequestSender.rechargeToPhone(context, new RechargeToPhoneRequest(30, "", "654321"), new BalanceResponse(), done));

		Intent open = new Intent(context, ActivityFlowDetailZ.class).putExtra("haslocalaccount", 1);
		ActivityFlowDetailZ screen = Robolectric.buildActivity(ActivityFlowDetailZ.class, open).setup().get();
		XListView list = (XListView) screen.findViewById(R.id.billList);
		waitFor(() -> count(list) == 20);
		UserInfo newest = (UserInfo) rows(list).getItem(0);
		assertEquals("充入手机", newest.getAvatarUrl());
		assertEquals("-30", amount(list, 0));
		// a full page leaves load-more on: the footer loads the next page, which holds the gift
		ListAdapter all = list.getAdapter();
		// The last position of the full adapter is the footer, and clicking it asks for the next
		// page.
		all.getView(all.getCount() - 1, null, list).performClick();
		waitFor(() -> count(list) > 22);
		assertEquals("收到" + WITH_PACKETS + "的转赠", ((UserInfo) rows(list).getItem(22)).getAvatarUrl());
		assertEquals("+15", amount(list, 22));

		// the local tab asks again with isnational 1: the stand-in holds no local bill
		screen.findViewById(R.id.local).performClick();
		// The tab switches at once on the click. Its answer arrives later, hence settle() before
		// the count.
		assertEquals(1, screen.flowType);
		settle();
		// Counted on items because the empty local answer may leave the adapter as it was.
		assertEquals(0, screen.items.size());

		// back on all, paging starts again although the empty local tab ended it
		screen.findViewById(R.id.all).performClick();
		waitFor(() -> count(list) == 20);
		all.getView(all.getCount() - 1, null, list).performClick();
		waitFor(() -> count(list) > 20);
		waitFor(() -> count(list) > 22);
		View row = rows(list).getView(22, null, list);
		// The list position is 23 because the list's header comes first; the wrapped adapter's
		// index is 22.
		list.performItemClick(row, 23, 22); // the gift received
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(AccountDetailActivityZ.class.getName(), detail.getComponent().getClassName());

		AccountDetailActivityZ detailScreen = Robolectric.buildActivity(AccountDetailActivityZ.class, detail).setup().get();
		assertEquals("收到" + WITH_PACKETS + "的转赠", text(detailScreen, R.id.bill_title));
		assertEquals("+15", text(detailScreen, R.id.bill_amount));
		// This screen shows the raw MB figure with "M" appended, not the formatSize text.
		String surplus = server.flow(WITH_PAY_PASSWORD) + "M";
		waitFor(() -> surplus.equals(detailScreen.rightLabel.getText().toString()));
		assertEquals("全网流量", detailScreen.leftLabel.getText().toString());
		assertEquals(1, detailScreen.listView.getAdapter().getCount()); // the giver
		View giver = detailScreen.listView.getAdapter().getView(0, null, detailScreen.listView);
		assertEquals(WITH_PACKETS, ((TextView) giver.findViewById(R.id.accountNum)).getText().toString());
	}

	private InputPhoneActivityH openRecharge(String phone, String password) throws Exception {
		login(phone, password);
		String balance = CommonUtils.formatSize(server.flow(phone));
		InputPhoneActivityH screen = Robolectric.buildActivity(InputPhoneActivityH.class).setup().get();
		// The screen is usable once the four amount choices and the formatted balance have both
		// arrived.
		waitFor(() -> screen.amountItems.size() == 4 && balance.equals(screen.balanceView.getText().toString()));
		return screen;
	}

	private static void pick(InputPhoneActivityH screen, int position) {
		GridView grid = (GridView) screen.findViewById(R.id.grid_amount_a);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	@Test
	public void rechargeWithThePayPasswordMovesTheBalanceAndOpensTheSuccessScreen() throws Exception {
		InputPhoneActivityH screen = openRecharge(WITH_PAY_PASSWORD, "123456");
		long before = server.flow(WITH_PAY_PASSWORD);
		// noticeLayout is hidden only after the pay password check answers.
		waitFor(() -> screen.noticeLayout.getVisibility() == View.GONE); // it has a pay password
		// the pay password way: its input shows, the link to set one and the SMS code way do not
		assertTrue(screen.payPasswordInput.isShown());
		assertFalse(screen.findViewById(R.id.link_pay_password_a).isShown() || screen.smsCodeInput.isShown());

		pick(screen, 0);
		// The first grid choice is 30, which is the amount taken off below.
		assertEquals(30, screen.selectedAmount);
		screen.payPasswordInput.setText("654321");
		screen.confirmButton.performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

		Intent success = shadowOf(screen).getNextStartedActivity();
		assertEquals(InputPhoneSuccessActivityL.class.getName(), success.getComponent().getClassName());
		assertEquals(before - 30, server.flow(WITH_PAY_PASSWORD));
		// Re-enabling the button is posted after the answer, so the looper must run once more.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.confirmButton.isEnabled()); // and can recharge again

		InputPhoneSuccessActivityL done = Robolectric.buildActivity(InputPhoneSuccessActivityL.class, success).setup().get();
		// The success screen shows this toast when it is created.
		assertEquals("您的充值申请已提交，请于24小时内关注您的短信进行查询。", ShadowToast.getTextOfLatestToast());
		done.findViewById(R.id.jump_to_queryRecord).performClick();
		assertTrue(done.isFinishing());
	}

	@Test
	public void rechargeWithAnSmsCode() throws Exception {
		InputPhoneActivityH screen = openRecharge(WITHOUT_PAY_PASSWORD, "abcdef");
		long before = server.flow(WITHOUT_PAY_PASSWORD);
		assertEquals(View.VISIBLE, screen.noticeLayout.getVisibility());

		assertTrue(screen.findViewById(R.id.link_pay_password_a).isShown());
		screen.findViewById(R.id.text_tab_flow_a).performClick();
		assertTrue(screen.smsCodeInput.isShown() && screen.sendCodeButton.isShown());
		assertFalse(screen.payPasswordInput.isShown());
		pick(screen, 0);
		screen.sendCodeButton.performClick();
		waitFor(() -> "短信验证码已下发".equals(ShadowToast.getTextOfLatestToast()));
		// The code button stays unclickable while its countdown runs.
		assertFalse(screen.sendCodeButton.isClickable());
		// the countdown's end lets the user ask for a new code
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(screen.sendCodeButton.isClickable());
		// The code the server sent to this number, which the test reads back from it.
		String code = server.smsCode(WITHOUT_PAY_PASSWORD);
		screen.smsCodeInput.setText(code);
		screen.confirmButton.performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

		assertEquals(InputPhoneSuccessActivityL.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(before - 30, server.flow(WITHOUT_PAY_PASSWORD));
	}

	@Test
	public void rechargeIsRefusedForAWrongPayPasswordAndPastTheBalance() throws Exception {
		InputPhoneActivityH screen = openRecharge(WITH_PAY_PASSWORD, "123456");
		long before = server.flow(WITH_PAY_PASSWORD);

		pick(screen, 0);
		((EditText) screen.findViewById(R.id.input_pay_password_a)).setText("111111");
		screen.confirmButton.performClick();
		waitFor(() -> "支付密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		// 203 is the result code the screen keeps for a wrong pay password.
		assertEquals("203", screen.resultCode);
		assertTrue(screen.confirmButton.isEnabled()); // the user can try again
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(before, server.flow(WITH_PAY_PASSWORD));

		// an amount past the balance is refused on the screen, before any request
		InputPhoneActivityH poorer = openRecharge(WITHOUT_PAY_PASSWORD, "abcdef");
		long balance = server.flow(WITHOUT_PAY_PASSWORD);
		// Choice 3 must exceed the balance, or the refusal below would not happen.
		assertTrue(balance < 500);
		pick(poorer, 3);
		// A password is typed, so the refusal can only come from the amount check.
		poorer.payPasswordInput.setText("123456");
		poorer.confirmButton.performClick();
		assertEquals("所选充入值大于可用流量，请重新选择", ShadowToast.getTextOfLatestToast());
		// Any request sent by mistake gets time to land, so an unchanged balance shows that none
		// was sent.
		settle();
		assertEquals(balance, server.flow(WITHOUT_PAY_PASSWORD));
	}

	@Test
	public void balanceShowsWhenThePayPasswordIsKnownToBeSet() throws Exception {
		// Set before the screen opens, so it starts with the pay password already marked as set.
		CommonUtils.setPhoneNumber(context, WITH_PAY_PASSWORD);
		PrefsUtil.setUserFlag(context, true);
		// the balance arrives (openRecharge waits for it) though no loading dialog was shown
		InputPhoneActivityH screen = openRecharge(WITH_PAY_PASSWORD, "123456");

		assertEquals(View.GONE, screen.noticeLayout.getVisibility());
		assertFalse(screen.isFinishing());
	}
}
