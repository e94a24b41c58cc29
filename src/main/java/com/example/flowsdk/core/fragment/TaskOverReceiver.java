package com.example.flowsdk.core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yf.flowappframework.view.TaskPage;

/**
 * "com.flow.taskover": the task of the page in view is done, so its page goes.
 */
class TaskOverReceiver extends BroadcastReceiver {
	private final FlowCoreMainActivity activity;

	TaskOverReceiver(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Without pages there is nothing in view to remove.
		if (!activity.tasks.isEmpty()) {
			// Removes the page in view, not one named by the broadcast; the intent is not read.
			TaskPage page = (TaskPage) activity.tasks.get(activity.taskPager.getCurrentItem());
			FlowCoreMainActivity.removeTask(activity, page.getTaskInfo());
		}
	}
}
