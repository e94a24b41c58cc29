/*
 * When the countdown ends, hides the status text, clears the code input and makes the get-code
 * button clickable again with a new background.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class CountdownFinishTask implements Runnable {
	final CodeCountdownTimer2 owner;

	CountdownFinishTask(CodeCountdownTimer2 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.errorText.setVisibility(View.GONE);
		this.owner.owner.codeInput.setText("");
		this.owner.owner.getCodeButton.setClickable(true);
		this.owner.owner.getCodeButton.setBackgroundResource(2130837640);
	}
}
