/*
 * Confirms the SMS code was sent and starts a 60-second SmsCountDownTimer, stored in the
 * activity's countDownTimer field.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SmsSentTask implements Runnable {
	final SmsSendCallback owner;

	SmsSentTask(SmsSendCallback callback) {
		this.owner = callback;
	}

	public final void run() {
		Toast.makeText(this.owner.owner, "短信验证码已下发！", Toast.LENGTH_SHORT).show();
		this.owner.owner.countDownTimer = new SmsCountDownTimer(this.owner.owner, 60000L);
		this.owner.owner.countDownTimer.start();
	}
}
