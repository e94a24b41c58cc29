package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.ContactInfo;
import com.obnolio.dcop.model.KeyValue;
import com.obnolio.dcop.request.api.RegisterRequest;
import com.obnolio.dcop.request.api.ResetPasswordRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.request.api.TakePartInActivityRequest;
import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.EmptyResponse2;
import com.obnolio.dcop.response.LotteryResponse;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.framework.utils.CommonUtils;

/**
 * 福袋活动页：登录后参与活动（takepartin_activity），未登录可登录、注册或重置密码
 */
public class ActivityLuckyBagA extends Activity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult to tell the login screen's answer apart.
	 */
	private static final int REQUEST_LOGIN = 100;

	/** 活动：value 为活动 id */
	KeyValue userInput = new KeyValue();
	/**
	 * Holds the activity id; onCreate fills it from the "activity" extra.
	 */
	String errorCode;
	long remainingSeconds;
	/**
	 * Cancelled in onDestroy when set.
	 */
	SmsCountDownTimer countDownTimer;
	LoadingHelper loading;

	View mainLayout, loginLayout, registerLayout, resetPwdLayout;
	TextView countdownText, resetCountdownText, resultText;
	EditText codeInput, resetCodeInput;
	Button codeButton, resetCodeButton;

	/**
	 * No looper is given, so this binds to the thread that creates the activity, the main thread.
	 * Message 202 carries a LotteryResponse in obj.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 202) {
				LotteryResponse response = (LotteryResponse) msg.obj;
				resultText.setText(response.getGreeting() + "\n" + response.getComments());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_bag);
		// The url becomes the key and the name the value, which "take part" sends as the activity
		// id. Without the extra, both keep KeyValue's defaults.
		ContactInfo activity = (ContactInfo) getIntent().getSerializableExtra("activity");
		if (activity != null) {
			userInput.setKey(activity.getUrl());
			userInput.setValue(activity.getName());
		}
		resultText = (TextView) findViewById(R.id.lucky_result);
		mainLayout = findViewById(R.id.lucky_main);
		loginLayout = findViewById(R.id.lucky_login);
		registerLayout = findViewById(R.id.lucky_register);
		resetPwdLayout = findViewById(R.id.lucky_reset);
		countdownText = (TextView) findViewById(R.id.lucky_reg_countdown);
		resetCountdownText = (TextView) findViewById(R.id.lucky_reset_countdown);
		codeInput = (EditText) findViewById(R.id.lucky_reg_code);
		resetCodeInput = (EditText) findViewById(R.id.lucky_reset_code);
		codeButton = (Button) findViewById(R.id.lucky_reg_code_button);
		resetCodeButton = (Button) findViewById(R.id.lucky_reset_code_button);
		// Every listed view gets this listener; onClick tells them apart by id.
		int[] clickable = {R.id.lucky_take_part, R.id.lucky_login_button, R.id.lucky_to_register, R.id.lucky_to_reset,
				R.id.lucky_reg_code_button, R.id.lucky_reg_button, R.id.lucky_reset_code_button, R.id.lucky_reset_button};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * A second call does nothing, because the field is cleared.
	 */
	void hideLoading() {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
	}

	/**
	 * The id must belong to an EditText, or the cast throws; the text is trimmed.
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lucky_take_part:
				if (CommonUtils.isLoginValid(this)) {
					RequestSender.send150(this, new TakePartInActivityRequest(userInput.getValue()),
							new LotteryResponse(), new LoginCallback(this));
				} else {
					// Not logged in: the login panel is shown and nothing is sent.
					loginLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.lucky_login_button:
				Intent intent = new Intent(this, LoginActivityZ.class);
				// Tells LoginActivityZ it was started for a result; only result code 200 hides the
				// panel here.
				intent.putExtra("start_for_result", true);
				startActivityForResult(intent, REQUEST_LOGIN);
				break;
			case R.id.lucky_to_register:
				loginLayout.setVisibility(View.GONE);
				registerLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.lucky_to_reset:
				loginLayout.setVisibility(View.GONE);
				resetPwdLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.lucky_reg_code_button:
				// The number is stored before each request; the requests themselves take only the
				// code and password.
				CommonUtils.setPhoneNumber(this, text(R.id.lucky_reg_phone));
				// Made unclickable before sending, so a second tap cannot send another code
				// request.
				codeButton.setClickable(false);
				// Type 1 requests a registration code; type 2 at the reset button requests a reset
				// code.
				RequestSender.sendSmsCode(this, new SendSmsCodeRequest(1), new BlankResponseC(), new SmsSendCallback(this));
				break;
			case R.id.lucky_reg_button:
				CommonUtils.setPhoneNumber(this, text(R.id.lucky_reg_phone));
				RequestSender.send102(this, new RegisterRequest(text(R.id.lucky_reg_code), text(R.id.lucky_reg_pwd)),
						new BlankResponseA(), new RegisterCallback(this));
				break;
			case R.id.lucky_reset_code_button:
				CommonUtils.setPhoneNumber(this, text(R.id.lucky_reset_phone));
				resetCodeButton.setClickable(false);
				RequestSender.sendSmsCode(this, new SendSmsCodeRequest(2), new BlankResponseC(), new SmsCodeCallback(this));
				break;
			case R.id.lucky_reset_button:
				CommonUtils.setPhoneNumber(this, text(R.id.lucky_reset_phone));
				// Only the reset shows this dialog; hideLoading dismisses it.
				loading = new LoadingHelper(this);
				loading.show();
				RequestSender.resetPassword(this, new ResetPasswordRequest(text(R.id.lucky_reset_code), text(R.id.lucky_reset_pwd)),
						new EmptyResponse2(), new ResetPwdCallback(this));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves the login panel visible.
		if (requestCode == REQUEST_LOGIN && resultCode == 200) {
			loginLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer ticks on a destroyed screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Before super.onDestroy, while the window the dialog belongs to still exists.
		hideLoading();
		super.onDestroy();
	}
}
