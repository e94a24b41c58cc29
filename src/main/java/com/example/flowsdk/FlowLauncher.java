package com.example.flowsdk;

import android.content.Context;
import android.content.Intent;

import com.example.flowsdk.core.fragment.FlowCoreLoginActivity;
import com.example.flowsdk.fragment.FlowHistoryActivity;
import com.example.flowsdk.fragment.FlowSettingActivity;

/**
 * Opens the SDK's screens. Callers pass the application context, so each start opens a new task.
 */
public final class FlowLauncher {
	private FlowLauncher() {
	}

	/** type 0 logs in with the cached number if there is one; other values wait for the user. */
	public static void startLogin(Context context, int type) {
		// type reaches the login screen as the "type" extra.
		start(context, new Intent(context, FlowCoreLoginActivity.class).putExtra("type", type));
	}

	public static void startSettings(Context context) {
		start(context, new Intent(context, FlowSettingActivity.class));
	}

	public static void startHistory(Context context) {
		start(context, new Intent(context, FlowHistoryActivity.class));
	}

	static void start(Context context, Intent intent) {
		// Needed because the context may be the application context, which can start an activity
		// only in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
