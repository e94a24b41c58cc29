package com.obnolio.dcop.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.request.api.DonateFlowRequest;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's requests through RequestSender to the backend stand-in, read by the app's response classes. */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {
	private static final String PHONE = "13800000001";
	private static final String FRIEND = "13800000002";

	private BackendServer server;
	private Context context;

	/** Waits for the one callback a request gets and keeps its status. */
	static final class Result implements DownloadCallback {
		/**
		 * Counts only the first callback. status is volatile because the callback can arrive on
		 * another thread.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		volatile int status;

		@Override
		public void onResult(int status, ResponseCallback response) {
			this.status = status;
			done.countDown();
		}

		int await() throws InterruptedException {
			assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
			return status;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		// Cookies are cleared so a session from an earlier test doesn't carry over. The refused
		// login expects none at all.
		HttpFetcher.clearCookies();
		// LoginRequest takes only the password, so the phone number comes from the stored prefs.
		CommonUtils.setPhoneNumber(context, PHONE);
	}

	private SessionResponse login(String password) throws Exception {
		SessionResponse response = new SessionResponse();
		Result result = new Result();
		RequestSender.login(context, new LoginRequest(password), response, result);
		// Every request here ends with status 4096, even the refused login. Success is read from
		// the response instead.
		assertEquals(4096, result.await());
		return response;
	}

	@Test
	public void loginOpensASessionByCookie() throws Exception {
		SessionResponse response = login("123456");

		assertTrue(response.isSuccess());
		assertNotNull(response.getSessionId());
		assertEquals(response.getSessionId(), HttpFetcher.cookieMap.get("JSESSIONID"));
	}

	@Test
	public void loginWithAWrongPasswordIsRefused() throws Exception {
		SessionResponse response = login("654321");

		assertFalse(response.isSuccess());
		assertEquals("203", response.getErrorCode());
		assertTrue(HttpFetcher.cookieMap.isEmpty());
	}

	@Test
	public void giftMovesFlowFromTheGiverToTheFriend() throws Exception {
		login("123456");
		Result sms = new Result();
		BlankResponseC smsResponse = new BlankResponseC();
		RequestSender.sendSmsCode(context, new SendSmsCodeRequest(5), smsResponse, sms);
		assertEquals(4096, sms.await());
		assertTrue(smsResponse.isSuccess());
		long giver = server.flow(PHONE), friend = server.flow(FRIEND);

		FlowInfo gift = new FlowInfo();
		Result sent = new Result();
		RequestSender.presentFlow(context, new DonateFlowRequest(30L, "送你流量",
				Arrays.asList(new KeyValue("小红", FRIEND)), server.smsCode(PHONE), "654321"), gift, sent);
		assertEquals(4096, sent.await());
		assertTrue(gift.getErrormsg(), gift.isSuccess());

		FlowStatusResponse status = new FlowStatusResponse();
		Result query = new Result();
		RequestSender.queryFlowAndRedPackets(context, new FlowAndRedPacketsRequest(), status, query);
		assertEquals(4096, query.await());
		// Giving 30 lowers the giver's total by 30, read through the app, and raises the friend's
		// by 30, read from BackendServer.
		assertEquals(giver - 30, status.getStatus().getTotalBytes());
		assertEquals(friend + 30, server.flow(FRIEND));
	}
}
