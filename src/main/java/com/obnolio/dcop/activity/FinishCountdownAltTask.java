/*
 * SmsCountDownTimer.onFinish posts this when the reset-password layout is visible. It hides that
 * layout's countdown text, clears its code input and re-enables its code button.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class FinishCountdownAltTask implements Runnable {
	final SmsCountDownTimer owner;
	
	FinishCountdownAltTask(SmsCountDownTimer timer) {
		this.owner = timer;
	}

	public final void run() {
		this.owner.activity.resetCountdownText.setVisibility(View.GONE);
		this.owner.activity.resetCodeInput.setText("");
		this.owner.activity.resetCodeButton.setClickable(true);
		this.owner.activity.resetCodeButton.setBackgroundResource(2130837827);
	}
}
