package com.obnolio.dcop.activity;

final class FinishCountdownAltTask implements Runnable {
	final SmsCountDownTimer owner;
	
	FinishCountdownAltTask(SmsCountDownTimer timer) {
		this.owner = timer;
	}

	/**
	 * Reset-password version of FinishCountdownMainTask. It hides the countdown (8 is View.GONE)
	 * and makes the code button clickable again.
	 */
	public final void run() {
		this.owner.activity.resetCountdownText.setVisibility(8);
		this.owner.activity.resetCodeInput.setText("");
		this.owner.activity.resetCodeButton.setClickable(true);
		this.owner.activity.resetCodeButton.setBackgroundResource(2130837827);
	}
}
