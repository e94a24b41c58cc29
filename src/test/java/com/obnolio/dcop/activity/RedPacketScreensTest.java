package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** The red packet screens against the backend stand-in: send, my packets, details, who grabbed them. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketScreensTest {
	private static final String SENDER = "13800000001";
	private static final String GRABBER = "13800000002";

	private BackendServer server;
	private Context context;

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		HttpFetcher.clearCookies();
		FileUtils.initDirs(); // as AppEntry does at start: the avatar rows cache their images there
	}

	/** Runs the main looper until the condition holds (the requests answer on worker threads). */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void login(String phone, String password) throws Exception {
		CommonUtils.setPhoneNumber(context, phone);
		SessionResponse session = new SessionResponse();
		int[] status = new int[1];
		RequestSender.login(context, new LoginRequest(password), session, (code, response) -> status[0] = code);
		waitFor(() -> status[0] != 0);
		assertTrue(session.isSuccess());
	}

	/** A packet sent through the stand-in's grant interface with the pay password; its pid. */
	private int grant(int count, int flow, int type) throws Exception {
		int[] status = new int[2];
		FlowInfoResponse granted = new FlowInfoResponse();
		RequestSender.grantRedPacket(context, new RedPacketGrantRequest(count, flow, "恭喜发财", "", type, "654321"), granted,
				(code, response) -> status[0] = code);
		waitFor(() -> status[0] != 0);
		assertTrue(granted.isSuccess());
		RedPacketListResponse2 sent = new RedPacketListResponse2();
		RequestSender.getDonatedRedPackets(context, new DonatedRedPacketsRequest(1), sent, (code, response) -> status[1] = code);
		waitFor(() -> status[1] != 0);
		return sent.getRedPackets().get(0).getFlag();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void ownerListShowsWhoGrabbedThePacket() throws Exception {
		login(SENDER, "123456");
		int pid = grant(2, 20, 1);
		assertEquals(10, server.grab(String.valueOf(pid), GRABBER));

		Intent intent = new Intent(context, ActivityRedpacketOwnerZ.class).putExtra("hongbao_pid", pid)
				.putExtra("hongbao_type", 1).putExtra("hongbao_account", 20L);
		ActivityRedpacketOwnerZ screen = Robolectric.buildActivity(ActivityRedpacketOwnerZ.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.listView);
		waitFor(() -> screen.items != null);

		assertEquals("普通红包", ((TextView) screen.findViewById(R.id.typeText)).getText().toString());
		assertEquals(1, screen.items.size());
		View row = screen.adapter.getView(0, null, list);
		assertEquals("小红", text(row, R.id.tv_name_owner));
		assertEquals(GRABBER, text(row, R.id.tv_phonenum_owner));
		assertEquals("10M", text(row, R.id.tv_redpacket_acount_owner));
	}
}
