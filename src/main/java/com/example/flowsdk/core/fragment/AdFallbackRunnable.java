package com.example.flowsdk.core.fragment;

/**
 * An ad answer of no known type: with no pages yet, the empty state.
 */
class AdFallbackRunnable implements Runnable {
	private final FlowCoreMainActivity activity;

	AdFallbackRunnable(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Pages already shown stay; the empty state appears only when there are none.
		if (activity.tasks.isEmpty()) {
			activity.showState(3, "flow_main_face_empty", "暂无任务");
		}
	}
}
