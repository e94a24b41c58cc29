/*
 * Runs the password-reset screen: the user enters a phone number, asks for an SMS verification
 * code, then submits that code with a new password. onClick checks the inputs and passes requests
 * to RequestSender, with ForgetSmsListener and ForgetPwdResetListener as the callbacks. The SMS
 * receiver is registered only between onResume and onPause, using the filter built in initData, so
 * initData must run before the first resume. Sending a code disables the send button, and
 * confirming cancels any countdown and enables it again.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.ResetPasswordRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.EmptyResponse2;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.ui.inject.ViewInjector;
import com.ui.inject.view.annotation.ViewInject;

public class ForgetActivityZ extends MyBaseActivityZ {

    String phoneNumber;
    String verifyCode;
    long lastSendMillis;

    /**
     * Only cancelled in this class and never created here, so it stays null until other code
     * assigns it; that is why the confirm branch checks for null.
     */
    ForgetCountdownTimer countdownTimer;

    @ViewInject(id = R.id.phone_num_input)
    private EditText phoneInput;

    @ViewInject(id = R.id.verification_code_input)
    EditText codeInput;

    @ViewInject(id = R.id.new_password_input)
    private EditText newPasswordInput;

    @ViewInject(id = R.id.password_clear_img)
    private ImageView clearImage;

    @ViewInject(id = R.id.timer_text)
    TextView timerText;

    private IntentFilter smsFilter;

    @ViewInject(id = R.id.send_code_button)
    Button sendCodeButton;

    @ViewInject(id = R.id.confirm_button)
    private Button confirmButton;

    @ViewInject(id = R.id.tip_layout)
    private LinearLayout tipLayout;

    /**
     * Built when the activity is constructed, with a reference to this activity. onResume
     * registers it and onPause unregisters it, so the two calls stay paired.
     */
    private BroadcastReceiver smsReceiver = new SmsVerificationReceiver(this);
    /**
     * A snapshot of CommonUtils.getMobileJudge taken once in initData, and empty until then.
     * Confirm compares against this snapshot, while send-code reads the value again on every
     * click.
     */
    private String savedPhone = "";

    @Override
    public final View createContentView() {
        // ViewInjector.inject must run before the setInputType calls below, because they use the
        // injected fields and would throw on null.
        View view = inflater.inflate(R.layout.activity_forget, null);
        ViewInjector.inject(this, view);
        setContentView(view);
        // TYPE_CLASS_PHONE brings up the phone keypad for both the number field and the numeric
        // code field.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        tipLayout.setVisibility(View.GONE);
        confirmButton.setText("确定");
        newPasswordInput.setHint("请输入6-16位 字母+数字 的新密码");
        return view;
    }

    @Override
    public final void initData() {
        setTitleText("登录密码设置");
        savedPhone = CommonUtils.getMobileJudge(context);
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.setPriority(Integer.MAX_VALUE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the registration made in onResume.
        unregisterReceiver(smsReceiver);

    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public final void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearImage.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.password_clear_img:
                phoneInput.setText("");
                break;
            case R.id.send_code_button: {
                // Three checks share one toast: the normalized phone is blank, it is not 11
                // characters long (a 10-digit entry fails here), or StringUtil.containsPhone does
                // not match it against the current getMobileJudge value.
                boolean can = true;
                String phone = StringUtil.normalizePhone(phoneInput.getText().toString().trim());
                if (StringUtil.isBlank(phone)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_not_belong_me));
                    can = false;
                } else {
                    if (phone.length() != 11) {
                        ToastUtil.showToast(context, getResources().getString(R.string.phone_not_belong_me));
                        can = false;
                    } else {
                        String doublePhone = CommonUtils.getMobileJudge(context);
                        if (!StringUtil.containsPhone(phone, doublePhone)) {
                            ToastUtil.showToast(context, getResources().getString(R.string.phone_not_belong_me));
                            can = false;
                        }
                    }
                }

                if (can) {
                    // The phone is stored before the request, and the SendSmsCodeRequest itself is
                    // built only from the integer 2, without the phone.
                    CommonUtils.setPhoneNumber(this, phone);
                    SendSmsCodeRequest sendSmsCodeRequest = new SendSmsCodeRequest(2);
                    BlankResponseC smsCodeResponse = new BlankResponseC();
                    RequestSender.requestSmsCode(context, sendSmsCodeRequest, smsCodeResponse, sendCodeCallback);
                    // The button is made unclickable and restyled after the request goes out, so
                    // more taps cannot send more requests; the confirm branch restores it.
                    sendCodeButton.setClickable(false);
                    sendCodeButton.setBackgroundResource(R.drawable.bg_test_btn3);
                }

                break;
            }

            case R.id.confirm_button: {
                // Confirm stops the countdown and restores the send button first, whether or not
                // the checks below pass.
                if (null != countdownTimer) {
                    countdownTimer.cancel();
                }
                timerText.setVisibility(View.GONE);
                sendCodeButton.setClickable(true);
                sendCodeButton.setBackgroundResource(R.drawable.bg_sendsms);
                boolean can = true;

                String phone = StringUtil.normalizePhone(phoneInput.getText().toString().trim());
                String code = codeInput.getText().toString().trim();
                String newPass = newPasswordInput.getText().toString();

                // The checks run in order and the first failure shows its toast and skips the
                // rest: 11-character phone, phone matches savedPhone, code of exactly 6 characters
                // after trimming, non-empty password, then the password pattern. The password is
                // not trimmed.
                if (StringUtil.isBlank(phone) || phone.length() != 11) {
                    can = false;
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_not_belong_me));
                } else {
                    if (!StringUtil.containsPhone(phone, savedPhone)) {
                        can = false;
                        ToastUtil.showToast(context, getResources().getString(R.string.phone_not_belong_me));
                    } else {
                        if (StringUtil.isBlank(code) || code.length() != 6) {
                            can = false;
                            ToastUtil.showToast(context, "验证码长度为6位字符,请重新输入");
                        } else {
                            if (StringUtil.isEmpty(newPass)) {
                                can = false;
                                ToastUtil.showToast(context, "请输入6-16位 字母+数字 的新密码");
                            } else {
                                // The two lookaheads reject an all-digit or an all-letter
                                // password, and the class allows only ASCII letters and digits, 6
                                // to 16 of them. So "abc123" passes, "123456" fails (all digits),
                                // "abc12" fails (5 characters) and "abc_123" fails (underscore).
                                if (!newPass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                                    can = false;
                                    ToastUtil.showToast(context, "输入的密码不合法，请输入6-16位 字母+数字 的新密码");
                                }
                            }
                        }
                    }
                }

                if (can) {
                    // Nothing in this class hides the progress indicator again after the request
                    // starts.
                    showProgress(null);
                    CommonUtils.setPhoneNumber(this, phone);
                    // The reset request carries only the code and the password; the phone is
                    // stored through setPhoneNumber just before.
                    ResetPasswordRequest resetReq = new ResetPasswordRequest(code, newPass);
                    EmptyResponse2 resetResponse = new EmptyResponse2();
                    RequestSender.resetPassword(context, resetReq, resetResponse, resetCallback);
                }
                break;
            }
        }
    }

    /**
     * Field initializers run at construction, so both callbacks exist before any click, even
     * though they are declared after onClick.
     */
    private DownloadCallback sendCodeCallback = new ForgetSmsListener(this);
    private DownloadCallback resetCallback = new ForgetPwdResetListener(this);

}
