/*
 * Turns background-task messages into UI actions on the main thread: each message first dismisses
 * the activity's progress dialog, then the what code picks the action. Code 2, and code 0 only
 * when Alipay is chosen, open the notification screen with msg.obj and close the activity; code 1
 * shows a WeChat download prompt; code -1 toasts msg.obj.
 */
package com.talterex.pay.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talterex.pay.sdk.R;
import com.talterex.pay.sdk.b.PayMode;
import com.talterex.pay.sdk.ui.PromptDialog;

final class PaymentModeHandler extends Handler {
	final PaymentModeActivity activity;
	
	PaymentModeHandler(PaymentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}
		
		switch (msg.what) {
		case 2:
			Intent intent = new Intent("com.talterex.pay.NotificationActivity");

			intent.putExtra("result_response",
					(String) msg.obj);
			this.activity.startActivity(intent);

			this.activity.finish();
			break;
		case 1:
			PromptDialog promptDialog = new PromptDialog(this.activity);
			promptDialog.showPrompt(
					R.string.app_tip,
					R.string.please_download_wechat_app,
					activity.getString(R.string.download_wechat_app_positive),
					activity.getString(R.string.download_wechat_app_negative));
			break;
		case 0:
			
			// Code 0 also arrives from order checks with null text, including the startup check
			// before any mode is chosen; for any mode other than Alipay it does nothing.
			if (PayMode.alipay.equals(this.activity.selectedMode)) {
				Intent resultIntent = new Intent("com.talterex.pay.NotificationActivity");
				resultIntent.putExtra("result_response",
						(String) msg.obj);
				this.activity.startActivity(resultIntent);
				this.activity.finish();
				break;
			}
			break;
		case -1:
			this.activity.messenger.show((String) msg.obj);
			break;
		}
	}
}
