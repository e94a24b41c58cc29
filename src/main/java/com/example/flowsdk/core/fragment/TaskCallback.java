package com.example.flowsdk.core.fragment;

import com.example.flowsdk.callback.RequestInfo;
import com.example.flowsdk.callback.ResponseListener;
import com.example.flowsdk.model.ApiResponse;
import com.example.flowsdk.model.TaskInfo;
import com.yf.flowappframework.view.TaskPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the task list into pages of the main screen; a refusal shows the server's message in the
 * query dialog (message 3), no reply the error state.
 */
class TaskCallback implements ResponseListener {
	private final FlowCoreMainActivity activity;

	TaskCallback(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponseSuccess(RequestInfo requestInfo, JSONObject json) {
		try {
			// The listener's contract puts an ApiResponse under "data"; a missing key throws
			// JSONException and shows the error state.
			ApiResponse response = (ApiResponse) json.get("data");
			if (response.getCode() == 0) {
				// Read on the request's thread; only adding the pages is posted to the handler.
				final JSONArray items = response.getData().getJSONArray("tasks");
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						addPages(activity, items);
					}
				});
			} else {
				// A non-zero code adds no pages and leaves the existing ones.
				activity.handler.sendMessage(activity.handler.obtainMessage(3, response.getMessage()));
			}
		} catch (JSONException e) {
			activity.handler.post(new AdErrorRunnable(activity));
		}
	}

	@Override
	public void onResponseFailure(JSONObject json) {
		activity.handler.post(new AdErrorRunnable(activity));
	}

	/** Adds a page per item (tasks and ads alike), then shows the pages or the empty state. */
	static void addPages(FlowCoreMainActivity activity, JSONArray items) {
		for (int i = 0; i < items.length(); i++) {
			// optJSONObject gives null for an item that is not an object, and TaskInfo receives
			// that null.
			activity.tasks.add(new TaskPage(activity, new TaskInfo(items.optJSONObject(i)), activity));
		}
		// Checks the whole list, so earlier pages keep the screen shown even when items is empty.
		if (activity.tasks.size() > 0) {
			activity.showState(1, "", "");
		} else {
			activity.showState(3, "flow_main_face_empty", "暂无任务");
		}
	}
}
