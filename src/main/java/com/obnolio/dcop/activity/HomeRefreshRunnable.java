/*
 * Clears the home activity's exitPending flag when it runs.
 */
package com.obnolio.dcop.activity;

final class HomeRefreshRunnable implements Runnable {
	final HomeFragmentActivityH owner;

	HomeRefreshRunnable(HomeFragmentActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.exitPending = false;
	}
}
