/*
 * On message 0, shows the notice layout for flag 0 and hides it for flag 1; RechargeCallback sends
 * this message with the flag boxed in obj.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.os.Handler;
import android.os.Message;

final class VisibilityHandler extends Handler {

	final InputPhoneActivityH activity;

	VisibilityHandler(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	public void handleMessage(Message message) {

		switch (message.what) {
		case 0:
			
			int flag = ((Integer) message.obj).intValue();
			// Any other flag value leaves the layout as it is.
			if (flag == 0) {

				this.activity.noticeLayout.setVisibility(View.VISIBLE);
			} else if (flag == 1) {

				this.activity.noticeLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
