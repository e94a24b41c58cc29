/*
 * Resets the main SMS-code views: hides the countdown text, empties the code input, and makes the
 * code button clickable again with its enabled background.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class ClearSmsViewsTask implements Runnable {
	final ActivityLuckyBagA owner;

	ClearSmsViewsTask(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	public final void run() {
		this.owner.countdownText.setVisibility(View.GONE);
		this.owner.codeInput.setText("");
		this.owner.codeButton.setClickable(true);
		this.owner.codeButton.setBackgroundResource(2130837827);
	}
}
