package com.example.flowsdk.core.fragment;

import com.example.flowsdk.model.AdResult;

/**
 * Ads came: each becomes a page of the pager.
 */
class AdResultRunnable implements Runnable {
	private final FlowCoreMainActivity activity;
	private final AdResult result;

	AdResultRunnable(FlowCoreMainActivity activity, AdResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// Appends to the pages already there, then shows them or the empty state.
		TaskCallback.addPages(activity, result.getAds());
	}
}
