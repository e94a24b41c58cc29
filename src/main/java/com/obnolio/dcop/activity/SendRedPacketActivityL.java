/*
 * Screen for sending data-flow red packets. The user picks one of two packet modes, enters a
 * recipient count and an amount, picks a blessing from a dialog list, and authorises with either a
 * six-digit pay password or an SMS code. onCreate requests the blessing list. Each onResume
 * requests the flow status and, unless the stored user flag is set, asks the server whether a pay
 * password exists; each reply goes to its DownloadCallback field. On submit the inputs are
 * validated and the total is compared with surplusTotal, which leads either to a grant request or
 * to a shortage dialog with a buy button.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.SelectableListAdapter;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.GetAdviceRequest;
import com.obnolio.dcop.request.api.PayPasswordCheckRequest;
import com.obnolio.dcop.request.api.RedPacketGrantRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.AdviceListResponse;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.response.FlowInfoResponse;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.dcop.view.LoadingDialog;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.CommonUtils;

/**
 * SendRedPacketActivityL.java
 * 
 * 送红包Activity
 */
public class SendRedPacketActivityL extends BaseActivityA implements
		View.OnClickListener {
	// 默认祝福语
	private String[] defaultWishes = {
			"就是有钱！就是任性！！谁也拦不住！！！",
			"好人缘就是从发红包开始的，你造吗？",
			"不用谢我！请叫我雷锋！！",
			"抢红包喽~ 遵守纪律，保持队形哈~" };

	
	/**
	 * Drives both validation and the grant request: true checks payPasswordInput and sends an
	 * empty SMS code, false checks codeInput and sends an empty password.
	 */
	boolean usePayPassword = true;// 支付方式：true为支付密码，false为验证码

	Handler handler = new RedPacketHandler(this);

	static AppLogger utilsInstance = AppLogger.getInstance();
	/* 人数、流量数、验证码输入框 */
	EditText countInput, amountInput, codeInput;
	/* 送出数量显示 */
	TextView sentAmount;
	/* 支付密码总父类 */
	private LinearLayout passwordLayout;
	/* 验证码总父类 */
	private LinearLayout codeLayout;
	/* 支付密码标签icon */
	private ImageView passwordTabIcon;
	/* 支付密码标签 */
	private TextView passwordTab;
	/* 验证码标签icon */
	private ImageView codeTabIcon;
	/* 验证码标签 */
	private TextView codeTab;
	/* 红包口令 */
	TextView blessingText;
	/* 未设置支付密码提示语父类 */
	LinearLayout loginTipLayout;
	/* 设置支付密码链接 */
	private TextView payPasswordLink;
	/* 支付密码输入框 */
	private EditText payPasswordInput;
	/* 发红包按钮 */
	Button submitButton;
	/* 验证码按钮 */
	Button sendButton;
	/* 验证码提示文字 */
	TextView tipText;
	/* 验证码倒计时器 */
	SmsCountDownTimer3 countdownTimer;
	String checkCallbackText;
	/* 上一次支付提示是否显示 */
	boolean hintVisible;
	/* 红包口令对话框 */
	Dialog wishDialog;
	/* 红包口令 */
	private ListView wishListView;
	/* 红包口令适配器 */
	SelectableListAdapter wishAdapter;
	/* 口令数组 */
	String[] customWishes;
	/* 流量不足时对话框 */
	AlertDialog confirmDialog;
	/* 模式一按钮 */
	private Button modeOneButton;
	/* 模式二按钮 */
	private Button modeTwoButton;
	/* 模式一描述文字 */
	private TextView modeOneDesc;
	/* 模式二描述文字 */
	private TextView modeTwoDesc;
	/* 红包类型 */
	int packetType;
	/* 红包实际剩余总数 */
	long surplusTotal;
	/* 红包总数 */
	private int packetTotal;
	/* 每个数 */
	private int perPacketCount;
	/* 个数 */
	private int packetCount;
	/* 加载提示 */
	LoadingHelper packetHelper;
	/* 标题 */
	TextView headerText;
	/* 目标数量提示文字 */
	TextView hintLabel;
	/* 提示更改支付使用系统短信 */
	TextView noteText;
	String spareText;
	long spareLong;
	/* 分享给微信好友 */
	String wechatFriendUrl;

	/* 分享到微信朋友圈 */
	String wechatMomentUrl;
	/* 分享给飞信好友 */
	String prinofenFriendUrl;
	/* 分享给飞信朋友圈 */
	String prinofenMomentUrl;
	// 分享数据参数
	String shareTitle, shareMessage, shareImageUrl, shareSmsContent;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before any request below, since every RequestSender call in this class passes
		// context or this.
		context = this;
		setContentView(R.layout.sendredpacket);

		submitButton = (Button) findViewById(R.id.submit_button);
		payPasswordInput = (EditText) findViewById(R.id.paypwdinput);
		loginTipLayout = (LinearLayout) findViewById(R.id.login_tip);
		payPasswordLink = (TextView) findViewById(R.id.go_to_login);
		payPasswordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		payPasswordLink.getPaint().setAntiAlias(true);// 抗锯齿
		payPasswordLink.setOnClickListener(this);

		passwordLayout = (LinearLayout) findViewById(R.id.paypwdstyle);
		codeLayout = (LinearLayout) findViewById(R.id.codestyle);
		passwordTabIcon = (ImageView) findViewById(R.id.paypwd_tab_icon);
		passwordTab = (TextView) findViewById(R.id.paypwd_tab);
		codeTabIcon = (ImageView) findViewById(R.id.code_tab_icon);
		codeTab = (TextView) findViewById(R.id.code_tab);

		passwordTabIcon.setOnClickListener(this);
		passwordTab.setOnClickListener(this);
		codeTabIcon.setOnClickListener(this);
		codeTab.setOnClickListener(this);

		headerText = (TextView) findViewById(R.id.send_amount_header);
		noteText = (TextView) findViewById(R.id.payincode_used_sms);
		sendButton = (Button) findViewById(R.id.sendCodeMsg);
		codeInput = (EditText) findViewById(R.id.paycode);
		tipText = (TextView) findViewById(R.id.payReTip);

		modeOneButton = (Button) findViewById(R.id.send_mode_1);
		modeTwoButton = (Button) findViewById(R.id.send_mode_2);
		modeOneDesc = (TextView) findViewById(R.id.send_mode_desc);
		modeTwoDesc = (TextView) findViewById(R.id.send_mode_desc_2);

		hintLabel = (TextView) findViewById(R.id.payincode_desc);
		sentAmount = (TextView) findViewById(R.id.send_amount);
		countInput = (EditText) findViewById(R.id.ownphoneinput);
		countInput.addTextChangedListener(new PacketCountWatcher(this));
		amountInput = (EditText) findViewById(R.id.moneyinput);
		amountInput.addTextChangedListener(new FlowWatcher(this));
		blessingText = (TextView) findViewById(R.id.wishinput);
		// Must run after all views are bound, because setMode writes to the inputs, mode buttons,
		// tipText and sendButton.
		setMode(true);

		surplusTotal = 0l;
		// Built here, before the first onResume registers smsReceiver with it. MAX_VALUE is the
		// highest priority a filter can ask for, so the SMS broadcast is offered to this receiver
		// before lower-priority ones.
		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		packetHelper = new LoadingHelper(SendRedPacketActivityL.this);
		packetHelper.show();
		// 请求建议列表
		GetAdviceRequest adRequest = new GetAdviceRequest(2);
		AdviceListResponse adResponse = new AdviceListResponse();
		// The blessing suggestions are fetched once per creation, and loadCallback receives the
		// AdviceListResponse.
		RequestSender.requestAdviceList(context, adRequest, adResponse, loadCallback);

	}

	/**
	 * Switches to mode 1 when true and mode 2 otherwise. It clears the count and amount fields in
	 * both branches so a value typed under one mode's meaning is not reused under the other, then
	 * resets all payment state shared by the two modes.
	 */
	private void setMode(boolean when) {
		codeInput.setText("");
		if (when) {
			// 显示模式一
			packetType = 1;
			modeOneButton.setBackgroundResource(R.drawable.greenstarbg);
			modeTwoButton.setBackgroundColor(Color.WHITE);
			modeOneDesc.setText(getString(R.string.send_mode_desc_one));
			modeTwoDesc.setText(getString(R.string.send_mode_desc_one_hint));
			countInput.setText("");
			amountInput.setText("");
			// In mode 1 the amount is per packet; the 3-character limit caps typed values at 999,
			// matching the hint.
			amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					3) });
			amountInput.setHint("请输入1到999整数");
		} else {
			// 显示模式二
			packetType = 2;
			countInput.setText("");
			amountInput.setText("");
			// In mode 2 the amount is the whole total; 4 characters caps it at 9999.
			amountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					4) });
			amountInput.setHint("请输入1到9999整数");
			modeOneButton.setBackgroundColor(Color.WHITE);
			modeTwoButton.setBackgroundResource(R.drawable.greenstarbg);
			modeOneDesc.setText(getString(R.string.send_mode_desc_two));
			modeTwoDesc.setText(getString(R.string.send_mode_desc_two_hint));
			sentAmount.setText("");
		}

		payPasswordInput.setText("");
		sentAmount.setText("");
		// Reset so that switching to the code tab after a mode change does not bring back the
		// previous tip.
		hintVisible = false;
		tipText.setVisibility(View.GONE);
		codeInput.setText("");
		// Re-enabled here because a sendCodeMsg click disables it; any running countdown is also
		// cancelled below.
		sendButton.setClickable(true);
		sendButton.setBackgroundResource(R.drawable.sendcode_button);
		tipText.setText("");
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * Registered in onResume and unregistered in onPause, so it only receives SMS broadcasts while
	 * the screen is in the foreground.
	 */
	private BroadcastReceiver smsReceiver = new SmsCodeReceiver2(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Balances the registerReceiver call in onResume; each resume registers once and each
		// pause removes it.
		unregisterReceiver(smsReceiver);

		com.c.a.b_2.b("SendRedPacketActivityL");
		com.c.a.b_2.a(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private IntentFilter smsFilter;

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume so a password typed before leaving the screen is not kept.
		payPasswordInput.setText("");
		registerReceiver(smsReceiver, smsFilter);
		// 请求总剩余流量
		FlowAndRedPacketsRequest request = new FlowAndRedPacketsRequest();
		FlowStatusResponse response = new FlowStatusResponse();
		// Requested on every resume rather than once in onCreate, so returning from another screen
		// fetches a fresh flow status into resumeCallback.
		RequestSender.requestFlowStatus(context, request, response, resumeCallback);

		com.c.a.b_2.a("SendRedPacketActivityL");
		com.c.a.b_2.b(this);
		// When the stored flag is set, the pay-password tip is hidden without a server call.
		// Otherwise checkPayPassword runs and the loading dialog is shown.
		if (PrefsUtil.getUserFlag(this)) {
			loginTipLayout.setVisibility(View.GONE);
		} else {
			// 服务器检查是否设置支付密码
			PayPasswordCheckRequest payPwdRequest = new PayPasswordCheckRequest();
			FlagResponse flagResponse = new FlagResponse();
			RequestSender.checkPayPassword(this, payPwdRequest, flagResponse, checkCallback);

			showLoading();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Dispatches clicks from the header, rules, mode, blessing, submit and send-code buttons by
	 * view id; any other id does nothing.
	 */
	public void mainBtClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.header_left_tv_downloadheader_rt:
			finish();
			break;
		case R.id.sendRuleTv:
			it = new Intent(this, WebShowActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			it.putExtra("web_page_title", "发红包规则");
			it.putExtra("web_page_url", "");
			startActivity(it);
			break;
		case R.id.send_mode_1:
			setMode(true);
			break;
		case R.id.send_mode_2:
			setMode(false);
			break;
		case R.id.send_wish_button:

			// A bottom-anchored dialog stretched to the display width; a tap outside it does not
			// close it.
			wishDialog = new Dialog(context,
					R.style.TransparentAlertDialogTheme);
			Window window = wishDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setContentView(R.layout.wishdialog);
			wishDialog.setCanceledOnTouchOutside(false);
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			WindowManager.LayoutParams p = window.getAttributes();
			p.width = d.getWidth();
			window.setAttributes(p);

			wishDialog.show();

			Button dismiss = (Button) window
					.findViewById(R.id.wishinputdialog_dismiss_button);
			dismiss.setOnClickListener(new DismissDialogListener3(this));

			Button change = (Button) window
					.findViewById(R.id.wishinputdialog_use_button);
			change.setOnClickListener(new DismissAndSetAdviceListener(this));

			wishListView = (ListView) window
					.findViewById(R.id.wishinputdialog_listview);

			// Falls back to the four built-in blessings when customWishes is null or empty.
			if (customWishes == null || customWishes.length == 0) {
				wishAdapter = new SelectableListAdapter(context, defaultWishes);
			} else {
				wishAdapter = new SelectableListAdapter(context, customWishes);
			}
			wishListView.setAdapter(wishAdapter);

			break;
		case R.id.submit_button:
			// 检查第一步输入个数
			int total = 0;
			String inputCount = countInput.getText().toString();
			boolean checkSucc = false;
			if (inputCount == null || inputCount.length() == 0) {
				checkSucc = false;
				Toast.makeText(this, "派发人数应大于0，请重新输入！", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				packetCount = Integer.valueOf(inputCount);
				if (packetCount <= 0) {
					checkSucc = false;
					Toast.makeText(this, "派发人数应大于0，请重新输入！", Toast.LENGTH_SHORT)
							.show();
				} else {
					checkSucc = true;
				}
			}

			// 检查第二步输入流量数
			if (checkSucc) {
				// Mode 2 example: count 2 with total 5 gives 5 % 2 = 1 and is rejected. Count 10
				// with total 8 has more people than flow and is rejected. Count 3 with total 9
				// passes and sets total = 9. The odd-total rule only applies when the count is
				// exactly 2.
				if (packetType == 2) {
					String inputTotal = amountInput.getText().toString();
					if (inputTotal == null || inputTotal.length() == 0) {
						checkSucc = false;
						Toast.makeText(this, "派发流量数应大于0，请重新输入！",
								Toast.LENGTH_SHORT).show();
					} else {
						packetTotal = Integer.valueOf(inputTotal);
						if (packetTotal <= 0) {
							checkSucc = false;
							Toast.makeText(this, "派发流量数应大于0，请重新输入！",
									Toast.LENGTH_SHORT).show();
						} else {
							if (packetCount == 2 && packetTotal % 2 > 0) {
								checkSucc = false;
								Toast.makeText(this, "派发流量数应为2的偶数倍，请重新输入！",
										Toast.LENGTH_LONG).show();
							} else if (packetCount > packetTotal) {
								checkSucc = false;
								Toast.makeText(this, "派发人数应小于等于派发流量数，请重新输入！",
										Toast.LENGTH_LONG).show();
							} else {
								checkSucc = true;
								total = packetTotal;
							}
						}
					}
				} else {
					// Mode 1 example: count 5 with 20 per packet passes and gives total = 100.
					String inputTotal = amountInput.getText().toString();
					if (inputTotal == null || inputTotal.length() == 0) {
						checkSucc = false;
						Toast.makeText(this, "每个红包数应大于0，请重新输入！",
								Toast.LENGTH_SHORT).show();
					} else {
						perPacketCount = Integer.valueOf(inputTotal);
						if (perPacketCount <= 0) {
							checkSucc = false;
							Toast.makeText(this, "每个红包数应大于0，请重新输入！",
									Toast.LENGTH_SHORT).show();
						} else {
							checkSucc = true;
							total = perPacketCount * packetCount;
						}
					}
				}
			}

			String blessing = blessingText.getText().toString();

			// A missing blessing is sent as an empty string rather than null.
			if (blessing == null)
				blessing = "";

			// 检查验证码
			if (checkSucc) {
				// 如果是验证码方式，检查验证码，否则检查支付密码

				if (!usePayPassword) {
					// 验证码方式
					String code = codeInput.getText().toString().trim();
					// Both authorisation methods require exactly 6 characters after trimming; only
					// the one selected by usePayPassword is checked.
					if (code == null || code.length() != 6) {
						checkSucc = false;
						Toast.makeText(context, "请输入6位数字验证码",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// 支付密码方式
					String payPwd = payPasswordInput.getText().toString()
							.trim();
					if (payPwd == null || payPwd.length() != 6) {
						checkSucc = false;
						Toast.makeText(context, "请输入6位支付密码",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			if (checkSucc) {
				// While surplusTotal still holds the 0 set in onCreate, any valid total (at least
				// 1) goes to the shortage dialog instead.
				if (total <= surplusTotal) {
					final String smsCode = usePayPassword ? "" : codeInput.getText()
							.toString().trim();
					// Both inputs are cleared before the request is sent, so a retry requires
					// entering the code or password again.
					codeInput.setText("");
					final String payOnlyPwd = usePayPassword ? payPasswordInput.getText()
							.toString().trim() : "";
					payPasswordInput.setText("");
					packetHelper.show();
					// Disabled while the grant request is in flight so repeated taps cannot send a
					// second grant; nothing in this class re-enables it.
					submitButton.setEnabled(false);
					RedPacketGrantRequest redPacketGrantRequest = new RedPacketGrantRequest(
							packetCount, total, blessing, smsCode, packetType,
							payOnlyPwd);
					FlowInfoResponse flowInfoResponse = new FlowInfoResponse();
					RequestSender.grantRedPacket(context, redPacketGrantRequest,
							flowInfoResponse, submitCallback);
				} else {
					// 流量不足提示对话框dialog
					long dif = total - surplusTotal;
					confirmDialog = new AlertDialog.Builder(context).create();
					// show() comes before setContentView because AlertDialog installs its own
					// layout when shown; replacing the window content afterwards is what makes
					// addflowdialog appear.
					confirmDialog.show();
					window = confirmDialog.getWindow();
					window.setContentView(R.layout.addflowdialog);
					window.setGravity(Gravity.CENTER);
					WindowManager.LayoutParams lp = window.getAttributes();
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					// Sized from the screen: a 1080×1920 display gives width 980 and height
					// 1920*2/7 = 548.
					lp.width = metric.widthPixels - 100; // 宽度
					lp.height = metric.heightPixels * 2 / 7;
					window.setAttributes(lp);
					TextView difText = (TextView) window
							.findViewById(R.id.addflowdialog_flowdif);
					String prompt = getString(R.string.flow_not_enough_go2buy);
					difText.setText(String.format(prompt, dif));
					Button cancel = (Button) window
							.findViewById(R.id.dialog_cancel_button);
					cancel.setOnClickListener(new DismissFlowDialogListener(
							this));
					Button buy = (Button) window.findViewById(R.id.addflowbutton);
					buy.setOnClickListener(new BuyFlowClickListener2(this));
				}
			}
			break;
		case R.id.sendCodeMsg:
			// Greyed out and made unclickable before the request is sent; setMode restores it.
			sendButton.setClickable(false);
			sendButton.setBackgroundResource(R.drawable.sendcode_button_false);
			SendSmsCodeRequest sendSmsCodeRequest = null;
			// The SmsCodeRequest argument is chosen by packetType, so the code is requested for
			// the mode currently selected.
			if (packetType == 1) {
				sendSmsCodeRequest = new SendSmsCodeRequest(6);
			} else if (packetType == 2) {
				sendSmsCodeRequest = new SendSmsCodeRequest(7);
			}

			BlankResponseC blankResponseC = new BlankResponseC();
			RequestSender.sendSmsCode(this, sendSmsCodeRequest,
					blankResponseC, payCallback);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.paypwd_tab_icon:
		case R.id.paypwd_tab:
			if (!usePayPassword) {
				passwordLayout.setVisibility(View.VISIBLE);
				codeLayout.setVisibility(View.GONE);
				passwordTabIcon.setBackgroundResource(R.drawable.selectdot);
				codeTabIcon.setBackgroundResource(R.drawable.dot);
				tipText.setVisibility(View.GONE);
				payPasswordInput.setText("");
			}
			usePayPassword = true;
			break;
		case R.id.code_tab_icon:
		case R.id.code_tab:
			if (usePayPassword) {
				passwordLayout.setVisibility(View.GONE);
				codeLayout.setVisibility(View.VISIBLE);
				codeTabIcon.setBackgroundResource(R.drawable.selectdot);
				passwordTabIcon.setBackgroundResource(R.drawable.dot);
				if (hintVisible) {
					tipText.setVisibility(View.VISIBLE);
				}
			}
			usePayPassword = false;
			break;
		case R.id.go_to_login:
			// Opens the screen for setting a pay password, reached through the underlined link
			// shown in loginTipLayout.
			intent = new Intent(this, ActivitySettingPayPasswordA.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		default:
			break;
		}
	}

	/**
	 * Each callback serves one request: loadCallback the blessing list, resumeCallback the flow
	 * status, checkCallback the pay-password check, payCallback the SMS code send and
	 * submitCallback the grant.
	 */
	private DownloadCallback loadCallback = new AdviceListCallback2(this);

	private DownloadCallback resumeCallback = new SurplusFlowCallback(this);

	private DownloadCallback checkCallback = new SendRedPacketCallback(this);
	
	private DownloadCallback payCallback = new FlowInfoCallback(this);

	private DownloadCallback submitCallback = new SendRedPacketCallback2(this);

	/**
	 * Passes the sent-amount text, the remaining flow formatted by CommonUtils.formatSize, and the
	 * share URLs and texts to the result screen; share fields not yet assigned are passed as null.
	 */
	protected final void openResultPage() {
		Intent intent = new Intent(this, ShowSentRedPacketResultActivityL.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("sent_amount", sentAmount.getText());
		intent.putExtra("surplus_total_amount",
				CommonUtils.formatSize(surplusTotal));
		intent.putExtra("wechattofriendurl", wechatFriendUrl);
		intent.putExtra("wechattomomenturl", wechatMomentUrl);
		intent.putExtra("fetiontofriendurl", prinofenFriendUrl);
		intent.putExtra("fetiontomomenturl", prinofenMomentUrl);
		intent.putExtra("sharetitle", shareTitle);
		intent.putExtra("sharemessage", shareMessage);
		intent.putExtra("shareimageurl", shareImageUrl);
		intent.putExtra("sharesmscontent", shareSmsContent);
		startActivity(intent);
	}

	@Override
	public final void showLoading() {
		// Reuses the current dialog if there is one; hideLoading drops the reference, so the next
		// call creates a fresh dialog.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);

			if (!TextUtils.isEmpty(null)) {
				loadingDialog.setMessage((String) null);
			}
		}
		loadingDialog.show();
	}

	@Override
	public final void hideLoading() {
		// The null check lets hideLoading be called when nothing is showing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/* 打开登录页，jumpUrl不为空时登录后跳转 */
	static void openLogin(SendRedPacketActivityL activity, String jumpUrl, String title) {
		// With a null jumpUrl no extras are added and title is dropped. Otherwise isNotify is
		// false, unlike the login launch from the notification screen, which sets it to true.
		Intent intent = new Intent(activity, LoginActivityZ.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		if (jumpUrl != null) {
			intent.putExtra("jumpurl", jumpUrl);
			intent.putExtra("title", title);
			intent.putExtra("isNotify", false);
		}
		activity.startActivity(intent);
	}

	/* 打开可分享的网页 */
	static void openShareWeb(SendRedPacketActivityL activity, String url, String title) {
		// Unlike the other launches in this class, it sets no FLAG_ACTIVITY_REORDER_TO_FRONT and
		// adds is_share_web as true.
		Intent intent = new Intent();
		intent.setClass(activity, WebShowActivity.class);
		intent.putExtra("web_page_url", url);
		intent.putExtra("web_page_title", title);
		intent.putExtra("is_share_web", true);
		activity.startActivity(intent);
	}
}
