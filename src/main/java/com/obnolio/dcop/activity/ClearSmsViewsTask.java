package com.obnolio.dcop.activity;

final class ClearSmsViewsTask implements Runnable {
	final ActivityLuckyBagA owner;

	ClearSmsViewsTask(ActivityLuckyBagA activity) {
		this.owner = activity;
	}

	/**
	 * Same reset FinishCountdownMainTask applies. Re-enabling the button lets the user request
	 * another code.
	 */
	public final void run() {
		this.owner.countdownText.setVisibility(8);
		this.owner.codeInput.setText("");
		this.owner.codeButton.setClickable(true);
		this.owner.codeButton.setBackgroundResource(2130837827);
	}
}
