package com.example.flowsdk;

import android.content.Context;
import android.content.Intent;

import com.example.flowsdk.core.fragment.FlowCoreMainActivity;
import com.example.flowsdk.net.LoginManager;
import com.example.flowsdk.util.AppConfig;

/**
 * Hands a logged-in user to the task screen.
 */
public final class FlowManager {
	private static final FlowManager instance = new FlowManager();

	public static FlowManager getInstance() {
		return instance;
	}

	public void jumpFlowTask(Context context, String phone, String userId) {
		// Phone and user id are set before the screen starts, so it can read them when it opens.
		LoginManager.setPhone(phone);
		AppConfig.userId = userId;
		FlowLauncher.start(context, new Intent(context, FlowCoreMainActivity.class));
	}
}
