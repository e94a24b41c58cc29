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
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.DonatedRedPacketsRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.RedPacketGrantRequest;
import com.obnolio.dcop.response.FlowInfoResponse;
import com.obnolio.dcop.response.RedPacketListResponse2;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The red packet screens against the backend stand-in: send, my packets, details, who grabbed them. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {
	private static final String SENDER = "13800000001";
	private static final String GRABBER = "13800000002";

	private BackendServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// Kept to read flow balances and SMS codes and to grab packets directly, bypassing the
		// screens.
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		HttpFetcher.clearCookies();
		FileUtils.initDirs(); // as AppEntry does at start: the avatar rows cache their images there
	}

	/** Runs the main looper until the condition holds (the requests answer on worker threads). */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The sleep sits in the update clause, so the condition is checked before the first idle.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void login(String phone, String password) throws Exception {
		CommonUtils.setPhoneNumber(context, phone);
		SessionResponse session = new SessionResponse();
		// 0 means no callback yet. A callback with status 0 would never end the wait, so it would
		// time out after 20 s.
		int[] status = new int[1];
		// Cookies are not cleared here, so a second login needs the caller to clear them first.
		RequestSender.login(context, new LoginRequest(password), session, (code, response) -> status[0] = code);
		waitFor(() -> status[0] != 0);
		assertTrue(session.isSuccess());
	}

	/** A packet sent through the stand-in's grant interface with the pay password; its pid. */
	private int grant(int count, int flow, int type) throws Exception {
		int[] status = new int[1];
		FlowInfoResponse granted = new FlowInfoResponse();
		// Flow is the total split over count, so 2 packets of 30 give 15 per grab. "654321" is the
		// sender's pay password.
		RequestSender.grantRedPacket(context, new RedPacketGrantRequest(count, flow, "恭喜发财", "", type, "654321"), granted,
				(code, response) -> status[0] = code);
		waitFor(() -> status[0] != 0);
		assertTrue(granted.isSuccess());
		// Assumes nothing else was sent between the grant and this read.
		return newestPid();
	}

	/** The pid of the newest packet the logged-in number sent. */
	private int newestPid() throws Exception {
		int[] status = new int[1];
		RedPacketListResponse2 sent = new RedPacketListResponse2();
		RequestSender.getDonatedRedPackets(context, new DonatedRedPacketsRequest(1), sent, (code, response) -> status[0] = code);
		waitFor(() -> status[0] != 0);
		// The pid is read through getFlag of the first entry on page 1. An empty list throws here.
		return sent.getRedPackets().get(0).getFlag();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The send screen once its balance query has answered (a packet is paid from the national flow). */
	private SendRedPacketActivityL sendScreen() throws Exception {
		SendRedPacketActivityL screen = Robolectric.buildActivity(SendRedPacketActivityL.class).setup().get();
		// A surplus of zero would never pass this wait.
		waitFor(() -> screen.surplusTotal > 0);
		return screen;
	}

	private static Intent nextStarted(android.app.Activity screen) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so a later call will not see it
		// again.
		waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The page list of the my-packets screen whose rows the named adapter makes, once it has rows. */
	private static ListView page(ActivityMyHongBaoZ screen, String adapter) throws InterruptedException {
		ListView[] found = new ListView[1];
		waitFor(() -> {
			for (int i = 0; i < screen.pager.getChildCount(); i++) {
				ListView list = screen.pager.getChildAt(i).findViewById(R.id.hongbao_listView);
				// The adapter stays null until data arrives. Once set, it is wrapped for the
				// header and footer, and the cast relies on that.
				ListAdapter rows = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
				// The loop does not stop at a match, so when several pages match, the last one
				// wins.
				if (rows != null && rows.getClass().getSimpleName().equals(adapter))
					found[0] = list;
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static ListAdapter rows(ListView list) {
		// Unwrapped, so counts and positions leave out the header and footer.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void sendingWithThePayPasswordMovesFlowAndOpensTheResult() throws Exception {
		login(SENDER, "123456");
		long balance = server.flow(SENDER);
		SendRedPacketActivityL screen = sendScreen();
		// the pay password way: its input shows, the link to set one and the SMS code way do not
		waitFor(() -> screen.loginTipLayout.getVisibility() == View.GONE);
		assertTrue(screen.findViewById(R.id.paypwdinput).isShown());
		assertFalse(screen.findViewById(R.id.go_to_login).isShown() || screen.findViewById(R.id.paycode).isShown());
		type(screen, R.id.ownphoneinput, "2");
		type(screen, R.id.moneyinput, "10");
		// 2 packets of 10 MB show a total of 20MB.
		assertEquals("20MB", ((TextView) screen.findViewById(R.id.send_amount)).getText().toString());
		type(screen, R.id.paypwdinput, "654321");
		screen.findViewById(R.id.submit_button).performClick();

		Intent result = nextStarted(screen);
		assertEquals(ShowSentRedPacketResultActivityL.class.getName(), result.getComponent().getClassName());
		assertEquals(balance - 20, server.flow(SENDER));
		assertTrue(result.getStringExtra("wechattofriendurl").endsWith("&pid=" + newestPid())); // the link names the packet
		ShowSentRedPacketResultActivityL shown = Robolectric.buildActivity(ShowSentRedPacketResultActivityL.class, result).setup().get();
		assertEquals("20MB", ((TextView) shown.findViewById(R.id.act_show_redpacket_result_sent_amount)).getText().toString());
		assertEquals(CommonUtils.formatSize(balance - 20),
				((TextView) shown.findViewById(R.id.act_show_redpacket_result_surplus_amount)).getText().toString());
	}

	@Test
	public void moreThanTheBalanceOrAWrongSmsCodeIsRefused() throws Exception {
		login(SENDER, "123456");
		long balance = server.flow(SENDER);
		SendRedPacketActivityL screen = sendScreen();
		// mode two: one packet of 9999 MB, more than the balance: the shortfall dialog, no request
		screen.findViewById(R.id.send_mode_2).performClick();
		type(screen, R.id.ownphoneinput, "1");
		type(screen, R.id.moneyinput, "9999");
		type(screen, R.id.paypwdinput, "654321");
		screen.findViewById(R.id.submit_button).performClick();
		assertTrue(screen.confirmDialog.isShowing());
		// No request went out, so submit stays enabled.
		assertTrue(screen.submitButton.isEnabled());
		String shortfall = "还差" + (9999 - screen.surplusTotal) + "MB";
		assertTrue(((TextView) screen.confirmDialog.findViewById(R.id.addflowdialog_flowdif)).getText().toString().contains(shortfall));

		// the SMS code way, with a code other than the one sent
		screen.confirmDialog.findViewById(R.id.dialog_cancel_button).performClick();
		type(screen, R.id.moneyinput, "10");
		screen.findViewById(R.id.code_tab).performClick();
		assertTrue(screen.findViewById(R.id.paycode).isShown() && screen.findViewById(R.id.sendCodeMsg).isShown());
		assertFalse(screen.findViewById(R.id.paypwdinput).isShown());
		screen.findViewById(R.id.sendCodeMsg).performClick();
		waitFor(() -> server.smsCode(SENDER) != null);
		String code = server.smsCode(SENDER);
		// Keeps the first five characters and flips the sixth between '0' and '1', so it always
		// differs. For example, 123456 becomes 123450 and 123450 becomes 123451. Codes need at
		// least 6 characters.
		type(screen, R.id.paycode, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
		screen.findViewById(R.id.submit_button).performClick();
		waitFor(() -> "短信验证码不正确！".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code moves no flow and opens no screen.
		assertEquals(balance, server.flow(SENDER));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void sentListPagesAndAGrabbedPacketsDetailLeadsToWhoGrabbedIt() throws Exception {
		login(SENDER, "123456");
		// 20 packets of 1 MB plus the 10 MB one make 21. That fills page one with 20 and leaves
		// one for page two.
		for (int i = 0; i < 20; i++)
			grant(1, 1, 1);
		int pid = grant(1, 10, 1);
		// The single 10 MB packet is taken whole, so it shows as 已抢完.
		assertEquals(10, server.grab(String.valueOf(pid), GRABBER));

		// the my-packets screen opens on the sent page, 20 a page, the newest first
		ActivityMyHongBaoZ mine = Robolectric.buildActivity(ActivityMyHongBaoZ.class).setup().get();
		ListView sent = page(mine, "HongBaoSendAdapter");
		assertEquals(20, rows(sent).getCount());
		View first = rows(sent).getView(0, null, sent);
		assertEquals("红包大小：10MB", text(first, R.id.tv_size));
		assertEquals("已抢完", text(first, R.id.tv_status_content));
		ListAdapter all = sent.getAdapter();
		// The last position of the wrapped adapter is the footer, and clicking it loads page two,
		// giving 21 rows.
		all.getView(all.getCount() - 1, null, sent).performClick(); // the footer loads the next page
		waitFor(() -> rows(sent).getCount() > 20);

		// Position 1 is the first record, because the header holds 0. That record is the newest,
		// the 10 MB packet.
		sent.performItemClick(null, 1, 0);
		Intent detail = nextStarted(mine);
		HongBaoDetailSendActivityZ shown = Robolectric.buildActivity(HongBaoDetailSendActivityZ.class, detail).setup().get();
		// The packet count is read from timeItem and its type from amountItem.
		waitFor(() -> "1个".equals(text(shown.timeItem, R.id.id_desc_content)));
		assertEquals("普通红包", text(shown.amountItem, R.id.id_desc_content));
		assertEquals("已抢完", text(shown.statusItem, R.id.id_desc_content));
		Button who = shown.findViewById(R.id.button_share_send);
		assertEquals("被谁抢了", who.getText().toString());
		who.performClick();

		Intent owners = nextStarted(shown);
		assertEquals(pid, owners.getIntExtra("hongbao_pid", 0));
		ActivityRedpacketOwnerZ screen = Robolectric.buildActivity(ActivityRedpacketOwnerZ.class, owners).setup().get();
		waitFor(() -> screen.items != null);
		assertEquals("普通红包", ((TextView) screen.findViewById(R.id.typeText)).getText().toString());
		assertEquals(1, screen.items.size());
		View row = screen.adapter.getView(0, null, screen.listView);
		assertEquals("小红", text(row, R.id.tv_name_owner));
		assertEquals(GRABBER, text(row, R.id.tv_phonenum_owner));
		// This row shows 10M, not 10MB.
		assertEquals("10M", text(row, R.id.tv_redpacket_acount_owner));
	}

	@Test
	public void aGrabShowsInTheGrabbersReceivedListAndDetail() throws Exception {
		login(SENDER, "123456");
		int pid = grant(2, 30, 1);
		assertEquals(15, server.grab(String.valueOf(pid), GRABBER));
		// Clears SENDER's session before GRABBER logs in.
		HttpFetcher.clearCookies();
		login(GRABBER, "abcdef");

		ActivityMyHongBaoZ mine = Robolectric.buildActivity(ActivityMyHongBaoZ.class).setup().get();
		assertTrue(mine.openedTab.getHeight() > 0 && mine.unopenedTab.getHeight() > 0); // the tabs can be tapped
		mine.openedTab.performClick();
		ListView received = page(mine, "ItemPopupWindow");
		// The packet just grabbed is taken as the last row. The index is reused at 456, so the row
		// must keep its place after the second grab.
		int last = rows(received).getCount() - 1;
		View row = rows(received).getView(last, null, received);
		assertEquals("红包大小：15MB", text(row, R.id.tv_size));
		assertEquals("可使用", text(row, R.id.tv_status_content));

		// last + 1 skips the header at position 0.
		received.performItemClick(null, last + 1, 0);
		HongBaoDetailActivityZ shown = Robolectric.buildActivity(HongBaoDetailActivityZ.class, nextStarted(mine)).setup().get();
		waitFor(() -> "15MB".equals(text(shown.amountItem, R.id.id_desc_content)));
		assertEquals(SENDER, text(shown.refundItem, R.id.id_desc_content));
		assertEquals("分享", ((Button) shown.findViewById(R.id.button_share)).getText().toString());
		// once another number takes the rest, the grabber's list shows the packet used up
		assertEquals(15, server.grab(String.valueOf(pid), "13800000003"));
		ActivityMyHongBaoZ again = Robolectric.buildActivity(ActivityMyHongBaoZ.class).setup().get();
		again.openedTab.performClick();
		ListView now = page(again, "ItemPopupWindow");
		assertEquals("已抢完", text(rows(now).getView(last, null, now), R.id.tv_status_content));
		now.performItemClick(null, last + 1, 0);
		HongBaoDetailActivityZ usedUp = Robolectric.buildActivity(HongBaoDetailActivityZ.class, nextStarted(again)).setup().get();
		assertEquals("被谁抢了", ((Button) usedUp.findViewById(R.id.button_share)).getText().toString());
	}
}
