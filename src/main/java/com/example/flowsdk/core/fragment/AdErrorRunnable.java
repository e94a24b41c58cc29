package com.example.flowsdk.core.fragment;

/**
 * No answer from the server: with no pages yet, the empty state says so.
 */
class AdErrorRunnable implements Runnable {
	private final FlowCoreMainActivity activity;

	AdErrorRunnable(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Pages already shown stay; the error state appears only when there are none.
		if (activity.tasks.isEmpty()) {
			activity.showState(3, "flow_main_face_empty", "网络异常，请稍后再试");
		}
	}
}
