/*
 * Runs on each tick while the reset-password layout is visible. It makes that layout's countdown
 * text visible and writes remainingSeconds into it, so 42 reads as 42 seconds until resend.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class TickCountdownAltTask implements Runnable {
	final SmsCountDownTimer owner;
	
	TickCountdownAltTask(SmsCountDownTimer timer) {
		this.owner = timer;
	}

	public final void run() {
		this.owner.activity.resetCountdownText.setVisibility(View.VISIBLE);
		this.owner.activity.resetCountdownText.setText("已成功发送，" + this.owner.activity.remainingSeconds + "秒后可重新获取");
	}
}
