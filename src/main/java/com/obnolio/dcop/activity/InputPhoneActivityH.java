package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.FlowAmountAdapter;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.GetChargeTypeRequest;
import com.obnolio.dcop.request.api.PayPasswordCheckRequest;
import com.obnolio.dcop.request.api.RechargeToPhoneRequest;
import com.obnolio.dcop.request.api.SendSmsCodeRequest;
import com.obnolio.dcop.response.BalanceResponse;
import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.response.FlowTypeListResponse;
import com.obnolio.dcop.model.Counter;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;
import com.c.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值手机流量
 */
public class InputPhoneActivityH extends BaseActivityA implements View.OnClickListener {

    @c_2(a = R.id.layout_tab_balance_a)
    private LinearLayout firstPanel;
    @c_2(a = R.id.icon_tab_balance_a)
    private ImageView firstTabIcon;
    @c_2(a = R.id.text_tab_balance_a)
    private TextView firstTabText;
    @c_2(a = R.id.icon_tab_flow_a)
    private ImageView secondTabIcon;
    @c_2(a = R.id.text_tab_flow_a)
    private TextView secondTabText;
    @c_2(a = R.id.layout_tab_flow_a)
    private LinearLayout secondPanel;
    private TextView payPasswordLink;
    EditText payPasswordInput;
    LinearLayout noticeLayout;
    View emptyView;
    String selectedNumber;

    private TextView titleView;
    private Button backButton;
    // 充值规则
    private Button rulesButton;

    private GridView amountGrid;
    List<Counter> amountItems = new ArrayList<Counter>();
    FlowAmountAdapter amountAdapter;
    Button confirmButton;
    Button sendCodeButton;
    EditText smsCodeInput;
    boolean isFirstTab = true;
    TextView hintView;
    boolean hasHint;
    String userPhone;
    String selectedCode;
    View selectedView;
    String resultCode;
    String verifyErrorCode;
    String verifyCode;

    private BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);
    private DownloadCallback rechargeCallback = new RechargeCallback(this);
    Handler visibilityHandler = new VisibilityHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new ItemSelectListener(this);
    private DownloadCallback listCallback = new ListLoadCallback(this);
    Handler toastHandler = new ResultToastHandler(this);
    private DownloadCallback sendCodeCallback = new SendCodeCallback2(this);
    private DownloadCallback verifyCallback = new VerifyCodeCallback(this);
    private DownloadCallback balanceCallback = new BalanceQueryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before any request below uses it.
        super.onCreate(savedInstanceState);
        context = this;
        View v = View.inflate(this, R.layout.activity_charge_phone, null);
        a_2.a(this, v);
        // requestWindowFeature must run before setContentView or the platform throws. Keep it
        // above the setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(v);
        loadingHelper = new LoadingHelper(context);
        payPasswordInput = (EditText) findViewById(R.id.input_pay_password_a);
        noticeLayout = (LinearLayout) findViewById(R.id.layout_pay_password_notice_a);
        payPasswordLink = (TextView) findViewById(R.id.link_pay_password_a);
        // setFlags replaces every paint flag, so anti-aliasing has to be set again afterwards.
        payPasswordLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        payPasswordLink.getPaint().setAntiAlias(true);
        payPasswordLink.setOnClickListener(this);

        // Each tab's icon and text share one click case, so either one switches the tab.
        firstTabIcon.setOnClickListener(this);
        firstTabText.setOnClickListener(this);
        secondTabIcon.setOnClickListener(this);
        secondTabText.setOnClickListener(this);

        balanceView = (TextView) findViewById(R.id.text_balance_c);

        titleView = (TextView) findViewById(R.id.text_title_b);
        titleView.setText(getResources().getString(R.string.charge_phone_title));
        backButton = (Button) findViewById(R.id.button_back_b);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        rulesButton = (Button) findViewById(R.id.button_right_b);
        rulesButton.setVisibility(View.VISIBLE);
        rulesButton.setText("充入规则");
        rulesButton.setTextColor(0xffffffff);

        rulesButton.setOnClickListener(this);

        amountGrid = (GridView) findViewById(R.id.grid_amount_a);
        // The adapter holds this same list instance, so items must be changed in place, not by
        // assigning a new list.
        amountAdapter = new FlowAmountAdapter(InputPhoneActivityH.this, amountItems);
        amountGrid.setAdapter(amountAdapter);
        amountGrid.setOnItemClickListener(itemClickListener);
        RequestSender.requestChargeTypes(context, new GetChargeTypeRequest(),
                new FlowTypeListResponse(), listCallback);

        confirmButton = (Button) findViewById(R.id.button_confirm_a);
        confirmButton.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.button_sendcode_a);
        sendCodeButton.setOnClickListener(this);
        hintView = (TextView) findViewById(R.id.layout_hint_a);
        phoneView = (TextView) findViewById(R.id.text_phone_balance_a);
        // The stored phone number is encrypted and is decrypted only for display.
        phoneView.setText(AesCrypto.decrypt(CommonUtils.getPhoneNumber(this)));
        smsCodeInput = (EditText) findViewById(R.id.input_smscode_a);

        // The filter is built once here and registered on each resume.
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED"); // 接收短信
        smsFilter.setPriority(Integer.MAX_VALUE);
    }

    private IntentFilter smsFilter;
    TextView phoneView;
    Context context;
    long selectedAmount;
    CodeCountdownTimer countDownTimer;
    long lastSendMillis;
    TextView balanceView;
    long balance;
    LoadingHelper loadingHelper;

    @Override
    protected void onResume() {
        super.onResume();
        // The pay password is wiped every time the page returns to the foreground.
        payPasswordInput.setText("");
        // Registration is paired with unregisterReceiver in onPause. Registering twice without
        // pausing in between would leak a receiver.
        registerReceiver(smsReceiver, smsFilter);
        // 重新获取余额状况
        loadingHelper.show();
        RequestSender.requestFlowStatus(context, new FlowAndRedPacketsRequest(),
                new FlowStatusResponse(), balanceCallback);

        b_2.b(this);
        // A true flag hides the pay-password notice. Otherwise the server is asked again, with a
        // loading indicator.
        boolean userFlag = PrefsUtil.getUserFlag(this);
        if (userFlag) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            RequestSender.requestPayPasswordCheck(context, new PayPasswordCheckRequest(),
                    new FlagResponse(), rechargeCallback);
            showLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
        b_2.a(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_tab_balance_a:
            case R.id.text_tab_balance_a:
                // Views are redrawn only on an actual tab change, but the flag is set on every
                // click.
                if (!isFirstTab) {
                    firstPanel.setVisibility(View.VISIBLE);
                    secondPanel.setVisibility(View.GONE);
                    firstTabIcon.setBackgroundResource(R.drawable.tick_a);
                    secondTabIcon.setBackgroundResource(R.drawable.untick_a);
                    // The hint is hidden on the first tab and shown again on the second only when
                    // hasHint is set.
                    hintView.setVisibility(View.GONE);
                    payPasswordInput.setText("");
                }
                isFirstTab = true;
                break;
            case R.id.icon_tab_flow_a:
            case R.id.text_tab_flow_a:
                if (isFirstTab) {
                    firstPanel.setVisibility(View.GONE);
                    secondPanel.setVisibility(View.VISIBLE);
                    secondTabIcon.setBackgroundResource(R.drawable.tick_a);
                    firstTabIcon.setBackgroundResource(R.drawable.untick_a);
                    if (hasHint) {
                        hintView.setVisibility(View.VISIBLE);
                    }
                }
                isFirstTab = false;
                break;
            case R.id.button_sendcode_a: {
                // selectedAmount stays 0 until an item is picked. The same two checks are repeated
                // on confirm.
                if (selectedAmount <= 0) {
                    Toast.makeText(this, "请选择待充入的数量", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedAmount > balance) {
                    Toast.makeText(this, "所选充入值大于可用流量，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays unclickable here; only a callback can make it clickable again.
                sendCodeButton.setClickable(false);
                sendCodeButton.setBackgroundResource(R.drawable.bg_select_highlight);

                RequestSender.sendSmsCode(context,
                        new SendSmsCodeRequest(4), new BlankResponseC(),
                        verifyCallback);
                break;
            }
            case R.id.button_right_b: {
                Intent intent = new Intent();
                intent.setClass(context, WebShowActivity.class);
                intent.putExtra("web_page_url",
                        "http://rules.example/nmp-pps/l/?s=2&p=2&c=9&j=d&topMenuId=26");
                intent.putExtra("web_page_title", "充入手机规则");
                startActivity(intent);
                break;
            }
            case R.id.button_confirm_a:
                String smscodeText = "";
                // The first tab requires a 6-character pay password; the second only requires a
                // non-empty code.
                if (isFirstTab) {
                    smscodeText = payPasswordInput.getText().toString().trim();
                    if (smscodeText == null || smscodeText.length() != 6) {
                        Toast.makeText(this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (smsCodeInput.getText() == null
                            || "".equals(smsCodeInput.getText().toString())) {
                        Toast.makeText(this, "请输入6位数字验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (selectedAmount <= 0) {
                    Toast.makeText(this, "请选择待充入的数量", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedAmount > balance) {
                    Toast.makeText(this, "所选充入值大于可用流量，请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values are read before the inputs are cleared; reversing these steps would send
                // empty strings.
                loadingHelper.show();
                String smsCodeCredit = "";
                if (!isFirstTab) {
                    smsCodeCredit = smsCodeInput.getText().toString().trim();
                }
                // Both inputs are cleared on every submit. The value from the inactive tab is sent
                // as "".
                smsCodeInput.setText("");
                String paypassword = "";
                if (isFirstTab) {
                    paypassword = payPasswordInput.getText().toString().trim();
                }
                payPasswordInput.setText("");
                // Disabling the button blocks duplicate submits until a callback re-enables it.
                confirmButton.setEnabled(false);
                RequestSender.rechargeToPhone(context, new RechargeToPhoneRequest(selectedAmount,
                        smsCodeCredit, paypassword), new BalanceResponse(), sendCodeCallback);
                break;
            case R.id.link_pay_password_a: {
                Intent intent = new Intent(this, ActivitySettingPayPasswordA.class);
                // REORDER_TO_FRONT brings an existing settings page forward instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            }
            case R.id.button_back_b:
                finish();
                break;
            default:
                break;
        }
    }

}
