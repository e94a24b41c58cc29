package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.Product;
import com.obnolio.dcop.request.api.OrderInfoRequest;
import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;
import com.talterex.pay.sdk.activity.PaymentModeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 类描述：订单确认页，把订单 (get_order_info) 交给支付平台的支付方式页
 */
public class PayActivityA extends Activity implements View.OnClickListener {
	/** 订单信息 */
	private Product order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_order);
		TextView backView = (TextView) findViewById(R.id.title_back_text);
		backView.setOnClickListener(this);
		((TextView) findViewById(R.id.title_txt)).setText("确认订单");

		Intent intent = getIntent();
		order = (Product) intent.getSerializableExtra("orderInfo");
		((TextView) findViewById(R.id.pay_order_tips)).setText(intent.getStringExtra("goods_tips"));
		findViewById(R.id.pay_order_pay).setOnClickListener(this);
		// An order passed in the intent is shown at once and no request is sent; otherwise it is
		// fetched below.
		if (order != null) {
			showOrder();
			return;
		}
		// 买流量页只带 M 数和每 M 单价：按手机流量 (商品 3) 或赠送流量 (商品 4，每件 1M) 向服务器要订单 (get_order_info)
		long mcount = intent.getLongExtra("mcount", 0);
		// A positive mcount picks product "3" with mcount and mprice; anything else picks product
		// "4" with gcount and gprice. Missing extras count as 0.
		boolean mobile = mcount > 0;
		final OrderResponse2 response = new OrderResponse2();
		RequestSender.sendOrderRequest(this, new OrderInfoRequest(mobile ? "3" : "4",
				mobile ? mcount : intent.getLongExtra("gcount", 0),
				intent.getFloatExtra(mobile ? "mprice" : "gprice", 0f)), response,
				new DownloadCallback() {
					@Override
					public void onResult(int status, ResponseCallback r) {
						// showOrder touches views, so both branches run on the UI thread.
						runOnUiThread(new Runnable() {
							public void run() {
								if (response.isSuccess()) {
									order = response.getOrder();
									showOrder();
								} else if (response.getOrder() != null) {
									Toast.makeText(PayActivityA.this, response.getOrder().getDescription(), Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				});
	}

	private void showOrder() {
		((TextView) findViewById(R.id.pay_order_flow)).setText(order.getCreatedAt() + "M");
		((TextView) findViewById(R.id.pay_order_money)).setText("\uffe5" + formatMoney(order.getPrice()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_text:
			finish();
			break;
		case R.id.pay_order_pay:
			// A tap before the order arrives, or after a failed fetch, does nothing, because
			// buildAdvPayXml reads the order.
			if (order == null)
				break;
			Intent intent = new Intent(this, PaymentModeActivity.class);
			intent.putExtra("advPayXml", buildAdvPayXml());
			// 支付平台地址
			intent.putExtra("urlHost", System.getProperty("dcop.pay.urlhost", "https://data.example"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 支付平台的订单报文：微信、支付宝、和包三种支付方式 */
	private String buildAdvPayXml() {
		// 14 digits, year down to second, in the device's time zone.
		String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		return "<AdvPay><BusiData><PayTypes>[1, 2, 3]</PayTypes><AccountType>1</AccountType>"
				+ "<AccountCode>" + AesCrypto.decrypt(CommonUtils.getPhoneNumber(this)) + "</AccountCode>"
				+ "<MerchantId>YOUR_MERCHANT_ID</MerchantId><Subject>" + order.getCreatedAt() + "M</Subject>"
				+ "<OrderId>" + order.getUpdatedAt() + "</OrderId><PayAmount>" + formatMoney(order.getPrice()) + "</PayAmount>"
				+ "<TransactionId>" + order.getName() + "</TransactionId><TransactionDate>" + date + "</TransactionDate>"
				+ "<OriginId>" + order.getBrand() + "</OriginId><Version>1.0</Version></BusiData></AdvPay>";
	}

	/**
	 * Locale.US keeps '.' as the decimal separator whatever the device locale; 12.5f gives
	 * "12.50".
	 */
	private static String formatMoney(float money) {
		return String.format(Locale.US, "%.2f", money);
	}
}
