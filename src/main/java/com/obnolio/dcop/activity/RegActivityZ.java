package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.RegisterRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BlankResponseA;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;

/**
 * 注册：手机号码、短信验证码（可从收到的短信读取）和密码
 */
public class RegActivityZ extends MyBaseActivityZ {

    @c_2(a = R.id.reg_phone_input)
    private EditText phoneInput;
    @c_2(a = R.id.reg_code_input)
    EditText codeInput;
    @c_2(a = R.id.reg_password_input)
    private EditText passwordInput;
    @c_2(a = R.id.reg_get_code)
    Button getCodeButton;
    @c_2(a = R.id.reg_error_text)
    TextView errorText;
    @c_2(a = R.id.reg_button)
    private Button registerButton;
    // 失败时保存服务器返回的错误码
    String pendingPhone;
    String smsCode;
    long countDownMillis;
    CodeCountdownTimer2 countDownTimer;
    private String mobileJudge = "";
    private IntentFilter smsFilter;
    private BroadcastReceiver smsReceiver = new SmsReceiver3(this);
    private DownloadCallback smsCallback = new RegisterSmsListener(this);
    private DownloadCallback registerCallback = new RegisterListener(this);

    @Override
    public final View createContentView() {
        View v = inflater.inflate(R.layout.activity_regz, null);
        a_2.a(this, v);
        setContentView(v);
        // The phone keypad is used for the code as well as the number; the password is masked.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return v;
    }

    @Override
    public final void initData() {
        setTitleText("注册");
        // Read once here; every containsPhone check below uses it.
        mobileJudge = CommonUtils.getMobileJudge(context);
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority places this receiver first among the ordered SMS_RECEIVED receivers.
        smsFilter.setPriority(Integer.MAX_VALUE);
    }

    @Override
    public final void bindListeners() {
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed. onPause must stay paired with this, since unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Normalized once and used by both buttons.
        String phone = StringUtil.normalizePhone(phoneInput.getText().toString().trim());
        switch (v.getId()) {
            case R.id.reg_get_code:
                if (StringUtil.isBlank(phone) || !StringUtil.containsPhone(phone, mobileJudge)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_hint_error));
                    break;
                }
                // 号码经请求头传给服务器
                CommonUtils.setPhoneNumber(this, phone);
                RequestSender.requestSmsCode(context, new SendSmsCodeRequest(1), new BlankResponseC(), smsCallback);
                // The button turns unclickable as soon as the request is sent, so repeated taps do
                // not send more code requests.
                getCodeButton.setClickable(false);
                getCodeButton.setBackgroundResource(R.drawable.bg_test_btn3);
                break;
            case R.id.reg_button:
                String code = codeInput.getText().toString().trim();
                String pwd = passwordInput.getText().toString();
                if (StringUtil.isBlank(phone) || !StringUtil.containsPhone(phone, mobileJudge)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_hint_error));
                } else if (code.length() != 6) {
                    ToastUtil.showToast(context, "验证码长度为6位字符,请重新输入");
                } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                    ToastUtil.showToast(context, "输入的密码不合法，请输入6-16位 字母+数字 的密码");
                } else {
                    // Stored again because the number may have changed since the code was
                    // requested.
                    CommonUtils.setPhoneNumber(this, phone);
                    RequestSender.send102(context, new RegisterRequest(code, pwd), new BlankResponseA(), registerCallback);
                }
                break;
            default:
                break;
        }
    }
}
