package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

/**
 * 重置密码验证码回调：成功开始倒计时，失败提示错误码
 */
final class SmsCodeCallback implements DownloadCallback {
	final ActivityLuckyBagA activity;

	SmsCodeCallback(ActivityLuckyBagA activity) {
		this.activity = activity;
	}

	public final void onResult(int resultCode, ResponseCallback response) {
		switch (resultCode) {
		// Result codes 4097 to 4099 end here with no countdown and no toast; any other code is
		// read as a BlankResponseC reply.
		case 4097:
		case 4098:
		case 4099:
			break;
		default:
			BlankResponseC data = (BlankResponseC) response;
			if (data.isSuccess()) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// 60000 ms is a 60 s countdown; each success replaces the previous timer
						// in the field.
						activity.countDownTimer = new SmsCountDownTimer(activity, 60000L);
						activity.countDownTimer.start();
					}
				});
			} else {
				// errorCode is set before the toast is posted so the toast can read it.
				activity.errorCode = data.getResultCode();
				activity.runOnUiThread(new RegisterCodeErrorToast(this));
			}
			break;
		}
	}
}
