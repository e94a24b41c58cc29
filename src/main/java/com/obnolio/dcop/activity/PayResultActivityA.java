/*
 * Shows the outcome of a payment whose result arrives as an XML string in the "result_response"
 * extra. Each onResume shows the loading box, parses that XML into a MessageInfo and branches on
 * its return code: "0000" leads to an order-state query keyed by the parsed order ID, while
 * anything else marks the page as failed and requests the user's flow and red packets again. Both
 * requests go asynchronously through RequestSender and report to callback objects built with this
 * activity, which also keeps handler, timer and running-flag fields.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FlowAndRedPacketsRequest;
import com.obnolio.dcop.request.api.QueryOrderStateRequest;
import com.obnolio.dcop.response.FlowStatusResponse;
import com.obnolio.dcop.response.OrderResponse;
import com.obnolio.dcop.model.MessageInfo;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.framework.download.DownloadCallback;

import java.io.ByteArrayInputStream;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParser;

/**
 * 类描述：支付结果的页面类
 */
public class PayResultActivityA extends Activity implements
		View.OnClickListener {
	/**
	 * 支付返回值
	 */
	private String resultResponse;
	/**
	 * 支付返回信息
	 */
	private ByteArrayInputStream resultStream;

	/**
	 * 支付结果状态
	 */
	TextView resultStatusText;

	/**
	 * 订单ID
	 */
	TextView orderIdText;

	/**
	 * 支付结果
	 */
	TextView returnMsgText;

	/**
	 * 返回类型
	 */
	TextView typeText;

	/**
	 * 开始时间
	 */
	long startTime;

	/**
	 * 运行标志
	 */
	boolean running = true;

	/**
	 * 定时器
	 */
	Timer pollTimer = new Timer();

	/**
	 * 线程消息接口
	 */
	Handler handler = new PayResultHandler(this);

	/**
	 * 加载提示进度框
	 */
	LoadingHelper progressHelper;

	private MessageInfo payResponse;

	private TextView backView;

	private TextView titleText;

	/**
	 * 下载流量回调接口
	 */
	private DownloadCallback paymentCallback = new OrderQueryCallback(this);
	/**
	 * 查询订单状态回调接口
	 */
	DownloadCallback orderCallback = new PayResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		// 返回按钮
		this.backView = (TextView) findViewById(R.id.title_back_text);
		backView.setVisibility(View.VISIBLE);

		backView.setOnClickListener(this);
		// 标题
		this.titleText = (TextView) findViewById(R.id.title_txt);
		titleText.setText("购买结果");

		resultStatusText = (TextView) findViewById(R.id.pay_result);
		orderIdText = (TextView) findViewById(R.id.order_id);
		returnMsgText = (TextView) findViewById(R.id.result_return_msg);
		typeText = (TextView) findViewById(R.id.result_type);
		progressHelper = new LoadingHelper(this);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs on every return to the foreground, so the extra is parsed and a request
		// sent each time, not only on first launch.
		progressHelper.show();
		// 从intent中取出支付信息
		String result = getIntent().getStringExtra("result_response");
		resultResponse = result;
		payResponse = parseResponse();
		String status = payResponse.getBody();
		// A missing ReturnCode tag leaves the body null and so counts as failure, like any code
		// other than 0000.
		if (status != null && status.equals("0000")) {
			// 查询订单状态
			queryOrder();
		} else {
			// 显示支付失败
			resultStatusText.setText("支付失败");
			// 重新下载当前用户的流量
			requestPayResult();
		}
	}

	/**
	 * 方法描述：重新下载流量
	 */
	final void requestPayResult() {
		// 开始异步请求
		RequestSender.queryFlowAndRedPackets(this, new FlowAndRedPacketsRequest(),
				new FlowStatusResponse(), paymentCallback);
	}

	static void refreshPayResult(PayResultActivityA activity) {
		// Only shows the loading box of the given activity again; no request is sent.
		activity.progressHelper.show();
	}

	/**
	 * 方法描述：查询订单状态
	 */
	final void queryOrder() {
		// 开始异步请求
		RequestSender.queryOrderState(this,
				new QueryOrderStateRequest(payResponse.getSubject()),
				new OrderResponse(), orderCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_back_text:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 方法描述：解析支付返回的XML数据
	 * 
	 * @return MessageInfo对象
	 */
	private MessageInfo parseResponse() {
		MessageInfo appResponse = new MessageInfo();
		// resultResponse must be non-null here; onResume sets it from the extra just before
		// calling this.
		resultStream = new ByteArrayInputStream(resultResponse.getBytes());
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(resultStream, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					// Maps tags onto MessageInfo: Type to name, OrderId to subject, ReturnMsg to
					// sender, Status to receiver, ReturnCode to body; other tags are skipped, and
					// a repeated tag overwrites the earlier value.
					if (tag.equals("Type")) {
						appResponse.setName(parser.nextText());
					} else if (tag.equals("OrderId")) {
						appResponse.setSubject(parser.nextText());
					} else if (tag.equals("ReturnMsg")) {
						appResponse.setSender(parser.nextText());
					} else if (tag.equals("Status")) {
						appResponse.setReceiver(parser.nextText());
					} else if (tag.equals("ReturnCode")) {
						appResponse.setBody(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// Parse errors are only printed, so the caller gets whatever fields were set before
			// the error, e.g. a ReturnCode read before malformed XML is kept.
			e.printStackTrace();
		}

		return appResponse;
	}

}
