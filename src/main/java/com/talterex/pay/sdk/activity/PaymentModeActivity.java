/*
 * Shows a payment-method chooser built from a payment XML passed in the launching intent, and
 * copies its parsed fields into SdkConfig for other code. onCreate parses the XML, starts a
 * background order check through PaymentCheckTask, then builds the views and one radio button per
 * listed mode. Choosing a button sets selectedMode, and pressing pay starts PaymentQueryTask on a
 * new thread. Both background tasks report through handler, a PaymentModeHandler, with a message
 * whose what code is 0, 1, 2 or -1, and that handler dismisses the shared progressDialog.
 */
package com.talterex.pay.sdk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talterex.pay.sdk.R;
import com.talterex.pay.sdk.SdkConfig;
import com.talterex.pay.sdk.b.PayMode;
import com.talterex.pay.sdk.model.PayResult;
import com.talterex.pay.sdk.c.OrderRequest;
import com.talterex.pay.sdk.c.PayService;
import com.talterex.pay.sdk.d.NetworkException;
import com.talterex.pay.sdk.d.PayBusinessException;
import com.talterex.pay.sdk.ui.HtmlLinks;
import com.talterex.pay.sdk.ui.ToastHelper;
import com.talterex.pay.sdk.parser.PayResultParser;
import com.talterex.pay.sdk.widget.PaymodeRadioButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentModeActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	protected static final String logTag = PaymentModeActivity.class
			.getSimpleName();

	private ImageButton backButton;
	private TextView titleView;

	private TextView accountTypeView;
	private TextView subjectView;
	private TextView totalFeeView;

	private RadioGroup payTypeGroup;
	private Button payButton;

	private TextView bottomView;

	private List<PayMode> payModes;

	private String[] modeCodes;

	/**
	 * Set only by onCheckedChanged and null until the user picks a mode; onClick checks it before
	 * paying, and PaymentQueryTask reads it from its own thread.
	 */
	PayMode selectedMode;

	PayService payService;

	PayResult payInfo;

	/**
	 * Raw XML from the launching intent; it is parsed into payInfo and also sent unchanged to
	 * OrderRequest by every order check.
	 */
	String advPayXml;

	ToastHelper messenger;

	/**
	 * Shared by onCreate and onClick, which create it only while the field is null;
	 * PaymentModeHandler dismisses it but leaves the field set.
	 */
	ProgressDialog progressDialog;

	/**
	 * Built during field initialization on the main thread, and the no-argument Handler
	 * constructor binds to that thread's Looper, so messages posted from worker threads are
	 * handled where views may be touched.
	 */
	Handler handler = new PaymentModeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MResource", "setContentView: " + R.layout.activity_payment_mode);
		setContentView(R.layout.activity_payment_mode);

		Intent intent = getIntent();

		this.advPayXml = intent.getStringExtra("advPayXml");
		// String.valueOf turns a missing extra into the text "null" rather than a null reference;
		// the base URL is that host with /PayPlatform/paymanage appended.
		String urlHost = String.valueOf(intent.getStringExtra("urlHost"));
		SdkConfig.baseUrl = new StringBuilder(urlHost)
				.append("/PayPlatform/paymanage").toString();

		// payInfo must be parsed before parsePayModes and the SdkConfig assignments, which all
		// read from it.
		this.payInfo = parsePaymentInfo(advPayXml);

		parsePayModes(payInfo.getPayModes());

		SdkConfig.payInfo = this.payInfo;
		SdkConfig.merchantId = this.payInfo.getMerchantId();
		SdkConfig.orderId = this.payInfo.getOrderId();

		this.messenger = new ToastHelper(this);

		String orderid = this.advPayXml;
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "",
					getString(R.string.app_progress_msg));
		}
		// The check starts before the views exist, but its result message waits in the main
		// thread's queue until onCreate returns, because the handler runs on that same thread.
		new Thread(new PaymentCheckTask(this, orderid)).start();

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.mRl_title);

		this.backButton = (ImageButton) titleLayout
				.findViewById(R.id.mBtn_title_goback);
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setOnClickListener(this);

		this.titleView = (TextView) findViewById(R.id.mTV_title);
		this.titleView.setText(R.string.activity_payment_mode_title);

		this.accountTypeView = (TextView) findViewById(R.id.mTV_account_type);
		this.subjectView = (TextView) findViewById(R.id.mTV_subject);
		this.totalFeeView = (TextView) findViewById(R.id.mTV_totalfee);

		this.accountTypeView.setText(this.payInfo.getAccountType().getName());
		this.subjectView.setText(this.payInfo.getSubject());
		this.totalFeeView.setText("\uffe5" + this.payInfo.getTotalFee());

		this.payTypeGroup = (RadioGroup) findViewById(R.id.mRG_paytype);
		this.payTypeGroup.setOnCheckedChangeListener(this);

		// Needs payTypeGroup assigned first, since each button is built against that group.
		addPayModeButtons();

		this.payButton = (Button) findViewById(R.id.mBtn_bottom_pay);
		this.payButton.setOnClickListener(this);

		this.bottomView = (TextView) findViewById(R.id.mTV_bottom);
		StringBuffer sb = new StringBuffer();
		sb.append(HtmlLinks.makeLink(getString(R.string.about_us)));
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"
				+ HtmlLinks.makeLink(getString(R.string.help_centre)));
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"
				+ HtmlLinks.makeLink(getString(R.string.contact_service)));
		String text = getString(R.string.copyright);
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"
				+ new StringBuffer().append("<span>").append(text)
						.append("</span>").toString());

		this.bottomView.setText(Html.fromHtml(sb.toString()));
		this.bottomView.setMovementMethod(LinkMovementMethod.getInstance());

		// Created last, but still before any pay click can start PaymentQueryTask, which uses it.
		this.payService = new PayService(this);
	}

	/**
	 * Returns null, after printing the stack trace, when the XML parser throws.
	 */
	private static PayResult parsePaymentInfo(String xml) {
		PayResultParser payInfoParser = new PayResultParser(xml);
		PayResult payInfo = null;

		try {
			payInfo = payInfoParser.parse();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return payInfo;
	}

	// The mode list arrives as text like "[1, 2]"; each number is a PayMode ordinal
	private void parsePayModes(String modetext) {
		Log.d(logTag, modetext);
		// With "[1, 2]" the replaces give "1,2", split yields {"1","2"}, and the modes with
		// ordinals 1 and 2 are added in that order. A code matching no ordinal is skipped, a
		// duplicate is added twice, and "[]" leaves one empty string, which makes Integer.parseInt
		// throw NumberFormatException.
		modetext = modetext.replace(" ", "");
		modetext = modetext.replace("[", "");
		modetext = modetext.replace("]", "");
		this.modeCodes = modetext.split(",");
		Log.d(logTag, "len = " + this.modeCodes.length);
		this.payModes = new ArrayList<PayMode>();
		int code;
		for (String c : this.modeCodes) {
			code = Integer.parseInt(c);
			for (PayMode pm : PayMode.values()) {
				if (code == pm.ordinal()) {
					this.payModes.add(pm);
					break;
				}
			}
		}
	}

	// Reports the outcome to the handler exactly once, whatever happens
	final boolean queryOrder(String orderid) {
		OrderRequest request = new OrderRequest();
		// Defaults of what 0 and null text mean success; a business error sends 2 with the
		// server's message, while network and JSON errors send -1 with fixed text.
		int what = 0;
		String m = null;
		try {
			// The full payment XML, not a bare order id, is what gets sent.
			request.sendXml(orderid);
			return true;
		} catch (PayBusinessException e) {
			what = 2;
			m = e.getMessage();
			e.printStackTrace();
			return false;
		} catch (NetworkException e) {
			what = -1;
			m = "网络异常";
			e.printStackTrace();
			return false;
		} catch (JSONException e) {
			what = -1;
			m = "JSON转换错误";
			e.printStackTrace();
			return false;
		} finally {
			// Runs after the success return and after each caught failure alike, so every call,
			// including each retry from PaymentQueryTask, posts one message and thereby dismisses
			// the progress dialog.
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.obj = m;
			msg.sendToTarget();
		}
	}

	private void addPayModeButtons() {
		PaymodeRadioButton button;
		if (this.payModes != null) {
			for (int i = 0; i < this.payModes.size(); i++) {
				// The index i is handed to PaymodeRadioButton along with the group; the switch
				// only sets id, label and icon, and a mode outside the four cases gets none of
				// them.
				button = new PaymodeRadioButton(this, this.payTypeGroup, i);
				switch (this.payModes.get(i)) {
				case alipay:
					// These ids are the ones onCheckedChanged maps back to PayMode, so both places
					// must list the same ids.
					button.setId(R.id.mRB_alipay);
					button.setLabel(R.string.paymode_alipay);
					button.setIcon(getResources().getDrawable(R.drawable.ic_alipay));
					break;
				case wechatpay:
					button.setId(R.id.mRB_wechatpay);
					button.setLabel(R.string.paymode_wechatpay);
					button.setIcon(getResources()
							.getDrawable(R.drawable.ic_wechatpay));
					break;
				case cmpay:
					button.setId(R.id.mRB_cmpay);
					button.setLabel(R.string.paymode_cmpay);
					button.setIcon(getResources().getDrawable(R.drawable.ic_cmpay));
					break;
				case tenpay:
					button.setId(R.id.mRB_tenpay);
					button.setLabel(R.string.paymode_tenpay);
					button.setIcon(getResources().getDrawable(R.drawable.ic_tenpay));
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mBtn_title_goback) {
			this.finish();
		} else if (id == R.id.mBtn_bottom_pay) {
			// Paying without a chosen mode only shows a toast and starts no thread.
			if (this.selectedMode == null) {
				this.messenger.show(R.string.app_choose_payment_method);
			} else {
				if (progressDialog == null) {
					progressDialog = ProgressDialog.show(this, "",
							getString(R.string.app_progress_msg));
				}
				(new Thread(new PaymentQueryTask(this))).start();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id not listed here leaves selectedMode unchanged.
		if (checkedId == R.id.mRB_alipay) {
			this.selectedMode = PayMode.alipay;
		} else if (checkedId == R.id.mRB_cmpay) {
			this.selectedMode = PayMode.cmpay;
		} else if (checkedId == R.id.mRB_tenpay) {
			this.selectedMode = PayMode.tenpay;
		} else if (checkedId == R.id.mRB_wechatpay) {
			this.selectedMode = PayMode.wechatpay;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any pending toast once the screen is no longer visible.
		this.messenger.cancel();
	}

}
