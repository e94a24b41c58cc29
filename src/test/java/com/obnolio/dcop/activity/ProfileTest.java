package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.request.api.GetMyProfileRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.response.UserProfileResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The profile screen as the My tab opens it: edits, the region dialog and the avatar, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * The account setUp logs in; it also names the avatar file the upload is expected to produce.
	 */
	private static final String PHONE = "13800000001";
	private Context context;

	@Before
	public void setUp() throws Exception {
		BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		// Cookies are cleared so the login starts a fresh session; the phone goes in through
		// CommonUtils, since LoginRequest takes only the password.
		HttpFetcher.clearCookies();
		CommonUtils.setPhoneNumber(context, PHONE);
		SessionResponse session = new SessionResponse();
		call(cb -> RequestSender.login(context, new LoginRequest("123456"), session, cb));
		assertTrue(session.isSuccess());
	}

	/**
	 * Lets a lambda receive the callback, so call can wrap any RequestSender method that takes a
	 * DownloadCallback.
	 */
	interface Call {
		void send(DownloadCallback callback);
	}

	private static void call(Call call) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The status is ignored; callers check their response's isSuccess after the wait, which
		// fails after 20 seconds without a callback.
		call.send((int status, ResponseCallback response) -> done.countDown());
		assertTrue("no callback", done.await(20, TimeUnit.SECONDS));
	}

	/** Runs the main looper until the condition holds (the app's requests answer on their own threads). */
	static void until(Callable<Boolean> condition) throws Exception {
		// The deadline is 20 seconds of wall-clock time. The condition is checked before each
		// idle, and an exception it throws propagates and fails the test.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * A blocking fetch of the stored profile, used both to open the screen and to read back what a
	 * save stored.
	 */
	private ProfileDetail myProfile() throws Exception {
		UserProfileResponse response = new UserProfileResponse();
		call(cb -> RequestSender.requestMyProfile(context, new GetMyProfileRequest(), response, cb));
		assertTrue(response.isSuccess());
		return response.getProfile();
	}

	/** The screen with the extras the My tab gives it. */
	private ActivityPersonDetailZ open() throws Exception {
		Intent intent = new Intent(context, ActivityPersonDetailZ.class);
		intent.putExtra("myProfile", myProfile());
		intent.putExtra("phoneNum", CommonUtils.getPhoneNumber(context));
		return Robolectric.buildActivity(ActivityPersonDetailZ.class, intent).setup().get();
	}

	private static void save(ActivityPersonDetailZ screen) throws Exception {
		// A save counts as done once the screen finishes; a save that never finishes times out in
		// until.
		screen.findViewById(R.id.personal_detail_save_profile_button).performClick();
		until(screen::isFinishing);
	}

	@Test
	public void editedProfileIsSavedAndReadBack() throws Exception {
		ActivityPersonDetailZ screen = open();
		// The stored profile starts with the nickname 小明.
		assertEquals("小明", screen.nicknameView.getContent());
		// every row of the page has a size to be tapped
		for (int id : new int[] {R.id.personal_detail_avatar_layout, R.id.personal_detail_hobby_btn_layout,
				R.id.personal_detail_realname_info_view, R.id.personal_detail_industry_info_view})
			assertTrue(screen.findViewById(id).getHeight() > 0);

		// The nickname row opens an input dialog whose input_edit_text is filled and confirmed.
		screen.nicknameView.performClick();
		AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.input_edit_text)).setText("大明");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		screen.genderView.performClick();
		AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();
		// The second gender option, shown afterwards as 女.
		shadowOf(gender).clickOnItem(1);
		gender.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		screen.hobbyView.performClick();
		AlertDialog hobbies = ShadowAlertDialog.getLatestAlertDialog();
		// Toggles the third hobby; afterwards the row lists three hobbies joined with 、.
		shadowOf(hobbies).clickOnItem(2);
		hobbies.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets work posted by the confirm handlers update the rows before their texts are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("大明", screen.nicknameView.getContent());
		assertEquals("女", screen.genderView.getContent());
		assertEquals("阅读、旅游、音乐", screen.hobbyView.getText().toString());
		// a tap that is cancelled is not applied by the next confirm
		screen.hobbyView.performClick();
		hobbies = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(hobbies).clickOnItem(3);
		// The fourth hobby is toggled and the dialog dismissed with the negative button; the next
		// dialog is confirmed untouched, and the text must stay the same.
		hobbies.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		screen.hobbyView.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("阅读、旅游、音乐", screen.hobbyView.getText().toString());
		// a choice dialog closed with back opens again on the next tap
		for (View row : new View[] {screen.genderView, screen.zodiacView, screen.marriageView}) {
			row.performClick();
			AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
			// cancel acts like back. The idle lets the dismiss handling run, and the next tap must
			// build a new dialog rather than reuse the closed one.
			closed.cancel();
			shadowOf(Looper.getMainLooper()).idle();
			row.performClick();
			assertNotSame(closed, ShadowAlertDialog.getLatestAlertDialog());
		}
		save(screen);

		ProfileDetail saved = myProfile();
		// The nickname comes back through getAvatar and the gender through getAddress as "2".
		// Hobbies are read by index from getItems: the chosen third has order 1, and the cancelled
		// fourth stays at 0.
		assertEquals("大明", saved.getAvatar());
		assertEquals("2", saved.getAddress());
		assertEquals(1, saved.getItems().get(2).order);
		assertEquals(0, saved.getItems().get(3).order);
	}

	@Test
	public void regionIsChosenThroughThreeLevelsAndSaved() throws Exception {
		ActivityPersonDetailZ screen = open();

		// The region dialog is kept in candidateDialog and shows only after its data loads, hence
		// the wait.
		screen.jobView.performClick();
		until(() -> screen.candidateDialog != null && screen.candidateDialog.isShowing());
		Dialog dialog = screen.candidateDialog;
		ListView provinces = (ListView) dialog.findViewById(R.id.candidate_first_list_view);
		ListView cities = (ListView) dialog.findViewById(R.id.candidate_second_list_view);
		// The first level offers two provinces; the city list stays hidden until a province is
		// chosen.
		assertEquals(2, provinces.getAdapter().getCount());
		assertEquals(View.GONE, cities.getVisibility());
		// Clicked without a row view, with position 1 and id 1.
		provinces.performItemClick(null, 1, 1);
		until(() -> cities.getVisibility() == View.VISIBLE);
		assertEquals(1, cities.getAdapter().getCount());
		cities.performItemClick(null, 0, 0);
		// Choosing the city closes the dialog and writes the city into jobView.
		until(() -> !dialog.isShowing());
		assertEquals("上海市", screen.jobView.getContent());
		save(screen);

		ProfileDetail saved = myProfile();
		// The chosen region is saved across four fields, read back through getLevel, getTag,
		// getStatus and getNote.
		assertEquals(31, saved.getLevel());
		assertEquals("上海", saved.getTag());
		assertEquals(3101, saved.getStatus());
		assertEquals("上海市", saved.getNote());
	}

	@Test
	public void pickedAndCroppedAvatarIsUploaded() throws Exception {
		// Storage is reported as mounted before the screen opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityPersonDetailZ screen = open();

		screen.findViewById(R.id.personal_detail_avatar_layout).performClick();
		// Tapping the avatar row records a GET_CONTENT picker, which the test answers by hand.
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// a picture whose file is not found (no such provider, a download without a row id) goes
		// to the crop as picked
		ResolveInfo downloads = new ResolveInfo();
		downloads.providerInfo = new ProviderInfo();
		downloads.providerInfo.authority = "com.android.providers.downloads.documents";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
		for (String picked : new String[] {"content://com.example.gallery/photo/7",
				"content://com.android.providers.downloads.documents/document/msf%3A12"}) {
			shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
			// Each of these picks starts the crop with the picked URI unchanged.
			assertEquals(picked, shadowOf(screen).getNextStartedActivity().getData().toString());
		}
		// A file URI also leads to the crop step.
		shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/me.jpg"))));
		Intent crop = shadowOf(screen).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		// The crop result hands back the bitmap in the "data" extra.
		shadowOf(screen).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The upload runs asynchronously, so the stored profile is polled until its getName ends
		// with /avatar/13800000001.png; each poll is a blocking server call.
		until(() -> myProfile().getName().endsWith("/avatar/" + PHONE + ".png"));
		// Unlike a save, the avatar upload leaves the screen open.
		assertFalse(screen.isFinishing());
	}
}
