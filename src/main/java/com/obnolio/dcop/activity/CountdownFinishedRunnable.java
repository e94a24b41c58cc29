package com.obnolio.dcop.activity;

import android.view.View;
import com.obnolio.dcop.R;

/**
 * Clears the counting state and makes the send-code button clickable again when the countdown ends.
 */
final class CountdownFinishedRunnable implements Runnable {

	final CodeCountdownTimer parent;

	CountdownFinishedRunnable(CodeCountdownTimer paramCodeCountdownTimer) {

		this.parent = paramCodeCountdownTimer;
	}

	public final void run() {

		this.parent.activity.hasHint = false;
		this.parent.activity.hintView.setVisibility(View.GONE);
		
		// Clearing the code input means an expired code cannot be submitted.
		this.parent.activity.smsCodeInput.setText("");
		this.parent.activity.sendCodeButton.setClickable(true);
		this.parent.activity.sendCodeButton.setBackgroundResource(R.drawable.edittext_background);
	}
}
