/*
 * Routes each result code for an ActivityLuckyBagA request: 4097 posts LoginHideLoadingTask to the
 * UI thread, and 4098 and 4099 are ignored. Any other code reads the response as a
 * LotteryResponse; on success it saves the entered value and sends message 202 to the owner's
 * handler, otherwise it shows the error text on the UI thread.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.os.Message;
import com.obnolio.dcop.response.LotteryResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

final class LoginCallback implements DownloadCallback {
	final ActivityLuckyBagA owner;

	LoginCallback(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		switch (resultCode) {
		case 4097:
			this.owner.runOnUiThread(new LoginHideLoadingTask(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			// Any other code casts the response, so a response of another type throws
			// ClassCastException.
			LotteryResponse lotteryRes = (LotteryResponse) response;

			if (lotteryRes.isSuccess()) {
				Context context = this.owner;
				String activityId = this.owner.userInput.getValue();
				if (context != null) {
					// Phone "123" with value "7" gives key "123-7", so each number and value pair
					// gets its own entry.
					String key = CommonUtils.getPhoneNumber(context) + "-"
							+ activityId;
					context.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
							.edit().putString(key, activityId).commit();
				}

				Message msg = Message.obtain();
				msg.what = 202;
				msg.obj = lotteryRes;
				this.owner.handler.sendMessage(msg);
			} else {
				String errorMessage = lotteryRes.getErrorMsg();
				this.owner.runOnUiThread(new LoginMessageTask(this, errorMessage));
			}

			break;
		}
	}
}
