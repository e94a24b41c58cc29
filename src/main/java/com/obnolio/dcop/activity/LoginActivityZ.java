package com.obnolio.dcop.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.HttpFetcher;
import com.c.a.b_2;

/**
 * 登录
 */
public class LoginActivityZ extends MyBaseActivityZ {

    @c_2(a = R.id.phone_input)
    private EditText phoneInput;
    @c_2(a = R.id.password_input)
    private EditText passwordInput;
    @c_2(a = R.id.button_login)
    private Button loginButton;
    @c_2(a = R.id.button_register)
    private TextView registerText;
    @c_2(a = R.id.button_reset)
    private TextView forgetText;
    @c_2(a = R.id.clear_phone)
    private ImageView clearPhoneIcon;
    String phoneNumber;
    String password;
    String lastPhone;
    String errorCode;
    private String mobileJudge = "";
    private String tag = "LoginActivityZ";
    private DownloadCallback loginCallback = new LoginCallback2(this);

    @Override
    public final View createContentView() {
        View v = inflater.inflate(R.layout.activity_loginz, null);
        // The annotated fields are used only after this call, so phoneInput must not be touched
        // before it.
        a_2.a(this, v);
        setContentView(v);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The text class is combined with the password variation so the input is masked.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return v;
    }

    @Override
    public final void initData() {
        setTitleText("登录");
        // This stays "" until loadData runs, and the login check uses it.
        mobileJudge = CommonUtils.getMobileJudge(context);

    }

    @Override
    public final void bindListeners() {
        registerText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_login:

                // Normalizing happens before the length check, so only an 11-character normalized
                // number passes.
                phoneNumber = StringUtil.normalizePhone(phoneInput.getText().toString().trim());
                password = passwordInput.getText().toString();
                // Checks run in order and only the first failure is reported; isFail clears only
                // when all pass.
                boolean isFail = true;
                String strPhone = phoneNumber;
                String strText = password;
                if (StringUtil.isBlank(strPhone)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_hint_error));
                    
                } else if (strPhone.length() != 11) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_hint_error));
                    
                } else if (!StringUtil.containsPhone(strPhone, mobileJudge)) {
                    ToastUtil.showToast(context, getResources().getString(R.string.phone_hint_error));
                } else if (StringUtil.isEmpty(strText)) {
                    ToastUtil.showToast(context, "您输入的密码为空");
                } else {
                    isFail = false;
                }
                
                if (!isFail) {
                    String phone = phoneNumber;
                    String pwd = password;
                    showProgress(null);
                    // Cookies are cleared so the login does not travel with an earlier session.
                    HttpFetcher.clearCookies();
                    LoginRequest request = new LoginRequest(pwd);
                    SessionResponse response = new SessionResponse();
                    // 设置传递下层的参数
                    CommonUtils.setPhoneNumber(this, phone);
                    RequestSender.sendLogin(this, request, response, loginCallback);
                }
                break;
            case R.id.button_register:
                openActivity(RegActivityZ.class, true);
                break;
            case R.id.button_reset:
                openActivity(ForgetActivityZ.class);
                break;
            case R.id.clear_phone:
                phoneInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.a(tag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.b(tag);
    }

    // 启动参数中带有 jumpurl 时打开对应网页
    void openJumpUrl() {
        // The page opens only for a non-empty jumpurl. The title may be null, and "notification"
        // is set only when isNotify is true.
        String jumpUrl = getIntent().getStringExtra("jumpurl");
        if (StringUtil.isNotEmpty(jumpUrl)) {
            String title = getIntent().getStringExtra("title");
            boolean isNotify = getIntent().getBooleanExtra("isNotify", false);
            Intent intent = new Intent();
            intent.setClassName(context, "com.obnolio.dcop.activity.WebShowActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("web_page_url", jumpUrl);
            intent.putExtra("web_page_title", title);
            intent.putExtra("is_share_web", true);
            if (isNotify) {
                intent.putExtra("notification", "1");
            }
            startActivity(intent);
        }
    }

}
