package com.example.flowsdk.core.fragment;

import com.example.flowsdk.manager.AdManager;

/**
 * The server asked for the ads to be fetched again.
 */
class AdRefreshRunnable implements Runnable {
	private final FlowCoreMainActivity activity;

	AdRefreshRunnable(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Existing pages are left as they are; only a new request is made.
		AdManager.getInstance().requestAd(activity.getApplicationContext());
	}
}
