/*
 * After the SMS code request succeeds, toasts that the code was sent, then replaces countdownTimer
 * with a new SmsCountDownTimer3 and starts it.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SmsCodeSentToastTask implements Runnable {
	final FlowInfoCallback owner;

	SmsCodeSentToastTask(FlowInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Toast.makeText(this.owner.owner.context, "短信验证码已下发", Toast.LENGTH_SHORT).show();
		this.owner.owner.countdownTimer = new SmsCountDownTimer3(owner.owner);
		this.owner.owner.countdownTimer.start();
	}
}
