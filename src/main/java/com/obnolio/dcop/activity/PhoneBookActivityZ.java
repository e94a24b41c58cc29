/*
 * Shows the user's friend list as a letter-grouped, searchable list, either to manage friends or
 * to pick one member and return their number to the caller. onResume sends a friend-list request
 * whose callback object is built with this activity. Rows are fed into the parallel arrays by
 * loadContacts, then rebuilt by filterContacts into sorted lookup keys, the contactDetails map and
 * the letter headers that the adapter and scroll listener read. Taps go through onItemClick, which
 * either opens a friend's details or returns the chosen contact as result 123. In sync mode the
 * right title icon uploads phonebook entries that are not yet friends.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.doman.GroupData;
import com.obnolio.dcop.model.TextOption;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.GetFriendListRequest;
import com.obnolio.dcop.request.api.UploadContactsRequest;
import com.obnolio.dcop.response.BlankResponseD;
import com.obnolio.dcop.response.FriendList;
import com.obnolio.dcop.util.DensityUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.KeyboardLayoutZ;
import com.obnolio.dcop.view.RightCharacterListViewZ;
import com.obnolio.framework.download.DownloadCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneBookActivityZ extends MyBaseActivityZ implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private LinearLayout headerLayout; // 头布局
	private LinearLayout footerLayout; // 脚布局
	private LinearLayout selectFromPhonebookLayout; // 从手机通讯录选择联系人布局

	ListView contactListView; // 联系人列表组件
	EditText searchEditText; // 搜索输入框
	RightCharacterListViewZ letterIndexView; // 侧边栏布局
	KeyboardLayoutZ keyboardLayout; // 键盘布局

	private com.obnolio.dcop.adapter.ContactListAdapter contactAdapter;
	/**
	 * Per-letter grouping of contact names, declared here but not filled anywhere in this class.
	 */
	private Map<String, List<String>> groupedContacts = null;

	String[] displayNames; // 当前显示在界面的联系人姓名
	String searchKeyword; // 在搜索框中输入的关键字
	/**
	 * Friend rows as maps with "id", "name" and "number" keys; it is also passed on to the detail
	 * and phonebook screens.
	 */
	List<Map<String, String>> contactList = null; // 获取到的联系人list
	/**
	 * Phonebook rows shown in sync mode, and compared against contactList by number when
	 * uploading.
	 */
	List<Map<String, String>> syncContactList = null; // 准备同步的通讯录
	private String ownNumber;
	int indexBarWidth; // 右侧侧边栏的尺寸
	/**
	 * Counts search hits across filterContacts calls; it is reset only when an adapter is built
	 * with shouldReloadList false and there are hits.
	 */
	int matchCount = 0; // 当前搜索输入的关键字匹配到的联系人人数
	boolean shouldReloadList = true; // 标示是否重新加载联系人列表

	private WindowManager windowManager;
	private int operateMode = 0;

	private String[] originalNames; // 未排过序的联系人姓名
	private String[] originalNumbers; // 未排过序的号码
	private String[] phoneIds; // 联系人姓名对应的id

	/**
	 * Letter labels built from the current keys: "#" first, then each distinct uppercase first
	 * letter in sorted order.
	 */
	private String[] indexLabels = new String[0]; // 右侧侧边栏显示字符
	private ArrayList matchedKeys = new ArrayList();
	private ArrayList matchedLetters = new ArrayList();
	private ArrayList indexHeaders = new ArrayList();

	/**
	 * Contacts picked in multi-select, keyed by the same lookup key used in displayNames; the
	 * values are that key's contactDetails entry.
	 */
	private Map<String, String[]> selectedContacts = new ConcurrentHashMap<String, String[]>();
	/**
	 * Sorted set of picked keys, handed to the adapter so it can mark rows as selected.
	 */
	private TreeSet<String> selectedNameSet = new TreeSet<String>();
	/**
	 * Maps each lookup key shown in the current list to {name, number, id}; onItemClick reads
	 * slots 0, 1 and 2 from it.
	 */
	private Map<String, String[]> contactDetails = new HashMap<String, String[]>();
	private String[] contactRecord;
	List<GroupData> groupDataList = new ArrayList<GroupData>();
	/**
	 * Every contact from the last unfiltered rebuild, keyed by lowercase pinyin plus id, with
	 * values {pinyin, name, number, id}; searches scan this instead of the arrays.
	 */
	private Map<String, String[]> allContactDetails = new ConcurrentHashMap<String, String[]>();

	private com.obnolio.dcop.util.ContactLoader syncHelper = null;
	private int friendOperate = -1;
	private String[] sortedNames;
	/**
	 * The fixed letters given to the side index view; onScroll uses a position in this array as
	 * the index to highlight.
	 */
	String[] letterIndex = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	int lastLetterPosition = -1; // 上次显示在侧边栏中的字母index

	private boolean isFirstLoad = true;
	private ArrayList<Object[]> pendingRequests = new ArrayList<Object[]>();
	private ArrayList<Object[]> pendingResults = new ArrayList<Object[]>();

	private List<String> selectedNumbers; // 已经添加的群通信成员号码列表
	List<String> selectedPhoneList = new ArrayList<String>();

	private int resultCode = 123;
	private String localMobileRegion = "";

	private final int successCode = 888888;
	private final int failureCode = 111111;

	/**
	 * Static helpers take the activity as a parameter, so code holding a reference to it can
	 * change its state without calling instance methods.
	 */
	static void clearDisplayNames(PhoneBookActivityZ activity) {
		activity.displayNames = null;
	}

	static void disableListReload(PhoneBookActivityZ activity) {
		activity.shouldReloadList = false;
	}

	/**
	 * Inflates the layout, finds the views and installs the layout and side-index listeners; the
	 * title feature must be requested before setContentView.
	 */
	@Override
	public final View createContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater
				.inflate(2130903122, null);
		this.setContentView(v);
		headerLayout = (LinearLayout) v
				.findViewById(com.obnolio.dcop.R.id.header);
		searchEditText = (EditText) v
				.findViewById(com.obnolio.dcop.R.id.search_box);
		footerLayout = (LinearLayout) v
				.findViewById(com.obnolio.dcop.R.id.bottom_layout);
		letterIndexView = (RightCharacterListViewZ) v
				.findViewById(com.obnolio.dcop.R.id.show_keys);
		keyboardLayout = (KeyboardLayoutZ) v
				.findViewById(com.obnolio.dcop.R.id.relativeLayout);

		contactListView = (ListView) v
				.findViewById(com.obnolio.dcop.R.id.contact_list);
		selectFromPhonebookLayout = (LinearLayout) v
				.findViewById(com.obnolio.dcop.R.id.select_from_phonebook);
		// 添加View树监听器
		keyboardLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutHeightListener(this));
		// The side view gets the full letter array, not indexLabels, which keeps its positions in
		// step with onScroll's indexes.
		letterIndexView.setLetters(letterIndex);
		letterIndexView.setOnLetterSelectListener(new SideIndexListener(this));
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		return v;
	}

	/**
	 * getExtras() must not be null: the caller has to supply FRIEND_OPERATE, where 111 means
	 * friend management and 222 means choosing a friend.
	 */
	@Override
	public final void initData() {
		// 接收操作类型标识
		friendOperate = getIntent().getExtras().getInt("FRIEND_OPERATE");
		if (friendOperate == 111) {// 好友管理
			setTitleWithIcon("好友管理",
					2130837610);
		}
		if (friendOperate == 222) {// 选择好友
			setTitleText("选择好友");
		}

		// Reset on every start so the adapter is rebuilt from displayNames, unless the phonebook
		// screen was opened, which clears this flag.
		shouldReloadList = true;

		localMobileRegion = com.obnolio.framework.utils.CommonUtils
				.getMobileJudge(context);
		contactList = new ArrayList<Map<String, String>>();
		syncContactList = new ArrayList<Map<String, String>>();
		// Optional list of numbers the caller has already added; when it is null the duplicate
		// check in onItemClick does nothing.
		selectedNumbers = (List) getIntent().getSerializableExtra(
				"selectedPhonenum");
		ownNumber = com.obnolio.framework.utils.CommonUtils
				.getPhoneNumber(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 加载好友列表数据
		showProgressDialog(this.getResources()
				.getString(2131165291));
		// Runs on each resume, so the friend list is fetched again after the user returns from the
		// detail or add screens.
		GetFriendListRequest get = new GetFriendListRequest();
		FriendList rp = new FriendList();
		RequestSender.sendRequest(context, get, rp, queryCallback);
	}

	@Override
	public final void bindListeners() {
		// Captures the keyword present before the watcher is attached.
		searchKeyword = searchEditText.getText().toString();
		searchEditText.addTextChangedListener(searchWatcher);
		footerLayout.setOnClickListener(this);
		selectFromPhonebookLayout.setOnClickListener(this);
		contactListView.setOnItemClickListener(this);

		// 设置键盘布局监听事件
		keyboardLayout
				.setKeyboardListener(new PhoneBookDialogListener(this));
	}

	// 显示右侧侧边栏，并设置其大小和位置
	static void showLetterIndex(PhoneBookActivityZ activity) {
		// The bar is 25dp wide, its height is taken from indexBarWidth, and it sits on the
		// parent's right edge with a 5dp margin.
		activity.letterIndexView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(activity.context, 25.0F),
				activity.indexBarWidth);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, DensityUtil.dip2px(activity.context, 5.0F), 0);
		activity.letterIndexView.setLayoutParams(params);
	}

	static void loadContactList(PhoneBookActivityZ activity, List list) {
		activity.loadContacts(list);
	}

	/**
	 * Fills four parallel arrays sized to the list; an empty or null list leaves the earlier
	 * arrays untouched.
	 */
	private void loadContacts(List<Map<String, String>> contactList) {
		if (contactList != null && contactList.size() > 0) {
			displayNames = new String[contactList.size()];
			originalNames = new String[contactList.size()];
			originalNumbers = new String[contactList.size()];
			phoneIds = new String[contactList.size()];

			if (contactList != null && contactList.size() > 0) {
				for (int i = 0; i < contactList.size(); i++) {

					// A row without an id is skipped, leaving null at that index in all four
					// arrays; filterContacts later skips null names.
					if (com.obnolio.dcop.util.StringUtil
							.isBlank(contactList.get(i).get("id"))) {
						continue;
					} else {
						phoneIds[i] = contactList.get(i).get("id");
					}

					// Blank names become "未知" so every kept row has text to convert to pinyin and
					// to sort.
					if (com.obnolio.dcop.util.StringUtil
							.isBlank(contactList.get(i).get("name"))) {
						displayNames[i] = "未知";
						originalNames[i] = "未知";
					} else {
						displayNames[i] = contactList.get(i).get("name");
						originalNames[i] = contactList.get(i).get("name");
					}

					// Blank numbers get a dash placeholder, so the number search in filterContacts
					// never reads null for a kept row.
					if (com.obnolio.dcop.util.StringUtil
							.isBlank(contactList.get(i).get("number"))) {
						originalNumbers[i] = "-----------------";
					} else {
						originalNumbers[i] = contactList.get(i).get("number");
					}

				}
			}
		}
	}

	/**
	 * Keeps the side index in step with the first visible row by matching that row key's first
	 * character against letterIndex, ignoring case. For example, a key starting with "z" matches
	 * index 26 and calls setSelectedIndex(26).
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int total,
			int toatalCount) {

		if (displayNames == null || displayNames.length == 0) {
			return;
		}

		for (int i = 0; i < letterIndex.length; i++) {

			// After toArray reuses a longer array, a null follows the last key, so scrolling past
			// the real entries stops here.
			if (displayNames[firstVisibleItem] == null) {
				return;
			}
			// 注意：从list前面向后面滚动的时候，字母超过了索引表的上边界就需要更新当前显示在列表第一行的字母所在分组的索引(即index)
			if (letterIndex[i].equalsIgnoreCase(String
					.valueOf(displayNames[firstVisibleItem].charAt(0)))) {
				if (letterIndexView.isIndexVisible()) {
					// Index 0 ("#") is never highlighted, and the same letter is not set again, to
					// avoid redundant updates.
					if (i != 0 && i != lastLetterPosition) {
						letterIndexView.setSelectedIndex(i);
						lastLetterPosition = i;
					}
				}
				return;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * displayNames[position] holds the lookup key, not the name, so every value here comes from
	 * contactDetails under that key.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		for (int j = 0; j < displayNames.length; j++) {
		}

		// operateMode starts at 0 and nothing in this class changes it, so case 0 handles every
		// tap.
		switch (operateMode) {
		case 0:
			if (com.obnolio.dcop.util.StringUtil
					.isBlank(localMobileRegion)) {
				localMobileRegion = com.obnolio.framework.utils.CommonUtils
						.getMobileJudge(context);
			}

			if (displayNames[position] == null
					|| "".equals(displayNames[position])) {
				return;
			}
			// A row without a contactDetails entry, such as a stale key after a filter, cannot be
			// tapped.
			if (contactDetails.get(displayNames[position]) == null
					|| contactDetails.get(displayNames[position]).length <= 0) {
				return;
			}
			// 联系人姓名
			String contactName = contactDetails.get(displayNames[position])[0];

			// 联系人电话号码
			String phoneNum = contactDetails.get(displayNames[position])[1];

			if (contactName == null || "".equals(contactName)) {
				return;
			}
			String fid = contactDetails.get(displayNames[position])[2];
			// In friend management the tap opens the detail screen; editing and deleting are
			// disabled while the list shows phonebook entries in sync mode.
			if (friendOperate == 111) {// 是否为点击查看好友
				Bundle bundle = new Bundle();
				bundle.putString("phonenum", phoneNum);
				bundle.putString("friendName", contactName);
				bundle.putString("fid", fid);
				bundle.putBoolean("can_edit", syncMode ? false : true);
				bundle.putBoolean("can_delete", syncMode ? false : true);
				bundle.putSerializable("contact_list_friends",
						(Serializable) contactList);
				// 前往好友详情界面
				openActivity(ActivityFriendInfoZ.class, bundle);
			} else {
				// In the picker, a number the caller already has is rejected, and so is one that
				// containsPhone does not accept for the local region.
				for (int i = 0; selectedNumbers != null
						&& i < selectedNumbers.size(); i++) {
					if (selectedNumbers.get(i).equals(phoneNum)) {
						ToastUtil.showToast(context, "此人已经选择过");
						return;
					}
				}

				// 校验被选择的联系电话是否为中国移动号码
				if (!com.obnolio.dcop.util.StringUtil.containsPhone(phoneNum,
						localMobileRegion)) {
					Toast.makeText(PhoneBookActivityZ.this, "所选号码不是中国移动号码，请重新选择",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// Once something is picked, taps toggle rows on and off up to the
				// PushConfig.delayMs limit, swapping the row's icon and background.
				if (selectedContacts.size() > 0) {
					if (selectedContacts.containsKey(displayNames[position])) {
						selectedContacts.remove(displayNames[position]);
						((ImageView) view.findViewById(R.id.item_select_icon))
								.setImageResource(2130837630);
						((LinearLayout) view.findViewById(R.id.item_view))
								.setBackgroundResource(2130837662);
						selectedNameSet
								.remove(new String(displayNames[position]));
					} else {
						if (selectedContacts.size() >= com.obnolio.dcop.push.PushConfig.delayMs) {
							Toast.makeText(
									PhoneBookActivityZ.this,
									"已选择超过" + com.obnolio.dcop.push.PushConfig.delayMs
											+ "个联系人，不能继续添加",
									Toast.LENGTH_SHORT).show();
							return;
						} else {
							selectedContacts.put(displayNames[position],
									contactDetails.get(displayNames[position]));
							((ImageView) view.findViewById(R.id.item_select_icon))
									.setImageResource(2130837631);
							((LinearLayout) view.findViewById(R.id.item_view))
									.setBackgroundResource(2130837661);
							selectedNameSet.add(displayNames[position]);
						}
					}
				} else {

					// With nothing picked yet, the first valid tap selects the row and ends the
					// activity at once, returning that number and nickname.
					selectedContacts.put(displayNames[position],
							contactDetails.get(displayNames[position]));
					((ImageView) view.findViewById(R.id.item_select_icon))
							.setImageResource(2130837631);
					((LinearLayout) view.findViewById(R.id.item_view))
							.setBackgroundResource(2130837661);
					selectedNameSet.add(displayNames[position]);
					Intent intent = new Intent();

					// 添加成员号码
					intent.putExtra("phonenum", phoneNum);

					// 添加成员昵称
					intent.putExtra("nickname", contactName);
					// Result 123 is the value this screen always returns on success, matching the
					// code used in onActivityResult.
					setResult(resultCode, intent);
					finish();
				}
				contactAdapter.setSelectedNames(selectedNameSet);
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		super.onClick(view);
		switch (view.getId()) {
		case com.obnolio.dcop.R.id.select_from_phonebook:
			// 通讯录
			shouldReloadList = false;
			intent = new Intent(PhoneBookActivityZ.this,
					SelectMobileFromPhonebookL.class);
			intent.putExtra("FRIEND_OPERATE", friendOperate);
			intent.putExtra("contact_list_friends",
					(Serializable) contactList);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Request 120 is matched in onActivityResult, where result 200 means a phonebook entry
			// was chosen.
			startActivityForResult(intent, 120);
			break;
		}
	}

	/**
	 * Has an effect only in friend management: in sync mode it uploads new phonebook entries,
	 * otherwise it opens the add-friend screen.
	 */
	@Override
	public void doClickRightIcon(View view) {
		if (friendOperate == 111) {// 好友管理
			if (syncMode) {
				List<Map<String, String>> phoneList = contactList;
				List<TextOption> textOptions = new ArrayList<TextOption>();
				textOptions.clear();
				// A phonebook row is new when no friend has the same number; for example, with
				// friends {A, B} and phonebook {B, C}, only C is uploaded.
				for (int i = 0; i < syncContactList.size(); i++) {
					Map<String, String> map = syncContactList.get(i);
					int j = 0;
					for (; j < phoneList.size(); j++) {
						Map<String, String> map2 = phoneList.get(j);
						if (map.get("number").equals(map2.get("number"))) {
							// 相同
							break;
						}
					}

					if (j == phoneList.size()) {
						// 不同
						TextOption option = new TextOption();
						option.setLabel(map.get("name"));
						option.setDescription(map.get("number"));
						textOptions.add(option);
					}
				}
				// No new entries means nothing to send, so the user is told the lists are already
				// in step.
				if (textOptions.size() == 0) {
					ToastUtil.showToast(context, "通讯录中的联系人和好友已经同步成功");
					return;
				}
				showProgressDialog("正在同步中，请稍后。。。");
				UploadContactsRequest uo = new UploadContactsRequest(
						textOptions.size(), textOptions);
				BlankResponseD rs = new BlankResponseD();
				RequestSender.sendUploadRequest(context, uo, rs, syncCallback);
			} else {
				openActivity(ActivityAddFriendZ.class);
			}

		}
	}

	/**
	 * These initializers pass this before the constructor body runs; the listener objects must not
	 * use views until createContentView has run.
	 */
	private DownloadCallback queryCallback = new PhoneBookLoadListener(this);
	private DownloadCallback syncCallback = new PhoneBookSyncListener(this);
	Handler queryHandler = new SyncResultHandler(this);
	Handler syncHandler = new PhoneBookHandler(this);
	TextWatcher searchWatcher = new SearchTextWatcher(this);

	/**
	 * Switches the list from friends to phonebook entries: it reloads the arrays from
	 * syncContactList and rebuilds everything with an empty keyword.
	 */
	protected final void enterSyncMode() {

		selectFromPhonebookLayout.setVisibility(View.GONE);
		syncMode = true;
		loadContacts(syncContactList);// 加载联系人信息
		filterContacts("");
		if (friendOperate == 111) {// 好友管理
			setTitleWithIcon("好友管理",
					2130837868);
		}
	}

	private boolean syncMode = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the phonebook screen's pick back to this activity's caller, using empty strings
		// in place of null extras.
		if (120 == requestCode && resultCode == 200) {
			String phoneNum = data.getStringExtra("selected_phone_num");
			String name = data.getStringExtra("selected_nickname");
			Intent intent = new Intent();
			// 添加成员号码
			intent.putExtra("phonenum", phoneNum == null ? "" : phoneNum);
			// 添加成员昵称
			intent.putExtra("nickname", name == null ? "" : name);
			setResult(123, intent);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * An empty or null keyword rebuilds every index from the parallel arrays; any other keyword
	 * filters allContactDetails. Both then sort the keys and set a new adapter.
	 */
	public final void filterContacts(String keyword) {
		// 清空内容，以便进行下一步操作
		matchedKeys.clear();
		matchedLetters.clear();
		indexHeaders.clear();
		contactDetails.clear();

		// With nothing loaded yet, the list is set to empty and no index data is rebuilt.
		if (displayNames != null) {
			if (keyword == null || "".equals(keyword)) {
				allContactDetails.clear();

				int i = 0;
				for (; displayNames != null && i < displayNames.length; i++) {
					// 未经过分组之前的原始姓名
					displayNames[i] = originalNames[i];

					// Null entries come from rows skipped in loadContacts for having no id.
					if (displayNames[i] == null
							|| "".equals(displayNames[i])) {
						continue;
					}

					// 获取中文对应的拼音
					String pinYinSymbols = com.obnolio.dcop.util.StringUtil
							.toPinyin(displayNames[i]);
					// 一个联系人对应的信息 --> nameHead nickname phone
					contactRecord = new String[4];
					// 将联系人拼音放入，管理分组
					contactRecord[0] = pinYinSymbols;
					contactRecord[1] = originalNames[i];
					// 联系人电话号码放入，方便展示
					contactRecord[2] = originalNumbers[i];
					contactRecord[3] = phoneIds[i];

					// Adding the id keeps keys unique for equal names; if toPinyin gives
					// "zhangsan" and the id is "12", the key is "zhangsan12" and its letter is
					// "z".
					String key = (pinYinSymbols + phoneIds[i]).toLowerCase();
					allContactDetails.put(key, contactRecord);
					matchedKeys.add(key);
					if (!matchedLetters.contains(key.substring(0, 1)))
						matchedLetters.add(key.substring(0, 1));

					String[] contactDetail = new String[] { displayNames[i],
							originalNumbers[i], phoneIds[i] };
					contactDetails.put(key, contactDetail);
				}
			} else {
				// The search is case-sensitive on the stored text, so only the keyword is
				// lowercased; it matches pinyin, name or number by substring.
				keyword = keyword.toLowerCase();
				for (Map.Entry<String, String[]> entry : allContactDetails
						.entrySet()) {
					if (entry.getValue()[0].indexOf(keyword) == -1
							&& entry.getValue()[1].indexOf(keyword) == -1
							&& entry.getValue()[2].indexOf(keyword) == -1) {
						continue;
					}

					// 拼音 + id
					String key = entry.getKey();

					// This count is passed to the adapter and also decides whether the empty list
					// is shown.
					matchCount++;
					key = key.toLowerCase();
					matchedKeys.add(key);

					if (!matchedLetters.contains(key.substring(0, 1))) {
						matchedLetters.add(key.substring(0, 1));
					}

					// 除了拼音之外的信息：昵称、号码
					String[] contactDetail = new String[] {
							entry.getValue()[1],
							entry.getValue()[2],
							entry.getValue()[3] };

					contactDetails.put(key, contactDetail);
				}

			}
			
			Collections.sort(matchedKeys);
			// Per the List.toArray contract, a long enough displayNames is reused and a null is
			// written after the last key; otherwise a new array of exactly the key count is made.
			displayNames = (String[]) matchedKeys.toArray(displayNames);
			sortedNames = (String[]) matchedKeys.toArray(displayNames);
			Collections.sort(matchedLetters);
			// "#" always leads, so with keys starting "l" and "z" the labels are "#", "L", "Z".
			indexHeaders.add("#");
			for (int i = 0; i < matchedLetters.size(); i++) {
				String j = (String) matchedLetters.get(i);
				indexHeaders.add(j.toUpperCase());
			}

			// Setting an empty array first makes toArray allocate one of the exact size, so labels
			// from a longer earlier list do not stay at the end.
			if (indexLabels != null && indexLabels.length > 0) {
				indexLabels = new String[0];
			}
			indexLabels = (String[]) indexHeaders.toArray(indexLabels);
		} else {
			displayNames = new String[0];
		}

		// The scroll listener is attached only for the full list, whose first characters match the
		// side letters.
		if (keyword == null || "".equals(keyword)) {
			this.contactListView.setOnScrollListener(this);
		}

		if (contactAdapter != null) {
			contactAdapter = null;
		}

		// With shouldReloadList true the adapter gets no selection set; in the other branch, a
		// search with no hits shows an empty array instead of the stale displayNames.
		if (shouldReloadList) {
			contactAdapter = new com.obnolio.dcop.adapter.ContactListAdapter(
					this, displayNames, this, contactDetails, matchCount);
		} else {
			if (matchCount == 0 && !"".equals(keyword)) {

				contactAdapter = new com.obnolio.dcop.adapter.ContactListAdapter(
						this, new String[0], this, contactDetails, matchCount);
			} else {
				contactAdapter = new com.obnolio.dcop.adapter.ContactListAdapter(
						this, displayNames, this, contactDetails, matchCount);
				// After a list with hits is shown, the running count starts again from zero for
				// the next search.
				this.matchCount = 0;
			}
			contactAdapter.setSelectedNames(selectedNameSet);

		}
		// A new adapter is set on each call, so the list refreshes even if displayNames is the
		// same array object.
		this.contactListView.setAdapter(contactAdapter);
	}

}
