/*
 * Handles UI messages for the input-phone activity. Message 1 refreshes the amount adapter after
 * items are loaded, 2 and 3 show success toasts, and any other value is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ResultToastHandler extends Handler {

	final InputPhoneActivityH activity;

	ResultToastHandler(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	public void handleMessage(Message message) {

		switch (message.what) {
		case 1:

			activity.amountAdapter.notifyDataSetChanged();
			break;
		case 2:

			Toast.makeText(activity, "发送验证码成功", Toast.LENGTH_SHORT).show();
			break;
		case 3:

			// selectedAmount is read when the message is handled, so the toast reflects the
			// selection at that moment.
			Toast.makeText(activity, "已成功充入手机" + activity.selectedAmount + "MB", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
