package com.obnolio.dcop.activity;

import com.obnolio.dcop.R;

/**
 * Clears the counting state and restores the phone field when the countdown ends.
 */
final class CountdownFinishedRunnable implements Runnable {

	final CodeCountdownTimer parent;

	CountdownFinishedRunnable(CodeCountdownTimer paramCodeCountdownTimer) {

		this.parent = paramCodeCountdownTimer;
	}

	public final void run() {

		this.parent.activity.hasHint = false;
		this.parent.activity.hintView.setVisibility(8);
		
		// Clearing the code input means an expired code cannot be submitted.
		this.parent.activity.smsCodeInput.setText("");
		this.parent.activity.phoneView.setClickable(true);
		this.parent.activity.phoneView.setBackgroundResource(R.drawable.edittext_background);
	}
}
