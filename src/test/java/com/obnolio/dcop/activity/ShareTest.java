package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.prinofen.openapi.server.PrinofenAppStandIn;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.dcop.view.ShareMenuPopup;
import com.obnolio.dcop.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing from the screens through the WeChat stand-in, and WeChat's answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Registers a package named com.tencent.mm so the app finds WeChat installed. The web share
	 * test leaves this out to reach the not-installed toast.
	 */
	static void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	/**
	 * Polls until the supplier gives a non-null value and fails after 10 s. Each round runs the
	 * main looper's pending work, so results posted from other threads can arrive. The loop stops
	 * at the first non-null value, so a supplier that consumes values, like
	 * getNextStartedActivity, loses only nulls.
	 */
	static <T> T await(Supplier<T> value) {
		long end = System.currentTimeMillis() + 10000;
		T v;
		while ((v = value.get()) == null) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return v;
	}

	/**
	 * Takes the next activity the screen started, which must be WXEntryActivity. The take removes
	 * that intent, so if any other activity was started first, the test fails here.
	 */
	private static Intent wechatRequest(Activity activity) {
		Intent sent = await(shadowOf(activity)::getNextStartedActivity);
		assertEquals(WXEntryActivity.class.getName(), sent.getComponent().getClassName());
		return sent;
	}

	@Test
	public void getFlowSharesTheTemplatePageToAWeChatFriend() throws Exception {
		BackendServer.use();
		installWechat();
		GetFlowActivityH activity = Robolectric.buildActivity(GetFlowActivityH.class).setup().get();
		// The test goes on only once shareIcon is non-null.
		await(() -> activity.shareIcon);

		((EditText) activity.findViewById(R.id.amount_input)).setText("50");
		activity.findViewById(R.id.beg_button).performClick();
		// the sheet's four buttons, each named for the share it starts
		int[] buttons = {R.id.share_friends_WX, R.id.share_circle_WX, R.id.share_friends_prinofen, R.id.share_mobile_SMS};
		// words[i] is the label expected on buttons[i].
		String[] words = {"微信好友", "微信朋友圈", "飞信好友", "飞信身边"};
		for (int i = 0; i < buttons.length; i++)
			assertEquals(words[i], ((Button) ShadowDialog.getLatestDialog().findViewById(buttons[i])).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.share_friends_WX).performClick();

		Intent sent = wechatRequest(activity);
		assertEquals("送你流量", sent.getStringExtra(WXAPIFactory.EXTRA_TITLE));
		assertEquals("我在用流量助手，流量可以转赠、发红包。", sent.getStringExtra(WXAPIFactory.EXTRA_DESCRIPTION));
		assertTrue(sent.getStringExtra(WXAPIFactory.EXTRA_WEBPAGE_URL).endsWith("/web/share.html?to=wechat"));
		// Scene 0 is the friend share and scene 1 is the moments share below. The default of -1
		// makes a missing extra fail the assert.
		assertEquals(0, sent.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
	}

	@Test
	public void redPacketResultSharesToMomentsFromItsDialog() {
		installWechat();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSentRedPacketResultActivityL.class)
				.putExtra("wechattofriendurl", "http://127.0.0.1:9/friend").putExtra("wechattomomenturl", "http://127.0.0.1:9/moments")
				.putExtra("sharetitle", "红包来了").putExtra("sharemessage", "快来抢").putExtra("shareimageurl", "http://127.0.0.1:9/a.png");
		ShowSentRedPacketResultActivityL activity = Robolectric.buildActivity(ShowSentRedPacketResultActivityL.class, intent).setup().get();

		activity.mainBtClick(activity.findViewById(R.id.act_show_redpacket_result_finish_btn));
		ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat_moment).performClick();

		Intent sent = wechatRequest(activity);
		assertEquals("红包来了", sent.getStringExtra(WXAPIFactory.EXTRA_TITLE));
		assertEquals("快来抢", sent.getStringExtra(WXAPIFactory.EXTRA_DESCRIPTION));
		assertEquals("http://127.0.0.1:9/moments", sent.getStringExtra(WXAPIFactory.EXTRA_WEBPAGE_URL));
		assertEquals(1, sent.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
	}

	@Test
	public void shareMenuPopupSendsTheRecordsPageToAWeChatFriend() {
		installWechat();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The record's fields carry the share: company is the title, position is the description
		// and name is the page address, as the asserts below read them.
		ContactDetail record = new ContactDetail();
		record.setCompany("我发了流量红包");
		record.setPosition("快来抢");
		record.setWebsite("http://127.0.0.1:9/a.png");
		record.setName("http://127.0.0.1:9/packet");
		ShareMenuPopup popup = new ShareMenuPopup(host);
		popup.setShareData(record);

		// The popup is never shown, so its view has to be measured by hand. measure(0, 0) is
		// unspecified in both directions, and a zero height would mean the button collapsed.
		popup.getContentView().measure(0, 0);
		assertTrue(popup.getContentView().findViewById(R.id.wx_share_friend).getMeasuredHeight() > 0); // it can be tapped
		popup.getContentView().findViewById(R.id.wx_share_friend).performClick();

		Intent sent = wechatRequest(host);
		assertEquals("我发了流量红包", sent.getStringExtra(WXAPIFactory.EXTRA_TITLE));
		assertEquals("快来抢", sent.getStringExtra(WXAPIFactory.EXTRA_DESCRIPTION));
		assertEquals("http://127.0.0.1:9/packet", sent.getStringExtra(WXAPIFactory.EXTRA_WEBPAGE_URL));
	}

	@Test
	public void redPacketResultSharesToPrinofenBesideThroughThePrinofenApp() {
		PrinofenAppStandIn.install(RuntimeEnvironment.getApplication(), "5.5.0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSentRedPacketResultActivityL.class)
				.putExtra("fetiontomomenturl", "http://127.0.0.1:9/beside").putExtra("sharetitle", "红包来了")
				.putExtra("sharemessage", "快来抢");
		ShowSentRedPacketResultActivityL activity = Robolectric.buildActivity(ShowSentRedPacketResultActivityL.class, intent).setup().get();

		activity.mainBtClick(activity.findViewById(R.id.act_show_redpacket_result_finish_btn));
		ShadowDialog.getLatestDialog().findViewById(R.id.share_to_prinofen_beside).performClick();

		// This doesn't wait. The Prinofen share has to start during the click, and a null intent
		// fails at the next line.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.SHARESDK", sent.getAction());
		// Info is turned into text whatever its type, so only the address and the title inside it
		// are checked.
		String info = String.valueOf(sent.getExtras().get("Info"));
		assertTrue(info, info.contains("http://127.0.0.1:9/beside") && info.contains("红包来了"));
	}

	@Test
	public void webShareWithoutWechatSaysSoAndSendsNothing() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShareActivityL.class)
				.putExtra("share_title", "流量活动").putExtra("share_web_url", "http://127.0.0.1:9/page");
		WebShareActivityL activity = Robolectric.buildActivity(WebShareActivityL.class, intent).setup().get();

		GridView grid = activity.findViewById(R.id.act_web_share_grid);
		// Item 0 is the WeChat share. With no WeChat installed it must only show a toast.
		grid.performItemClick(grid, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("亲~~您没有安装微信，请安装后分享!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void webShareShowsWeibosAnswer() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebShareActivityL.class)
				.putExtra("share_title", "流量活动").putExtra("share_web_url", "http://127.0.0.1:9/page");
		ActivityController<WebShareActivityL> controller = Robolectric.buildActivity(WebShareActivityL.class, intent).setup();

		// Errcode 0 shows the success toast. Errcode 2 shows the canceled text followed by "Error
		// Message: " and the errstr, here "…Error Message: auth".
		controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", 0));
		assertEquals(controller.get().getString(R.string.weibosdk_demo_toast_share_success), ShadowToast.getTextOfLatestToast());
		controller.newIntent(new Intent().putExtra("_weibo_resp_errcode", 2).putExtra("_weibo_resp_errstr", "auth"));
		assertEquals(controller.get().getString(R.string.weibosdk_demo_toast_share_canceled) + "Error Message: auth",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wxEntryAnswersEachErrCodeWithItsToast() {
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED,
				BaseResp.ErrCode.ERR_COMM};
		// texts[i] is the toast for codes[i]. Each round builds a fresh entry activity.
		int[] texts = {R.string.errcode_success, R.string.errcode_cancel, R.string.errcode_deny, R.string.errcode_unknown};
		for (int i = 0; i < codes.length; i++) {
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra(WXAPIFactory.EXTRA_TYPE, 2).putExtra(WXAPIFactory.EXTRA_ERR_CODE, codes[i]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

			assertEquals(entry.getString(texts[i]), ShadowToast.getTextOfLatestToast());
			// The entry closes itself after answering.
			assertTrue(entry.isFinishing());
		}
	}
}
