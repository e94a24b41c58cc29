/*
 * Acts on the status message from PayQueryTask. What 0 shows the error text through payRequest and
 * closes the activity. What 1 passes the return XML to the notification activity as
 * result_response and closes. Other values do nothing.
 */
package com.obnolio.dcop.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PayResultHandler extends Handler {

	final WXPayEntryActivity activity;

	PayResultHandler(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.payRequest.show((String) msg.obj);
				activity.finish();
				break;
			case 1:
				Intent notification = new Intent("com.talterex.pay.NotificationActivity");
				notification.putExtra("result_response", (String) msg.obj);
				activity.startActivity(notification);
				activity.finish();
				break;
		}
	}
}
