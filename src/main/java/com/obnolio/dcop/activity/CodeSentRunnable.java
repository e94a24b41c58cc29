package com.obnolio.dcop.activity;

import android.widget.Toast;

/**
 * Confirms that the code was sent and starts a new 60 second countdown.
 */
final class CodeSentRunnable implements Runnable {

	final VerifyCodeCallback parent;

	CodeSentRunnable(VerifyCodeCallback paramVerifyCodeCallback) {

		this.parent = paramVerifyCodeCallback;
	}

	public final void run() {

		// Output the message to notify user that code has been sent successfully
		Toast.makeText(this.parent.activity.context, "短信验证码已下发", Toast.LENGTH_SHORT).show();

		// Start count down
		this.parent.activity.countDownTimer = new CodeCountdownTimer(this.parent.activity);
		// A new timer replaces the previous reference; the old timer is not cancelled here.
		this.parent.activity.countDownTimer.start();
	}
}
