/*
 * Main-layout counterpart of the reset tick task. It shows the countdown text with the activity's
 * current remainingSeconds.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class TickCountdownMainTask implements Runnable {
	final SmsCountDownTimer owner;
	
	TickCountdownMainTask(SmsCountDownTimer timer) {
		this.owner = timer;
	}

	public final void run() {
		this.owner.activity.countdownText.setVisibility(View.VISIBLE);
		this.owner.activity.countdownText.setText("已成功发送，" + this.owner.activity.remainingSeconds + "秒后可重新获取");
	}
}
