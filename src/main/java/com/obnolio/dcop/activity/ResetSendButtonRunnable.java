package com.obnolio.dcop.activity;

import android.view.View;
import com.obnolio.dcop.R;

// Runnable to reset the send views to their initial state
final class ResetSendButtonRunnable implements Runnable {

	/**
	 * Re-enables the confirm button and the phone field and clears the code input.
	 */
	final SendCodeCallback2 parent;

	ResetSendButtonRunnable(SendCodeCallback2 paramSendCodeCallback2) {

		this.parent = paramSendCodeCallback2;
	}

	public final void run() {

		this.parent.activity.confirmButton.setEnabled(true);
		this.parent.activity.hintView.setVisibility(View.GONE);
		this.parent.activity.phoneView.setClickable(true);
		this.parent.activity.phoneView.setBackgroundResource(R.drawable.edittext_background);
		this.parent.activity.smsCodeInput.setText("");
	}
}
