/*
 * Splash screen that hides the system bars and shows its layout. After a 2000 ms delay it opens
 * the login screen with 0 and finishes itself. onDestroy drops the background drawable before
 * teardown.
 */
package com.example.flowsdk.core.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.flowsdk.FlowLauncher;
import com.example.flowsdk.fragment.FlowBaseActivity;
import com.example.flowsdk.util.ResourceHelper;

/**
 * Full-screen page; any handler message opens the login screen and closes it.
 */
public class FlowCoreScreenActivity extends FlowBaseActivity {
	private RelativeLayout backgroundLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int flag = getWindow().getDecorView().getSystemUiVisibility();
		// for new api versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// XOR toggles each bit rather than setting it. Starting from 0, all three flags end up
			// set, but a flag already present would be cleared instead.
			flag ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			flag ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			flag ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		getWindow().getDecorView().setSystemUiVisibility(flag);

		setContentView(ResourceHelper.getLayoutId(getApplicationContext(),
				"flow_screen_layout"));
		backgroundLayout = (RelativeLayout) findViewById(getViewId("flow_screen_bg_layout"));
		// what is 0, but handleMessage ignores it, so any message fires the same hand-off.
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	protected void onDestroy() {
		// Same API 16 split as the login screen, releasing the background drawable before
		// destruction.
		if (Build.VERSION.SDK_INT >= 16) {
			backgroundLayout.setBackground(null);
		} else {
			backgroundLayout.setBackgroundDrawable(null);
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	protected final void handleMessage(Message message) {
		super.handleMessage(message);
		FlowLauncher.startLogin(getApplicationContext(), 0);
		finish();
	}
}
