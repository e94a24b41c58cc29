package com.obnolio.dcop.activity;

import android.view.View;

/**
 * Updates the countdown text on each tick.
 */
final class CountdownTickRunnable3 implements Runnable {

	final CodeCountdownTimer parent;

	CountdownTickRunnable3(CodeCountdownTimer paramCodeCountdownTimer) {

		this.parent = paramCodeCountdownTimer;
	}

	public final void run() {

		// Show the countdown view unless it is hidden
		if (!this.parent.activity.isFirstTab) {
			this.parent.activity.hintView.setVisibility(View.VISIBLE);
		}

		// Show the message: how many seconds left
		this.parent.activity.hintView.setText("已成功发送，" + this.parent.activity.lastSendMillis
				+ "秒后可重新获取");
	}

}
