/*
 * Runs the pay request for the chosen mode off the main thread and reports one final message
 * through the activity's handler. An empty or timed-out answer triggers an order check and a fresh
 * pay request, repeating until a usable answer arrives or the check fails.
 */
package com.talterex.pay.sdk.activity;

import android.os.Message;
import android.util.Log;

import com.talterex.pay.sdk.d.NetworkException;

import org.json.JSONException;

final class PaymentQueryTask implements Runnable {
	final PaymentModeActivity activity;
	
	PaymentQueryTask(PaymentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result = null;
		int status = 0;
		try {
			result = this.activity.payService.pay(activity.selectedMode, activity.payInfo);
			Log.d(PaymentModeActivity.logTag, "result: " + result);
			boolean queryOrder = true;
			// Retry while the answer is empty or timed out, re-checking the order each time
			while (result == null || result.length() <= 0 || result.contains("timeout")) {
				// Each check posts its own message through queryOrder, ahead of this task's final
				// one.
				queryOrder = this.activity.queryOrder(this.activity.advPayXml);
				if (!queryOrder) {
					break;
				}

				result = this.activity.payService.pay(activity.selectedMode, this.activity.payInfo);
				Log.d(PaymentModeActivity.logTag, "alipay_result: " + result);
			}

			// Prefixes pick the handler code: "toast:Bad" becomes status -1 with text "Bad", and
			// "dialog:x" becomes status 1 with "x"; any other answer keeps status 0 and its full
			// text.
			if (!queryOrder) {
				status = -1;
				result = "预订单错误";
			} else if (result.startsWith("toast:")) {
				status = -1;
				result = result.substring("toast:".length());
			} else if (result.startsWith("dialog:")) {
				status = 1;
				result = result.substring("dialog:".length());
			}

		} catch (JSONException e1) {
			status = -1;
			result = "JSON转换错误";
			e1.printStackTrace();
		} catch (NetworkException e) {
			status = -1;
			result = "网络异常";
			e.printStackTrace();
		} finally {
			Message message = this.activity.handler.obtainMessage();
			message.what = status;
			message.obj = result;
			message.sendToTarget();
		}
	}
}
