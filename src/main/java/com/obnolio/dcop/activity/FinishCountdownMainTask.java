/*
 * SmsCountDownTimer.onFinish posts this when the main layout is visible. It hides the main
 * countdown text, empties the code input and re-enables the code button.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class FinishCountdownMainTask implements Runnable {
	final SmsCountDownTimer owner;
	
	FinishCountdownMainTask(SmsCountDownTimer timer) {
		this.owner = timer;
	}

	public final void run() {
		this.owner.activity.countdownText.setVisibility(View.GONE);
		this.owner.activity.codeInput.setText("");
		this.owner.activity.codeButton.setClickable(true);
		this.owner.activity.codeButton.setBackgroundResource(2130837827);
	}
}
