/*
 * SendRedPacketCallback posts this for every result so that hideLoading runs on the UI thread.
 */
package com.obnolio.dcop.activity;

final class DismissProgressTask2 implements Runnable {
	final SendRedPacketCallback owner;

	DismissProgressTask2(SendRedPacketCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.owner.hideLoading();
	}
}
