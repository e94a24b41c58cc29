/*
 * Runs the gift-data screen, where the user fills recipient rows in recipientContainer, enters an
 * amount, picks pay-password or SMS-code confirmation and submits. initData sends the asynchronous
 * queries for gift records, members already given to this month and the message list. The results
 * come back through the callback objects held as fields. Tapping confirm runs validateSubmit(true)
 * and, if it passes, shows RecipientPopupWindow with selectedRecipients and giftAmount, while
 * sendPresent posts a DonateFlowRequest to sendCallback. validateRecipients, collectSelectedPhones
 * and countRecipients rebuild selectedRecipients, selectedNumbers and uniqueNumbers from the rows
 * on each call, so they must run before those collections are read.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.SelectableListAdapter;
import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.DonatedMembersRequest;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.GetAdviceRequest;
import com.obnolio.dcop.request.api.PayPasswordCheckRequest;
import com.obnolio.dcop.request.api.DonateFlowRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.AdviceListResponse;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.response.MemberListResponse;
import com.obnolio.dcop.response.FlowInfo;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.FocusCallback;
import com.obnolio.dcop.view.TextChangeCallback;
import com.obnolio.dcop.view.InputSelectHintViewZ;
import com.obnolio.dcop.view.RecipientPopupWindow;
import com.obnolio.dcop.view.PositionCallback;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述:赠送流量
 */
public class ActivityPresentFlowZ extends MyBaseActivityZ{
	//------------------ 视图 ----------------------
	//----------支付方式切换----------------
	@c_2(a=R.id.tab_pay_icon)
	private ImageView payTabIcon;
	@c_2(a=R.id.tab_pay_text)
	private TextView payTabText;
	@c_2(a=R.id.tab_gift_icon)
	private ImageView giftTabIcon;
	@c_2(a = R.id.tab_gift_text)
	private TextView giftTabText;
	//支付密码方式
	@c_2(a=R.id.pay_panel)
	private LinearLayout payPanel;
	EditText payPasswordInput;
	LinearLayout hintLayout;
	private TextView settingsLink;
	//短信验证方式
	@c_2(a=R.id.gift_panel)
	private LinearLayout giftPanel;
	
	//-------------通用--------------
	@c_2(a=R.id.header_title_text)
	TextView headerTitle;
	@c_2(a = R.id.item_per_container)
	LinearLayout recipientContainer;
	@c_2(a = R.id.record_item_top)
	private InputSelectHintViewZ recipientInput;
	@c_2(a = R.id.view_monthly)
	Button viewMonthlyButton;
	@c_2(a = R.id.same_check)
	private Button confirmButton;
	@c_2(a = R.id.phone_num)
	private EditText phoneEditText;
	@c_2(a = R.id.add_flow_q)
	TextView giftAmountLabel;
	
	//---------短信验证--------------------
	@c_2(a = R.id.sms_input)
	EditText verifyCodeInput;
	@c_2(a = R.id.get_sms)
	Button getVerifyCodeButton;
	@c_2(a = R.id.sendmsg)
	TextView verifyTipText;

	//-----------输入信息--------------
	@c_2(a = R.id.share_text)
	TextView messageText;
	@c_2(a = R.id.pop_message)
	private ImageView closeButton;
	@c_2(a = R.id.balance_value)
	TextView balanceText;
	@c_2(a = R.id.price_before_discount)
	TextView priceText;
	
	/**
	 * Built in initData and used by registerReceiver in onResume, so initData has to run before
	 * the first onResume.
	 */
	private IntentFilter smsFilter;
	
	RecipientPopupWindow recipientPopup;
	SmsCountDownTimer2 flowHelper;
	/**
	 * Rebuilt by validateRecipients, with one name/number pair for each filled row that passes the
	 * number check; the popup shows this list and sendPresent submits it.
	 */
	List<KeyValue> selectedRecipients;
	String userId;
	private String ownNumber="";
	private String ownPhone = "";
	
	/**
	 * Row that onActivityResult writes the picked contact into; it starts as the row from the
	 * layout.
	 */
	InputSelectHintViewZ currentRecipientInput;
	String[] friendNames;
	Dialog friendPickDialog;
	private ListView friendListView;
	SelectableListAdapter friendAdapter;
	FocusCallback clearListener = new HintSelectionListener(this);
	PositionCallback selectListener = new PhoneItemSelectListener(this);
	TextChangeCallback inputCallback = new PhoneInputWatcher(this);
	
	
	/**
	 * 判断是否是刷新页面
	 */
	boolean recordsChanged = false;
	/**
	 * isPayPasswordMode picks which credential validateSubmit checks and sendPresent sends;
	 * verifyCodeShown decides whether verifyTipText reappears on the SMS tab.
	 */
	boolean isPayPasswordMode = true, verifyCodeShown;
	boolean isPending;
	/**
	 * giftAmount must be positive for validateSubmit to pass; filledCount holds the non-empty rows
	 * from the last validateRecipients pass.
	 */
	int giftAmount,filledCount;
	private int emptyCount,emptyRowCount;
	
	String userPhone, inputName;
	String pendingNote;
	long pendingTimestamp;

	/**
	 * balance and limit use -1 for "not loaded", and the limit check in validateSubmit is skipped
	 * while limit is -1.
	 */
	long balance = -1;
	List<String> existingNumbers = null;  //本月已经赠送给好友流量
	/**
	 * Used as a set: keys are numbers and values are always empty strings.
	 */
	HashMap<String, String> selectedNumbers = null;  //当月要赠送的好友列表
	List<String> pendingNumbers = null;
	/**
	 * Scratch list cleared and refilled by each countRecipients call.
	 */
	private List<String> uniqueNumbers = null;  //去重后的赠送列表
	private Map<String, Integer> recipientCounts;
	long limit = -1;
	 // 监听短信广播
	private BroadcastReceiver smsReceiver = new SmsReceiver2(this);

	/**
	 * 赠送流量结果回调
	 */
	DownloadCallback sendCallback = new PresentFlowSendCallback(this);
	private DownloadCallback permissionCallback = new PresentFlowQueryCallback(this); 
	
	Handler uiHandler = new SendVisibilityHandler(this) ;
	
	List<DownloadInfo> monthlyRecords;
	/**
	 * 查询本月赠送数据回调
	 */
	private DownloadCallback monthlyCallback = new FriendsCallback(this);
		
	private DownloadCallback flowCallback = new AdviceListCallback(this);
	
	/**
	 * 获取短信验证码回调
	 */
	private DownloadCallback payCallback = new PresentFlowSmsCallback(this);
	private DownloadCallback recordsCallback = new FlowQueryCallback(this);
	
	/**
	 * Fallback entries for the message picker, used while friendNames is still empty.
	 */
	private String[] presetMessages = new String[] {
			"爱的方式有很多…流量代表我的心",
			"心情不错，打赏~",
			"不用谢，有利息滴，哇咔咔~",
			"流量来之不易，且用且珍惜！" };
	
	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_present_flow, null);
		this.setContentView(view);
		a_2.a(this, view);
		
		payPasswordInput = (EditText) findViewById(R.id.paypwd_input);
		hintLayout = (LinearLayout)findViewById(R.id.paypwd_hint_panel);
		
		settingsLink = (TextView)findViewById(R.id.set_pay_pwd);
		// Draws the link text underlined and anti-aliased.
		settingsLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		settingsLink.getPaint().setAntiAlias(true);
		settingsLink.setOnClickListener(this);

		recipientInput.resetMode();
		currentRecipientInput = recipientInput;

		// Created here so later code can iterate these collections without null checks.
		existingNumbers = new ArrayList<String>();
		selectedNumbers = new HashMap<String, String>();
		pendingNumbers = new ArrayList<String>();
		uniqueNumbers = new ArrayList<String>();

		verifyCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		return view;
	}

	@Override
	public final void initData() {
		// These two are created here, and validateRecipients and hasDuplicateRecipients clear and
		// refill them on each call.
		selectedRecipients = new ArrayList<KeyValue>();
		recipientCounts = new HashMap<String, Integer>();

		setTitleWithRightButton("赠流量", "赠送记录");
		showLoading(context.getResources().getString(R.string.loading_wait));
		
		//--------------查询赠流量记录---------------------------
		FlowAndRedPacketsRequest request7 = new FlowAndRedPacketsRequest();
		FlowStatusResponse respons7 = new FlowStatusResponse();
		RequestSender.queryFlowAndRedPackets(context, request7, respons7, recordsCallback);
		
		//--------------查询本月已赠送好友--------------------
		DonatedMembersRequest request0 =
				new DonatedMembersRequest(
						"" + "",
						"" + "");
		MemberListResponse respons0 = new MemberListResponse();
		RequestSender.queryDonatedMembers(context, request0, respons0, monthlyCallback);
		// Reads monthlyRecords as it is at this moment, so the label shows 0 while it is still
		// null.
		viewMonthlyButton.setText("本月已赠" + (monthlyRecords==null?0:monthlyRecords.size()) + "人");
		
		queryFlowBalance();
		
		// ownNumber feeds the number check in validateRecipients; ownPhone is passed through
		// AesCrypto.decrypt before isSelfRecipient compares it.
		ownNumber = CommonUtils.getMobileJudge(context);
		ownPhone = CommonUtils.getPhoneNumber(context);
		
		//短信过滤器  获取验证码
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Highest priority, so this receiver comes first among ordered SMS_RECEIVED receivers.
		smsFilter.setPriority(Integer.MAX_VALUE);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so the receiver is registered only while the
		// screen is in front.
		unregisterReceiver(smsReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Clears any typed password each time the screen returns.
		payPasswordInput.setText("");
		registerReceiver(smsReceiver, smsFilter);
		if(PrefsUtil.getUserFlag(this)){ //如果设置过支付密码 隐藏设置支付密码的提示
			hintLayout.setVisibility(View.GONE);
		}else{
			// When no flag is stored, the server is asked instead, the answer goes to
			// permissionCallback and a loading indicator is shown meanwhile.
			PayPasswordCheckRequest req = new PayPasswordCheckRequest();
			FlagResponse resp = new FlagResponse();
			RequestSender.checkPayPassword(this, req, resp, permissionCallback);
			showLoading(null);
		}
	}
	
	private void queryFlowBalance() {
		// Sends a GetAdviceRequest with argument 1, handled by flowCallback; the message button
		// calls this again when friendNames is empty.
		GetAdviceRequest request8 = new GetAdviceRequest(1);
		AdviceListResponse respons8 = new AdviceListResponse();
		RequestSender.getAdvice(context, request8, respons8, flowCallback);
	}

	@Override
	public final void bindListeners() {
		payTabIcon.setOnClickListener(this);
		payTabText.setOnClickListener(this);
		giftTabIcon.setOnClickListener(this);
		giftTabText.setOnClickListener(this);

		recipientInput.setCallback(inputCallback);
		 
		recipientInput.setClearListener(clearListener);
		recipientInput.setSelectListener(selectListener);

		getVerifyCodeButton.setOnClickListener(this);
		viewMonthlyButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		phoneEditText.addTextChangedListener(new FlowAmountWatcher(this));
		
		//-------------获取从赠送记录中传过来的参数-----------------------
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			String n = extras.getString("name_present_record");
			String p = extras.getString("phonenum_present_record");
			// Either extra may be missing, and each one fills its field only when it is not blank.
			if (StringUtil.isNotBlank(n)) {
				n += "";
				recipientInput.setValueText(n);
			}
			if (StringUtil.isNotBlank(p)) {
				recipientInput.setInputText(p);
			}
		}
	}

	/**
	 * Returns true only when every non-empty row's number passes StringUtil.containsPhone with
	 * ownNumber. With 3 rows, 1 empty and 2 passing, 1 + 2 == 3 and the result is true; if one
	 * filled row fails, 1 + 1 != 3 and it returns false.
	 */
	final boolean validateRecipients() {
		// This local holds the row total taken before the loop and hides the field of the same
		// name.
		int emptyCount = recipientContainer.getChildCount();
		selectedRecipients.clear();
		this.filledCount = 0;
		emptyRowCount = 0;
		int i = 0;
		while (i < recipientContainer.getChildCount()) {
			InputSelectHintViewZ recipientInputParent = (InputSelectHintViewZ) recipientContainer.getChildAt(i);
			String phone = recipientInputParent.getInputText();
			String name = recipientInputParent.getValueText();
			if ("".equals(phone)) {// 为空
				emptyRowCount += 1;
			} else {
				this.filledCount += 1;
				if (StringUtil.containsPhone(phone, ownNumber)){//号码校验
					KeyValue pair = new KeyValue(name, phone);
					selectedRecipients.add(pair);
				}
			}
			i += 1;
		}
		return i == emptyCount &&
				emptyRowCount + selectedRecipients.size() == emptyCount;
	}
	
	/**
	 * Refills selectedNumbers from the rows, keeping only non-blank numbers of exactly 11
	 * characters; repeated numbers collapse into one key.
	 */
	final void collectSelectedPhones() {
		selectedNumbers.clear();
		int i = 0;
		while (i < recipientContainer.getChildCount()) {
			String phone = ((InputSelectHintViewZ) recipientContainer.getChildAt(i)).getInputText();
			if (StringUtil.isNotBlank(phone) && phone.length() == 11) {
				selectedNumbers.put(phone, "");
			}
			i += 1;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (200 == requestCode && 123 == resultCode) {// 通讯录
		} else {
			// recordsChanged is set only for requestCode 2222 with resultCode 125, but the data
			// handling below runs for any result that carries an Intent.
			if (2222 == requestCode && 125 == resultCode) {
				recordsChanged = true;
			}
		}
		if (data != null) {
			// Refreshed first so the duplicate test sees the numbers now in the rows.
			collectSelectedPhones();
			Bundle b = data.getExtras();
			if (b != null) {
				String phone = b.getString("phonenum");
				String nick = b.getString("nickname");
				// A number already in a row is rejected and nothing is written.
				if (selectedNumbers.containsKey(phone)) {
					ToastUtil.showToast(context, "这个号码已经选择了，不能输入重复号码");
					return;
				}
				
				// Rows whose number is not 11 characters are left out of selectedNumbers, so they
				// are counted separately here.
				int otherCount = 0;
				int i = 0;
				while (i < recipientContainer.getChildCount()) {
					String existing = ((InputSelectHintViewZ) recipientContainer.getChildAt(i)).getInputText();
					if (StringUtil.isNotBlank(existing) && existing.length() != 11) {
						otherCount += 1;
					}
					i += 1;
				}
				
				// Blocks the pick when the total would pass 5, unless the new number or the one
				// being replaced was already given to this month. For example, 3 already given, 2
				// in rows and 1 odd-length row give 5 + 1 = 6 > 5, so the tip dialog opens.
				if (countRecipients() + otherCount > 5
						&& !containsExisting(phone)
						&& !containsExisting(currentRecipientInput.getInputText())) {
					showTipDialog();
					return;
				}
				// Writes into the row that was active when the picker opened and records the
				// number so later picks see it.
				currentRecipientInput.setInputText(phone);
				currentRecipientInput.setValueText(nick);
				selectedNumbers.put(phone, "");
			}
		}
	}
	
	/**
	 * 判断号码是否在本月已赠送列表中
	 */
	boolean containsExisting(String phone) {
		// Walks the whole list without stopping early, and a null phone never matches.
		boolean oneIsOld=false;
		Iterator<String> iterator = existingNumbers.iterator();
		while (iterator.hasNext()) {
			String oldPhone = iterator.next().toString();
			if(oldPhone.equals(phone)){
				oneIsOld=true;
			}
		}
		return oneIsOld;
	}
	
	AlertDialog tipAlert;

	/**
	 * Builds the dialog on the first call and reuses it afterwards, so its button listeners are
	 * attached only once.
	 */
	final void showTipDialog() {
		if (tipAlert == null) {
			tipAlert = new AlertDialog.Builder(context).create();
			View contentView = View.inflate(context, R.layout.layout_nam_common_tip, null);
			tipAlert.setView(contentView, 0, 0, 0, 0);
			RelativeLayout cancel = (RelativeLayout) contentView.findViewById(R.id.left_button);
			RelativeLayout confirm = (RelativeLayout) contentView.findViewById(R.id.right_button);
			cancel.setOnClickListener(new DismissSendDialogListener(this));
			confirm.setOnClickListener(new OpenPreRecordListener(this));
		}
		tipAlert.show();
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_pay_icon:
		case R.id.tab_pay_text:// 支付密码支付
			// Panels change only when coming from SMS mode, and the password field is cleared
			// then; the flag is set either way, so repeated taps change nothing visible.
			if (!isPayPasswordMode) {
				payPanel.setVisibility(View.VISIBLE);
				giftPanel.setVisibility(View.GONE);
				payTabIcon.setBackgroundResource(R.drawable.ui_checked);
				giftTabIcon.setBackgroundResource(R.drawable.ui_unchecked);
				verifyTipText.setVisibility(View.GONE);
				payPasswordInput.setText("");
			}
			isPayPasswordMode = true;
			break;
		case R.id.tab_gift_icon:
		case R.id.tab_gift_text://发送短信到返回的手机号
			if (isPayPasswordMode) {
				payPanel.setVisibility(View.GONE);
				giftPanel.setVisibility(View.VISIBLE);
				giftTabIcon.setBackgroundResource(R.drawable.ui_checked);
				payTabIcon.setBackgroundResource(R.drawable.ui_unchecked);
				// verifyTipText comes back only when verifyCodeShown is true.
				if(this.verifyCodeShown == true){
					verifyTipText.setVisibility(View.VISIBLE);
				}
			}
			isPayPasswordMode = false;
			break;
		case R.id.get_sms:// 取验证码
			// Passing false skips the SMS-code check, since that code is what is being requested;
			// the other checks in validateSubmit still apply.
			if(validateSubmit(false)){
				SendSmsCodeRequest re5 = new SendSmsCodeRequest(5);
				BlankResponseC re6 = new BlankResponseC();
				RequestSender.sendSmsCode(context, re5, re6, payCallback);
				// The button is disabled and greyed here, and nothing in this method turns it back
				// on.
				getVerifyCodeButton.setClickable(false);
				getVerifyCodeButton.setBackgroundResource(R.drawable.all_icon_no_sms);
			}
			break;
		case R.id.view_monthly:// 查询当月赠送
			// Does nothing until monthlyRecords has been filled; the list is passed as a
			// Serializable extra.
			if (monthlyRecords != null) {
				Bundle b = new Bundle();
				b.putSerializable("hasSendInMonth", (Serializable) monthlyRecords);
				Class<?> act = ActivityPreRecordInMonthZ.class;
				openActivity(act, b);
			}
			break;
		case R.id.pop_message:// 选择赠言
			// An empty message list triggers a new request, and the dialog is built only once and
			// kept in friendPickDialog.
			if (friendNames == null || friendNames.length <= 0) {
				queryFlowBalance();
			}
			if (friendPickDialog == null) {
				friendPickDialog = new Dialog(context, R.style.BottomDialogStyle);
				Window w = friendPickDialog.getWindow();
				w.setGravity(Gravity.BOTTOM);
				w.setContentView(R.layout.good_friendtitle);
				friendPickDialog.setCanceledOnTouchOutside(false);
				Display d = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams p = w.getAttributes();
				// Makes the dialog span the full display width.
				p.width = d.getWidth();
				w.setAttributes(p);
				Button cancel = (Button) w.findViewById(R.id.friendtitel_cancel);
				Button confirm = (Button) w.findViewById(R.id.friendtitel_confirm);
				cancel.setOnClickListener(new DismissDialogListener(this));
				confirm.setOnClickListener(new DismissAndSetTextListener(this));
				if (friendListView == null) {
					friendListView = (ListView) w.findViewById(R.id.friendlist_view);
				}
			}
			friendPickDialog.show();
			if (friendNames == null || friendNames.length == 0) {
				friendNames = presetMessages;
			}
			// The adapter is created once with the array friendNames holds at that time; later
			// opens only call notifyDataSetChanged.
			if (friendAdapter == null) {
				friendAdapter = new SelectableListAdapter(context, friendNames);
				friendListView.setAdapter(friendAdapter);
			} else {
				friendAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.same_check:// 确认流量赠送信息
			if(validateSubmit(true)){
				// The popup is created once, and setData refreshes it on each tap with the
				// recipients and amount that validateSubmit(true) just checked.
				if (recipientPopup ==null) {
					recipientPopup = new RecipientPopupWindow(context, selectedRecipients, giftAmount, new RecipientSelectCallback(this));
				}
				recipientPopup.setData(selectedRecipients, giftAmount);
				recipientPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.set_pay_pwd://设置支付密码
			// REORDER_TO_FRONT brings an existing settings activity forward instead of stacking a
			// new one.
			Intent it = new Intent(ActivityPresentFlowZ.this, ActivitySettingPayPasswordA.class);
			it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(it);
			break;
		case R.id.titlebar_right_button:// 赠送记录
			Class<?> act = ActivityPresentRecordZ.class;
			openActivity(act, false);
			break;
		}
	}
	AlertDialog dialog;
	/**
	 * Checks run in a fixed order, and the first failure shows its message and returns false. The
	 * order is a lone empty row, a non-positive giftAmount, the limit dialog, the mode's
	 * 6-character code or password, then row numbers, the user's own number, duplicates and the
	 * 5-person total. isCheck only decides whether the SMS code is required.
	 */
	private boolean validateSubmit(boolean isCheck){
		if(1 == recipientContainer.getChildCount() &&  StringUtil.isBlank(recipientInput.getInputText())){
			ToastUtil.showToast(context, "请先选择好友");
			return false;
		}else if (giftAmount <= 0) {
			ToastUtil.showToast(context, "请输入您要赠送给好友的流量额度");
			return false;
		}else if (-1 != limit && limit < balance) {//提醒用户流量不够的提示框
			// A new dialog is built on each failing call, with limit formatted into its message.
			final long limitFinal = limit;
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();// 这句代码一定要放在下面代码的上面
			Window window = dialog.getWindow();  
			window.setContentView(R.layout.balance_dialog);
			window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams p = window.getAttributes();
            DisplayMetrics dm= new DisplayMetrics();  
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sized from the screen: on a 1080x1920 display the dialog is 980 wide and 548 tall,
            // because 1920*2/7 uses integer division.
            p.width = dm.widthPixels-100;
            p.height = dm.heightPixels*2/7;
            window.setAttributes(p);  //设置生效
			((TextView) window.findViewById(R.id.balance_content)).setText(String.format(getString(R.string.red_packet_balance_not_enough), limitFinal));
			((Button) window.findViewById(R.id.balance_cancel))
					.setOnClickListener(new DismissConfirmDialogListener(this));
			((Button) window.findViewById(R.id.balance_confirm))
					.setOnClickListener(new BuyFlowClickListener(this));
			return false;
		}if(!isPayPasswordMode){//执行输入短信验证码的校验
			if(isCheck){
				String code = verifyCodeInput.getText().toString().trim();
				if (StringUtil.isBlank(code) || code.length() != 6) {
					Toast.makeText(context, "请输入6位数字验证码", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}else{//判断是否输入支付密码
			String pay_pwd = payPasswordInput.getText().toString().trim();
			if(pay_pwd==null || pay_pwd.length() != 6){
				Toast.makeText(context, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		// validateRecipients also rebuilds selectedRecipients, which the self and duplicate checks
		// after it read.
		if(!validateRecipients()){
			ToastUtil.showToast(context, "您输入的电话号码中存在非移动号码，请核实");
			return false;
		}else if(isSelfRecipient()){					//不能给自己送流量
			ToastUtil.showToast(context, "对不起，流量不能转赠给自己哦");
			return false;
		}else if (hasDuplicateRecipients()) {			//判断输入好友号码有无重合
			ToastUtil.showToast(context, getResources().getString(R.string.present_flow_friend_duplicate));
			return false;
		}else if (countRecipients() > 5) {				//判断赠送好友是否超过5个
			ToastUtil.showToast(context, "本月最多只能赠送5人，请核实");
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the count of distinct numbers across existingNumbers and the keys of
	 * selectedNumbers. For example, existing [A, B] and selected {B, C} give [A, B, C], so 3.
	 */
	final int countRecipients() {
		uniqueNumbers.clear();
		int itemCount = existingNumbers.size();
		int i = 0;
		while (i < itemCount) {
			String ele = existingNumbers.get(i);
			if (!uniqueNumbers.contains(ele)) {
				uniqueNumbers.add(ele);
			}
			i += 1;
		}
		Iterator<String> iterator = selectedNumbers.keySet().iterator();
		while (iterator.hasNext()) {
			String ele = iterator.next();
			if (!uniqueNumbers.contains(ele)) {
				uniqueNumbers.add(ele);
			}
		}
		return uniqueNumbers.size();
	}
	
	/**
	 * Counts each number of selectedRecipients in recipientCounts and returns true if any number
	 * appears twice. For example, [A, B, A] returns true with A counted 2.
	 */
	private boolean hasDuplicateRecipients() {
		recipientCounts.clear();
		boolean itemCount = false;
		int i = 0;
		while (i < selectedRecipients.size()) {
			KeyValue pair = selectedRecipients.get(i);
			String phone = pair.getValue();

			if (recipientCounts.containsKey(phone)) {
				recipientCounts.put(phone, recipientCounts.get(phone) + 1);
				itemCount = true;
			} else {
				recipientCounts.put(phone, 1);
			}
			i += 1;
		}
		return itemCount;
	}

	/**
	 * Decrypts ownPhone on every iteration and stops at the first recipient equal to it. A break
	 * leaves i below the size, so match stays true; finishing the loop leaves i equal to the size
	 * and the result false.
	 */
	private boolean isSelfRecipient() {
		int i = 0;
		boolean match = false;
		while (i < selectedRecipients.size()) {
			KeyValue pair = selectedRecipients.get(i);
			String phone = pair.getValue();
			if (phone.equals(AesCrypto.decrypt(ownPhone))) {
				match = true;
				break;
			}
			i+=1;
		}
		match =  i==selectedRecipients.size() ? false : match;
		return match;
	}

	private void clearRecipientPopup() {
		recipientPopup = null;
	}

	void resetRecordsChanged() {
		recordsChanged = false;
	}

	/**
	 * After this, countRecipients counts only existingNumbers until selectedNumbers is filled
	 * again.
	 */
	void clearSelectedNumbers() {
		selectedNumbers.clear();
		pendingNumbers.clear();
	}

	/**
	 * 提交赠送流量请求，提交后清空验证码和支付密码输入
	 */
	void sendPresent() {
		showLoading(getResources().getString(R.string.loading_wait));
		String message = messageText.getText().toString().trim();
		// Only the current mode's credential is sent and the other goes as an empty string; the
		// request also carries balance, the message text and selectedRecipients as last built by
		// validateRecipients.
		String smsCode = isPayPasswordMode ? "" : verifyCodeInput.getText().toString().trim();
		verifyCodeInput.setText("");
		String payPassword = isPayPasswordMode ? payPasswordInput.getText().toString().trim() : "";
		payPasswordInput.setText("");
		DonateFlowRequest request = new DonateFlowRequest(balance, message, selectedRecipients, smsCode, payPassword);
		FlowInfo response = new FlowInfo();
		RequestSender.presentFlow(context, request, response, sendCallback);
	}

	/**
	 * Opens LoginActivityZ and brings an existing instance forward; jumpurl, title and
	 * isNotify=false are added only when jumpUrl is not null.
	 */
	void startLogin(String jumpUrl, String title) {
		Intent intent = new Intent(this, LoginActivityZ.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (jumpUrl != null) {
			intent.putExtra("jumpurl", jumpUrl);
			intent.putExtra("title", title);
			intent.putExtra("isNotify", false);
		}
		startActivity(intent);
	}

	/**
	 * Opens WebShowActivity with the page URL and title, and with is_share_web set to true.
	 */
	void openWebPage(String url, String title) {
		Intent intent = new Intent();
		intent.setClass(this, WebShowActivity.class);
		intent.putExtra("web_page_url", url);
		intent.putExtra("web_page_title", title);
		intent.putExtra("is_share_web", true);
		startActivity(intent);
	}
}
