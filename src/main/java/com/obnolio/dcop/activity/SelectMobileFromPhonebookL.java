/*
 * Lets the user browse, search and pick contacts from the phone book, either to open a friend's
 * details or to return one chosen number to the calling screen. Contacts arrive through
 * loadHandler after onStart asks ContactLoader to load them. fillData copies them into parallel
 * name, number and id arrays, and filterContacts turns those into sorted lowercase pinyin-plus-id
 * keys that feed ContactListAdapter and the letter index. The same keys are shared through
 * myListMap, selectedMap and selectedSet, so list positions, clicks and the adapter's highlight
 * all depend on filterContacts having run after the latest data change.
 */
package com.obnolio.dcop.activity;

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
import com.obnolio.dcop.adapter.ContactListAdapter;
import com.obnolio.dcop.push.PushConfig;
import com.obnolio.dcop.doman.GroupData;
import com.obnolio.dcop.model.TextOption;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.UploadContactsRequest;
import com.obnolio.dcop.response.BlankResponseD;
import com.obnolio.dcop.util.ContactLoader;
import com.obnolio.dcop.util.DensityUtil;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.KeyboardLayoutZ;
import com.obnolio.dcop.view.RightCharacterListViewZ;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class SelectMobileFromPhonebookL extends MyBaseActivityZ implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
	EditText searchInput;
	private LinearLayout topLayout;
	KeyboardLayoutZ keyboardLayout; // 键盘布局
	private LinearLayout confirmLayout; // 键盘确认布局
	private WindowManager windowManager;
	RightCharacterListViewZ letterIndexView; // 索引布局
	ListView contactListView; // 联系人列表布局
	/**
	 * Numbers already chosen on the calling screen, read from the intent; clicking one of these is
	 * refused with a toast.
	 */
	private List<String> selectedPhonenumList;
	/**
	 * Holds contact names after fillData, but after filterContacts it holds the sorted lookup
	 * keys, so list positions index keys, not names.
	 */
	String[] displayNames;
	private String[] names;
	private String[] sortedKeys;
	private String[] numbers;
	private String[] ids;
	private Map<String, List<String>> myMap = null;
	List<Map<String, String>> friendMap = null;
	List<Map<String, String>> contactsMap = null;
	private ContactListAdapter contactAdapter;
	/**
	 * Counts search hits; it is reset only after being handed to an adapter outside the
	 * first-loading branch.
	 */
	int matchCount = 0;
	int listHeight;
	boolean isFirstLoading = true;
	String searchText;
	private String localNum = "";
	private String myPhoneNumber;
	private String phoneNumber;
	private String nickName;

	private int functionFlag = -1;// 好友管理：111，选择好友：222

	private int invitedMode = 0; // 邀请模式
	private String[] MyLetter = new String[0];// MyLetter最终的实际字母列表
	private final int defaultCode = 888888;

	private final int resetCode = 111111;

	private ArrayList list = new ArrayList(); // 排序辅助类
	private ArrayList myletter = new ArrayList();

	private ArrayList upperLetters = new ArrayList();

	/**
	 * Selected contacts keyed by lookup key, with the same value arrays as myListMap.
	 */
	private Map<String, String[]> selectedMap = new ConcurrentHashMap<String, String[]>();

	/**
	 * Sorted copy of the selected keys, handed to the adapter so it can draw selected rows.
	 */
	private TreeSet<String> selectedSet = new TreeSet<String>();

	/**
	 * Lookup key to row data, rebuilt by each filterContacts call: [name, number, id] for the full
	 * list, but only [name, number] for search results.
	 */
	private Map<String, String[]> myListMap = new HashMap<String, String[]>();
	List<GroupData> groupList = new ArrayList<GroupData>();

	/**
	 * Search index kept between searches: lookup key to [pinyin, name, number]; only a blank query
	 * rebuilds it.
	 */
	private Map<String, String[]> myMap2 = new ConcurrentHashMap<String, String[]>();

	private String[] myArray;
	private ContactLoader contactLoader = null;
	/**
	 * Becomes true in enterSelectedMode; it decides whether the right icon syncs contacts or opens
	 * the add-friend screen, and whether friend details may be edited.
	 */
	private boolean tag = false;

	/**
	 * Full alphabet shown in the side index; position 0 is "#", which onScroll never highlights.
	 */
	String[] MyLetters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	// 首字母标识数值
	int lastMatchPosition = -1;
	private boolean isFirstOpen = true;

	private ArrayList<Object[]> oockMapData = new ArrayList<Object[]>();
	private ArrayList<Object[]> invitaMapData = new ArrayList<Object[]>();

	List<String> mobileMatchList = new ArrayList<String>();
	private int flag = 123;

	/**
	 * Static helpers like this one let the listener and handler objects reach instance state.
	 */
	static void stopFirstLoading(SelectMobileFromPhonebookL activity) {
		activity.isFirstLoading = false;
	}

	@Override
	public final View createContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		View mainView = inflater.inflate(R.layout.friend_sync_layout, null);
		setContentView(mainView);
		topLayout = (LinearLayout) mainView.findViewById(R.id.top);
		searchInput = (EditText) mainView.findViewById(R.id.search_input);
		confirmLayout = (LinearLayout) mainView.findViewById(R.id.confirm);
		letterIndexView = (RightCharacterListViewZ) mainView.findViewById(R.id.pinyin_view);
		keyboardLayout = (KeyboardLayoutZ) mainView.findViewById(R.id.root_layout);
		contactListView = (ListView) mainView.findViewById(R.id.contact_view);
		// The layout listener is registered here, before any layout pass, so it sees the first
		// measured size of the root layout.
		keyboardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
		letterIndexView.setLetters(MyLetters);
		letterIndexView.setOnLetterSelectListener(new SideLetterSelectListener(this));
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		return mainView;
	}

	@Override
	public final void initData() {
		// getExtras() is dereferenced directly, so the starting intent must carry extras including
		// FRIEND_OPERATE.
		functionFlag = getIntent().getExtras().getInt("FRIEND_OPERATE");
		if (functionFlag == 111) {
			setTitleWithIcon("好友管理", R.drawable.add_friend_icon);
		}
		if (functionFlag == 222) {
			setTitle("选择好友");
		}
		isFirstLoading = true;
		localNum = CommonUtils.getMobileJudge(this.context);
		contactsMap = new ArrayList<Map<String, String>>();
		// Unchecked casts: the extras must hold lists of the stated types, or a ClassCastException
		// surfaces when they are used.
		selectedPhonenumList = (List<String>) getIntent().getSerializableExtra("selectedPhonenum");

		friendMap = (List<Map<String, String>>) getIntent().getSerializableExtra("contact_list_friends");

		myPhoneNumber = CommonUtils.getPhoneNumber(this.context);
	}

	/**
	 * Runs on every start, so returning to this screen rebuilds the list from contactsMap without
	 * reloading once it holds data.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		showProgress(null);
		// Cleared before any filterContacts call here, so adapters built from onStart get the
		// selection set.
		isFirstLoading = false;
		if (contactsMap == null || contactsMap.size() == 0) {
			if (contactLoader == null) {
				contactLoader = ContactLoader.getInstance(loadHandler, this.context);
			}
			contactLoader.loadContacts(localNum);
		} else {
			// Restores the full list, then re-applies the last search text so the visible rows
			// match the search box.
			enterSelectedMode();
			filterContacts(searchText);
		}
	}

	@Override
	public final void bindListeners() {
		searchText = searchInput.getText().toString();
		searchInput.addTextChangedListener(searchWatcher);
		confirmLayout.setOnClickListener(this);
		contactListView.setOnItemClickListener(this);
		keyboardLayout.setKeyboardListener(new DialogButtonListener(this));
	}

	// 显示右侧字母索引，高度与列表一致并靠右摆放
	static void showLetterIndex(SelectMobileFromPhonebookL activity) {
		activity.letterIndexView.setVisibility(View.VISIBLE);
		// Width is 25dp; height is listHeight, which stays 0 until something assigns it, so the
		// index would then take no height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(activity.context, 25.0F), activity.listHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, DensityUtil.dip2px(activity.context, 5.0F), 0);
		activity.letterIndexView.setLayoutParams(params);
	}

	static void fillContacts(SelectMobileFromPhonebookL activity, List list) {
		activity.fillData(list);
	}

	/**
	 * Builds the parallel arrays; each index i refers to the same contact in all four arrays.
	 */
	private void fillData(List<Map<String, String>> contactsMap1) {
		if (contactsMap1 == null || contactsMap1.size() <= 0) {
			return;
		}
		displayNames = new String[contactsMap1.size()];
		names = new String[contactsMap1.size()];
		numbers = new String[contactsMap1.size()];
		ids = new String[contactsMap1.size()];
		if (contactsMap1 == null || contactsMap1.size() <= 0) {
			return;
		}
		for (int i = 0; i < contactsMap1.size(); i++) {
			// Rows with a blank id are skipped, leaving null slots that filterContacts and
			// onScroll both step over.
			if (!StringUtil.isBlank(contactsMap1.get(i).get("id"))) {
				ids[i] = contactsMap1.get(i).get("id");
				if (StringUtil.isBlank(contactsMap1.get(i).get("name"))) {
					// Blank names and numbers get placeholder text, so later pinyin conversion and
					// substring search never meet a blank value for a row with an id.
					displayNames[i] = "未知";
					names[i] = "未知";
				} else {
					displayNames[i] = contactsMap1.get(i).get("name");
					names[i] = contactsMap1.get(i).get("name");
				}
				if (StringUtil.isBlank(contactsMap1.get(i).get("number"))) {
					numbers[i] = "-----------------";
				} else {
					numbers[i] = contactsMap1.get(i).get("number");
				}
			}
		}
	}

	/**
	 * Highlights the side-index letter for the first visible row. Rows hold lookup keys, so a key
	 * like "zhangsan12" gives 'z', which matches "Z" at index 26.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Nothing to match before contacts have been loaded.
		if (displayNames == null || displayNames.length == 0) {
			return;
		}
		// 判断当前位置的联系人名字最左的首字母
		for (int i = 0; i < MyLetters.length; i++) {
			// Slots past the sorted keys can be null (see filterContacts), and scanning stops
			// there.
			if (displayNames[firstVisibleItem] == null) {
				return;
			}
			if (MyLetters[i].equalsIgnoreCase((String.valueOf(displayNames[firstVisibleItem].charAt(0))))) {
				if (letterIndexView.isIndexVisible()) {
					// Skips "#" and repeats of the current letter, so scrolling within one letter
					// does not reset the index each frame.
					if (i != 0 && i != lastMatchPosition) {
						letterIndexView.setSelectedIndex(i);
						lastMatchPosition = i;
					}
				}
				return;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < displayNames.length; i++) {
		}
		switch (invitedMode) {
			case 0:
				Bundle bundle = new Bundle();
				// Row data is looked up by the key at the clicked position, so the adapter rows
				// must be in the same order as displayNames.
				String nickname = myListMap.get(displayNames[position])[0];
				String phone = myListMap.get(displayNames[position])[1];

				String fid = "";

				if (StringUtil.isBlank(localNum)) {
					localNum = CommonUtils.getMobileJudge(this.context);
				}

				// Rows with no key, no data or an empty name do nothing.
				if (displayNames[position] != null && !"".equals(displayNames[position]) &&
						myListMap.get(displayNames[position]) != null && myListMap.get(displayNames[position]).length > 0) {
					String nick = myListMap.get(displayNames[position])[0];
					if (nick != null && !"".equals(nick)) {
						fid = myListMap.get(displayNames[position])[2];
					} else {
						break;
					}
				} else {
					break;
				}

				if (functionFlag == 111) {
					bundle.putString("phonenum", phone);
					bundle.putString("friendName", nickname);
					bundle.putString("fid", fid);

					// Editing and deleting are offered only while contacts have not yet been
					// loaded into selected mode.
					bundle.putBoolean("can_edit", !tag);
					bundle.putBoolean("can_delete", !tag);
					openActivity(ActivityFriendInfoZ.class, bundle);
				} else {
					int listSize = 0;
					if (selectedPhonenumList != null) {
						listSize = selectedPhonenumList.size();
					}
					// Linear scan over the caller's list, so a number chosen earlier cannot be
					// picked twice.
					for (int i = 0; i < listSize; i++) {
						if (selectedPhonenumList.get(i).equals(phone)) {
							ToastUtil.showToast(context, "此人已经选择过");
							return;
						}
					}

					// 选择操作
					boolean rightPhoneFormat = StringUtil.containsPhone(phone, localNum);
					// When nothing is selected yet, the first valid pick is stored, returned with
					// result code 200 and the screen closes. When selections already exist, a
					// click toggles the row instead.
					if (rightPhoneFormat) {
						if (selectedMap.size() > 0) {
							if (selectedMap.containsKey(displayNames[position])) { // 判断选择列表是否已经存有该联系人
								selectedMap.remove(displayNames[position]);
								((ImageView) view.findViewById(R.id.state)).setImageResource(R.drawable.unselected);
								((LinearLayout) view.findViewById(R.id.symbol_layout)).setBackgroundResource(R.drawable.strong_list_selector);

								selectedSet.remove(new String(displayNames[position]));
							} else { // 如果没有
								// New selections are capped at PushConfig.delayMs entries; at the
								// cap the click only shows a toast.
								if (selectedMap.size() >= PushConfig.delayMs) {
									Toast.makeText(this, "已选择超过" + PushConfig.delayMs + "个联系人，不能继续添加", Toast.LENGTH_SHORT).show();
									break;
								}
								selectedMap.put(displayNames[position], myListMap.get(displayNames[position]));
								((ImageView) view.findViewById(R.id.state)).setImageResource(R.drawable.selected);
								((LinearLayout) view.findViewById(R.id.symbol_layout)).setBackgroundResource(R.drawable.strong_list_pressed_selector);
								selectedSet.add(displayNames[position]);
							}
						} else {
							selectedMap.put(displayNames[position], myListMap.get(displayNames[position]));
							((ImageView) view.findViewById(R.id.state)).setImageResource(R.drawable.selected);
							((LinearLayout) view.findViewById(R.id.symbol_layout)).setBackgroundResource(R.drawable.strong_list_pressed_selector);
							selectedSet.add(displayNames[position]);

							this.phoneNumber = phone;
							this.nickName = nickname;

							Intent intent = new Intent();
							// Setting phoneNumber or nickName here also stops finish() from
							// overwriting the result with 1001.
							if (phoneNumber != null || nickName != null) {
								intent.putExtra("selected_phone_num", phoneNumber);
								intent.putExtra("selected_nickname", nickname);
								setResult(200, intent);
							}

							finish();
						}
						// Pushes the updated selection so recycled rows draw the right state.
						contactAdapter.setSelectedNames(selectedSet);
					} else {
						Toast.makeText(this, "所选号码不是中国移动号码，请重新选择", Toast.LENGTH_SHORT).show();
					}
					break;
				}

		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
	}

	/**
	 * The right icon acts only in friend-management mode (111).
	 */
	@Override
	public void doClickRightIcon(View v) {
		if (functionFlag == 111) {
			if (tag) { // 通讯录同步
				List<Map<String, String>> localContacatList = friendMap;
				List<TextOption> optionList = new ArrayList<TextOption>();

				optionList.clear();
				List<Map<String, String>> async_list = contactsMap; // 手机联系人
				boolean isAsync = false;
				// 构建Request
				for (int i = 0; i < async_list.size(); i++) {
					Map<String, String> localMap = async_list.get(i);
					String phone = localMap.get("number");// 获取number
					int j;
					// j reaches the friend list size only when no friend has this number.
					for (j = 0; j < localContacatList.size(); j++) {
						String phoneNumberV = localContacatList.get(j).get("number");
						if (phone.equals(phoneNumberV)) {
							break;
						}
					}

					// A contact is uploaded only if it is not already a friend and its number is
					// not already queued, so duplicate phone-book entries are sent once.
					if (j == localContacatList.size() && !containsPhone(phone, optionList)) {
						TextOption option = new TextOption();
						option.setLabel(localMap.get("name"));
						option.setDescription(phone);
						optionList.add(option);
					}
				}

				// An empty list means every phone-book number is already a friend, and no request
				// is sent.
				if (optionList.size() == 0) {
					ToastUtil.showToast(context, "通讯录中的联系人和好友已经同步成功");
					isAsync = true;
				}

				if (!isAsync) { // 还有需要同步的联系人
					showProgress(context.getResources().getString(R.string.waitMoment));
					UploadContactsRequest contactRequest = new UploadContactsRequest(optionList.size(), optionList);
					BlankResponseD blankResponse = new BlankResponseD();
					RequestSender.send(context, contactRequest, blankResponse, callback);
				}
			} else {
				openActivity(ActivityAddFriendZ.class);
			}
		}
	}

	/**
	 * Linear scan; a blank phone number never counts as already queued.
	 */
	private static boolean containsPhone(String phone, List<TextOption> optionList) {
		boolean isSync = false;
		for (TextOption option : optionList) {
			if (StringUtil.isNotBlank(phone) && phone.equals(option.getDescription())) {
				isSync = true;
				break;
			}
		}
		return isSync;
	}

	/**
	 * Rebuilds the arrays from contactsMap and shows the unfiltered list.
	 */
	protected final void enterSelectedMode() {
		tag = true;
		fillData(contactsMap);
		filterContacts("");
	}

	/**
	 * Code 1001 tells the caller that nothing was chosen; a pick made in onItemClick keeps its own
	 * code 200.
	 */
	@Override
	public void finish() {
		if (phoneNumber == null && nickName == null) {
			setResult(1001, new Intent());
		}
		super.finish();
	}

	/**
	 * Needs displayNames, names, numbers and ids already filled by fillData with equal lengths,
	 * because the blank-query branch indexes all four together.
	 */
	public final void filterContacts(String updateSearchMsg) {
		list.clear();
		myletter.clear();
		upperLetters.clear();
		myListMap.clear();
		// A blank query restores names from the names array and rebuilds the search index.
		if (updateSearchMsg == null || "".equals(updateSearchMsg)) {
			myMap2.clear();
			for (int i = 0; i < displayNames.length; i++) {
				displayNames[i] = names[i];
				if (displayNames[i] == null || "".equals(displayNames[i])) {
					continue;
				}
				String pinyinString = StringUtil.toPinyin(displayNames[i]);
				myArray = new String[3];
				myArray[0] = pinyinString;
				myArray[1] = names[i];
				myArray[2] = numbers[i];
				// The id suffix keeps keys unique when two contacts share a name. Keys sort by
				// pinyin, and the first character becomes the index letter.
				String mykey = pinyinString + ids[i];
				mykey = mykey.toLowerCase();
				myMap2.put(mykey, myArray);
				list.add(mykey);
				// Collects each distinct first letter for the index.
				if (!myletter.contains(mykey.substring(0, 1))) {
					myletter.add(mykey.substring(0, 1));
				}
				// Full-list rows carry the id as a third element, which friend details need.
				String[] itemArray = new String[] { displayNames[i], numbers[i], ids[i] };
				myListMap.put(mykey, itemArray);
			}
		} else {
			// Matching is by substring against pinyin, name or number. For example, "138" matches
			// any contact whose number contains it.
			updateSearchMsg = updateSearchMsg.toLowerCase();
			Iterator iterator = myMap2.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) iterator.next();
				// 按拼音、姓名或号码匹配
				if (entry.getValue()[0].indexOf(updateSearchMsg) != -1 || entry.getValue()[1].indexOf(updateSearchMsg) != -1 || entry.getValue()[2].indexOf(updateSearchMsg) != -1) {
					String mykey = entry.getKey();
					matchCount++;

					mykey = mykey.toLowerCase();
					list.add(mykey);
					if (!myletter.contains(mykey.substring(0, 1))) {
						myletter.add(mykey.substring(0, 1));
					}
					// Search rows carry only name and number; the third slot stays unused.
					String[] mystr = new String[3];
					mystr[0] = entry.getValue()[1];
					mystr[1] = entry.getValue()[2];
					myListMap.put(mykey, mystr);
				}
			}
		}
		// list.toArray(displayNames) reuses the old array when the keys fit. It writes null right
		// after the last key and keeps the array's old length, so stale slots may follow. For
		// example, two matches in a five-slot array leave slot 2 null.
		Collections.sort(list);
		// 好友的联系人名字数组
		displayNames = (String[]) list.toArray(displayNames);

		sortedKeys = (String[]) list.toArray(displayNames);

		Collections.sort(myletter);
		// "#" always leads the letter list, followed by the sorted uppercase first letters found.
		upperLetters.add("#");
		for (int i = 0; i < myletter.size(); i++) {
			String letter = (String) myletter.get(i);
			upperLetters.add(letter.toUpperCase());
		}
		if (MyLetter != null && MyLetter.length > 0) {
			MyLetter = new String[0];
		}
		MyLetter = (String[]) upperLetters.toArray(MyLetter);
		// The scroll listener is attached only for the full list; it stays attached afterwards.
		if (updateSearchMsg == null || "".equals(updateSearchMsg)) {
			contactListView.setOnScrollListener(this);
		}
		if (contactAdapter != null) {
			contactAdapter = null;
		}
		// The first-load adapter gets no selection set. A search with no hits shows an empty list
		// instead of stale rows.
		if (isFirstLoading) {
			contactAdapter = new ContactListAdapter(this, displayNames, this, myListMap, matchCount);
		} else {
			if (matchCount == 0 && !"".equals(updateSearchMsg)) {
				contactAdapter = new ContactListAdapter(this, new String[0], this, myListMap, matchCount);
			} else {
				contactAdapter = new ContactListAdapter(this, displayNames, this, myListMap, matchCount);
				matchCount = 0;
			}
			contactAdapter.setSelectedNames(selectedSet);
		}
		contactListView.setAdapter(contactAdapter);
	}

	/**
	 * Field initializers run at construction, so these handlers exist before onStart passes
	 * loadHandler to ContactLoader.
	 */
	private DownloadCallback callback = new SyncRequestCallback(this);
	Handler handler = new SyncResultHandler2(this);
	Handler loadHandler = new FriendListHandler(this);

	/**
	 * The search box listener added in bindListeners.
	 */
	TextWatcher searchWatcher = new SearchTextWatcher2(this);

}
