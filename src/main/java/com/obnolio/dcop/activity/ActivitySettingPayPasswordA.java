/*
 * Resets the payment password in two steps: an SMS code is sent to the user's phone, then that
 * code is submitted with a new six-digit password. createContentView fills the phone field from
 * the decrypted stored number. initData builds an SMS-received filter, which onResume registers
 * with smsReceiver and onPause unregisters. The send-code click validates the number, stores it
 * and requests a code. The confirm click cancels any countdown, validates the phone, code and
 * password in that order, and sends the set-password request to verifyCallback.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.request.api.SetPayPasswordRequest;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.ResultCodeResponse;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;

/**
 * 支付密码重置页面
 * 
 */
public class ActivitySettingPayPasswordA extends MyBaseActivityZ {

	/**
	 * Loaded in initData and used by the confirm check; the send-code check reads the value again
	 * instead.
	 */
	private String mobileJudge = "";

	@c_2(a = R.id.phoneText)
	private TextView phoneText;

	@c_2(a = R.id.passwordEdit)
	private EditText passwordEdit;

	@c_2(a = R.id.sendCodeButton)
	Button sendCodeButton;

	@c_2(a = R.id.confirmButton)
	private Button confirmButton;

	private IntentFilter smsFilter;

	private BroadcastReceiver smsReceiver = new SmsVerifyCodeReceiver(this);

	@c_2(a = R.id.codeEdit)
	EditText codeEdit;

	@c_2(a = R.id.errorText)
	TextView errorText;

	String phone;

	/**
	 * Null means no countdown is running; confirm cancels the timer and clears it.
	 */
	SmsCountdownTimer countDownTimer;

	long lastTime;

	String savedPassword;

	@Override
	public final View createContentView() {
		View view = layoutInflater.inflate(
				R.layout.activity_setting_paypassword, null);
		a_2.a(this, view);
		setContentView(view);
		// When a stored number decrypts to a non-blank value, the field shows it and is disabled
		// so it cannot be edited.
		String phone = AesCrypto.decrypt(CommonUtils.getPhoneNumber(this));
		if (StringUtil.isNotBlank(phone)) {
			phoneText.setText(phone);
			phoneText.setClickable(false);
			phoneText.setEnabled(false);
		}
		passwordEdit.setHint("请输入6位数字");
		return view;
	}

	@Override
	public final void initData() {
		setTitle("支付密码设置");
		mobileJudge = CommonUtils.getMobileJudge(context);

		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority lets this receiver get the SMS broadcast before receivers with
		// lower priority.
		smsFilter.setPriority(Integer.MAX_VALUE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here, paired with registering in onResume, keeps the receiver active only
		// while the screen is in the foreground.
		unregisterReceiver(smsReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void bindListeners() {
		sendCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sendCodeButton: {
			// Checks run in order: blank, then exactly 11 characters, then containsPhone against
			// the judge value. For example, a 10-character number fails at the length check, and
			// all three failures show the same toast.
			String mobile = StringUtil.normalizePhone(phoneText.getText()
					.toString().trim());
			boolean isvalid = true;
			if (StringUtil.isBlank(mobile)) {
				ToastUtil.showToast(context, getResources().getString(
						R.string.activity_login_plese_input_correct_mobile));
				isvalid = false;
			} else if (mobile.length() != 11) {
				ToastUtil.showToast(context, getResources().getString(
						R.string.activity_login_plese_input_correct_mobile));
				isvalid = false;
			} else {
				if (!StringUtil.containsPhone(mobile, CommonUtils.getMobileJudge(context))) {
					ToastUtil.showToast(context, getResources().getString(
							R.string.activity_login_plese_input_correct_mobile));
					isvalid = false;
				}
			}
			if (isvalid) {
				CommonUtils.setPhoneNumber(this, mobile);
				SendSmsCodeRequest request = new SendSmsCodeRequest(8);
				BlankResponseC rsp = new BlankResponseC();
				RequestSender.requestSmsCode(context, request, rsp,
						sendCodeCallback);
				// After the request is sent, the button stays unclickable with the start
				// background until confirm restores it.
				sendCodeButton.setClickable(false);
				sendCodeButton.setBackgroundResource(R.drawable.getcode_start);
			}
			break;
		}
		case R.id.confirmButton: {
			// Confirm resets the countdown and the send button before validating, so they are
			// reset even if validation then fails.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			errorText.setVisibility(View.GONE);
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.getcode_end);
			String mobile_validate = StringUtil.normalizePhone(phoneText
					.getText().toString().trim());
			String verifycode = codeEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			boolean isfinish = true;
			if (StringUtil.isBlank(mobile_validate)
					|| mobile_validate.length() != 11) {
				isfinish = false;
				ToastUtil.showToast(context, getResources().getString(
						R.string.activity_login_plese_input_correct_mobile));
			} else {
				if (!StringUtil.containsPhone(mobile_validate, mobileJudge)) {
					ToastUtil.showToast(
							context,
							getResources()
									.getString(
											R.string.activity_login_plese_input_correct_mobile));
					isfinish = false;
				}
			}
			if (isfinish) {
				// The trimmed code must be exactly 6 characters; "12345" is rejected.
				if (StringUtil.isBlank(verifycode)
						|| verifycode.length() != 6) {
					ToastUtil.showToast(context, "验证码长度为6位字符,请重新输入");
					isfinish = false;
				}
			}
			if (isfinish) {
				if (StringUtil.isEmpty(password)) {
					ToastUtil.showToast(context,
							"请输入6位数字的支付密码");
					isfinish = false;
				} else if (!password.matches("\\d{6}")) {
					ToastUtil.showToast(context, "输入的密码不合法，请输入6位数字的支付密码");
					isfinish = false;
				}
			}
			if (isfinish) {
				showProgress(null);
				SetPayPasswordRequest request = new SetPayPasswordRequest(
						verifycode, password);
				ResultCodeResponse rsp = new ResultCodeResponse();
				RequestSender.setPayPassword(context, request, rsp,
						verifyCallback);
			}
			break;
		}

		default:
			break;
		}
	}

	private DownloadCallback sendCodeCallback = new SendCodeCallback(this);

	private DownloadCallback verifyCallback = new SettingPayPasswordListener(this);

}
