/*
 * Restores the forgot-password screen once the countdown ends: hides the timer, clears the code
 * field and re-enables the send button.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

final class ForgetCountdownFinishRunnable implements Runnable {
	final ForgetCountdownTimer owner;

	ForgetCountdownFinishRunnable(ForgetCountdownTimer owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.timerText.setVisibility(View.GONE);
		owner.owner.codeInput.setText("");
		// The button becomes tappable again and gets its normal background.
		owner.owner.sendCodeButton.setClickable(true);
		owner.owner.sendCodeButton.setBackgroundResource(R.drawable.btn_login);
	}
}
