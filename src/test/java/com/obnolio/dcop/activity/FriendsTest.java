package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.obnolio.framework.utils.HttpFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The friend screens against the backend stand-in, joined as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	/**
	 * Kept from setUp so a test can read back what the app uploaded, as the sync test does with
	 * contacts(phone).
	 */
	private BackendServer server;
	private Context context;

	/** The phone's contacts a test puts in: {id, name, number}. */
	public static final class ContactsStandIn extends ContentProvider {
		/**
		 * Static, so it is shared by every provider instance the framework creates and by every
		 * test in the run; the test that fills it clears it first. Each entry needs three
		 * elements, since query reads indexes 0 to 2.
		 */
		static final List<String[]> rows = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Two kinds of query are answered from the same rows: a path starting with
			// /data/phones gets the phone columns, any other path the contact columns. Projection,
			// selection, arguments and sort order are ignored, so the app sees every row in
			// insertion order and does any filtering or sorting itself. Example: {"2", "陈七",
			// "139-0000-0007"} becomes the phone row {"139-0000-0007", "2"} and the contact row
			// {"2", "陈七", 1}.
			boolean phones = uri.getPath().startsWith("/data/phones");
			MatrixCursor cursor = new MatrixCursor(phones
					? new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID}
					: new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
			for (String[] row : rows)
				cursor.addRow(phones ? new Object[] {row[2], row[0]} : new Object[] {row[0], row[1], 1});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = BackendServer.use();
		context = RuntimeEnvironment.getApplication();
		FileUtils.initDirs();
	}

	/**
	 * Blocks until the login callback fires, for up to 20 seconds, then requires a successful
	 * SessionResponse. Cookies are cleared first so a session left by an earlier test cannot carry
	 * over. The phone number goes in through CommonUtils, since LoginRequest carries only the
	 * password.
	 */
	private void login(String phone, String password) throws Exception {
		HttpFetcher.clearCookies();
		CommonUtils.setPhoneNumber(context, phone);
		CountDownLatch done = new CountDownLatch(1);
		SessionResponse response = new SessionResponse();
		RequestSender.login(context, new LoginRequest(password), response, new DownloadCallback() {
			@Override
			public void onResult(int status, ResponseCallback r) {
				// The status is ignored; success is judged from the response object after the
				// wait.
				done.countDown();
			}
		});
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertTrue(response.isSuccess());
	}

	/** Runs the main looper until the condition holds (the requests answer on worker threads). */
	private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds of idling the main looper and sleeping 20 ms, about 10 seconds
		// of sleep, checking the condition before each round; idling runs the callbacks that
		// worker threads post back.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The condition gets one last check after the loop, and the failure message carries the
		// latest toast so it shows what the app last told the user.
		assertTrue(what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
	}

	private static void waitForToast(String text) throws InterruptedException {
		// Only the latest toast counts, so a matching toast already showing satisfies the wait at
		// once.
		waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static Intent waitForStart(Activity from) throws InterruptedException {
		// Robolectric records startActivity instead of launching it; the peek waits for a record
		// and the get consumes it, so the next call sees the following start.
		waitFor("a screen started", () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	private static ActivityController<PhoneBookActivityZ> phoneBook(int operate) {
		// The tests pass 111 to browse and manage friends and 222 to pick one and return it to the
		// caller.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBookActivityZ.class).putExtra("FRIEND_OPERATE", operate);
		// setup() runs create, start and resume, so the screen has already begun loading its list
		// when it is returned.
		return Robolectric.buildActivity(PhoneBookActivityZ.class, intent).setup();
	}

	/** The names the list shows, top to bottom. */
	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// Each row is built afresh with a null convertView and its contact_name text read. A
		// missing adapter yields an empty list, so waitFor can poll before the load finishes.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.contact_name)).getText().toString());
		return names;
	}

	private static void click(ListView list, int position) {
		// The position is also passed as the row id, together with a freshly built row view.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Fills both fields and taps submit; one add screen is reused for several friends.
	 */
	private static void submit(ActivityAddFriendZ add, String name, String phone) {
		((EditText) add.findViewById(R.id.friend_name)).setText(name);
		((EditText) add.findViewById(R.id.friend_phone)).setText(phone);
		add.findViewById(R.id.submit).performClick();
	}

	@Test
	public void addEditDeleteAndTheListShowsWhatIsLeftInPinyinOrderAndSearches() throws Exception {
		// The list is later expected to hold exactly the three added friends, so this account must
		// start with none.
		login("13800000002", "abcdef");
		ActivityAddFriendZ add = Robolectric.buildActivity(ActivityAddFriendZ.class).setup().get();
		String liFid = null;
		// Each submit opens a friend card with the number and a fid. Integer.valueOf throws on a
		// non-numeric fid, which fails the test. After the loop liFid holds the last card's fid,
		// the one for 李四.
		for (String[] friend : new String[][] {{"王五", "13900000005"}, {"张三", "13900000003"}, {"李四", "13900000004"}}) {
			submit(add, friend[0], friend[1]);
			Intent card = waitForStart(add);
			assertEquals(ActivityFriendInfoZ.class.getName(), card.getComponent().getClassName());
			assertEquals(friend[1], card.getStringExtra("phonenum"));
			assertNotNull(Integer.valueOf(card.getStringExtra("fid")));
			liFid = card.getStringExtra("fid");
		}

		ActivityController<PhoneBookActivityZ> controller = phoneBook(111);
		PhoneBookActivityZ book = controller.get();
		ListView list = (ListView) book.findViewById(R.id.contact_list);
		waitFor("friends listed", () -> rows(list).size() == 3);
		// Sorted by pinyin, not by the order of adding: li, wang, zhang.
		assertEquals(Arrays.asList("李四", "王五", "张三"), rows(list));

		// edit: the row opens the card, its title button the editor
		click(list, 2);
		// Position 2 is 张三, the friend renamed below.
		Activity card = Robolectric.buildActivity(ActivityFriendInfoZ.class, waitForStart(book)).setup().get();
		card.findViewById(R.id.titleRightButton).performClick();
		Intent editIntent = waitForStart(card);
		assertEquals(ActivityEditFriendZ.class.getName(), editIntent.getComponent().getClassName());
		Activity edit = Robolectric.buildActivity(ActivityEditFriendZ.class, editIntent).setup().get();
		((EditText) edit.findViewById(R.id.name)).setText("阿三");
		edit.findViewById(R.id.save).performClick();
		waitForToast("修改成功");
		assertTrue(edit.isFinishing());

		// delete 王五 from its card
		click(list, 1);
		// The list has not reloaded yet, so position 1 is still 王五.
		Activity card2 = Robolectric.buildActivity(ActivityFriendInfoZ.class, waitForStart(book)).setup().get();
		card2.findViewById(R.id.delete).performClick();
		waitForToast("删除成功");
		assertTrue(card2.isFinishing());

		// back on the list: reloaded on resume
		controller.pause().resume();
		// After pause and resume the rename and the deletion both show, and 阿三 (a) sorts before 李四
		// (l).
		waitFor("list reloaded", () -> rows(list).equals(Arrays.asList("阿三", "李四")));

		((EditText) book.findViewById(R.id.search_box)).setText("ls");
		// "ls" matches the pinyin initials of 李四.
		waitFor("search", () -> rows(list).equals(Arrays.asList("李四")));
		// a found friend's card keeps its id, so it can still be edited and deleted
		click(list, 0);
		// The found row's card must carry the fid recorded when 李四 was added.
		assertEquals(liFid, waitForStart(book).getStringExtra("fid"));
	}

	@Test
	public void addingOneselfOrAFriendAlreadyAddedIsRefused() throws Exception {
		login("13800000001", "123456");
		ActivityAddFriendZ add = Robolectric.buildActivity(ActivityAddFriendZ.class).setup().get();
		submit(add, "小红", "13800000002");
		waitForToast("该好友已添加过");
		submit(add, "我", "13800000001");
		waitForToast("不能添加自己为好友");
		// Neither refusal opened a card.
		assertEquals(null, shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void phoneContactsAreListedAndThoseNotYetFriendsSynced() throws Exception {
		login("13800000001", "123456");
		ContactsStandIn.rows.clear();
		ContactsStandIn.rows.add(new String[] {"1", "小红", "13800000002"});
		// The dashed number checks that the upload drops the separators, as the uploaded phone
		// assertion expects.
		ContactsStandIn.rows.add(new String[] {"2", "陈七", "139-0000-0007"});
		ContactsStandIn.rows.add(new String[] {"3", "Ann", "13900000008"});
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);

		PhoneBookActivityZ book = phoneBook(111).get();
		waitFor("friends listed", () -> rows((ListView) book.findViewById(R.id.contact_list)).contains("小红"));
		book.findViewById(R.id.select_from_phonebook).performClick();
		// Read without waiting: the tap records the start at once.
		Intent intent = shadowOf(book).getNextStartedActivity();
		assertEquals(SelectMobileFromPhonebookL.class.getName(), intent.getComponent().getClassName());

		SelectMobileFromPhonebookL contacts = Robolectric.buildActivity(SelectMobileFromPhonebookL.class, intent).setup().get();
		ListView list = (ListView) contacts.findViewById(R.id.contact_view);
		waitFor("contacts listed", () -> rows(list).size() == 3);
		// Ann comes first, then 陈七 (chen) before 小红 (xiao).
		assertEquals(Arrays.asList("Ann", "陈七", "小红"), rows(list));

		contacts.doClickRightIcon(null);
		waitForToast("同步成功");
		JSONArray uploaded = server.contacts("13800000001");
		// Two of three are sent because 小红's number is already a friend; 陈七 is first, with the
		// dashes removed.
		assertEquals(2, uploaded.length());
		assertEquals("陈七", uploaded.getJSONObject(0).getString("name"));
		assertEquals("13900000007", uploaded.getJSONObject(0).getString("phone"));
		// left without a choice: the caller is told so
		contacts.findViewById(R.id.title_back).performClick();
		assertEquals(1001, shadowOf(contacts).getResultCode());
	}

	@Test
	public void pickingAFriendReturnsTheNumberToTheCaller() throws Exception {
		login("13800000001", "123456");
		PhoneBookActivityZ picker = phoneBook(222).get();
		ListView list = (ListView) picker.findViewById(R.id.contact_list);
		waitFor("friends listed", () -> rows(list).contains("小红"));

		// The row is found by name, since the position depends on the account's other friends.
		click(list, rows(list).indexOf("小红"));
		assertTrue(picker.isFinishing());
		assertEquals(123, shadowOf(picker).getResultCode());
		assertEquals("13800000002", shadowOf(picker).getResultIntent().getStringExtra("phonenum"));
		assertEquals("小红", shadowOf(picker).getResultIntent().getStringExtra("nickname"));
	}

	@Test
	public void recommendListsTheShareChannels() throws Exception {
		login("13800000001", "123456");
		RecommendFriendActivity recommend = Robolectric.buildActivity(RecommendFriendActivity.class).setup().get();
		ListView list = (ListView) recommend.findViewById(R.id.recommend_list);
		// The adapter is set once the screen's request answers; exactly one channel is expected.
		waitFor("channels listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("微信好友", ((TextView) row.findViewById(R.id.adapter_recommend_label)).getText().toString());

		click(list, 0);
		// The test environment has no share app installed, so the tap ends in the not-installed
		// toast.
		waitForToast("亲~~您没有安装微信，请安装后分享!");
	}
}
