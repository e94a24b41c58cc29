package com.example.flowsdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.example.flowsdk.util.PrefsHelper;
import com.example.flowsdk.util.ResourceHelper;

/**
 * Base of the SDK's screens: a main-thread handler whose messages go to handleMessage (88888 toasts
 * its obj), and view ids by name. A FragmentActivity, so that the screens with pagers and dialogs can use it too.
 */
public class FlowBaseActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Bound to the main looper, so messages sent from network threads, as UserInfoCallback does,
	 * run handleMessage on the UI thread.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			FlowBaseActivity.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each screen stores the application context here again, before any
		// PrefsHelper.getPreferences call.
		PrefsHelper.init(this);
	}

	/**
	 * Subclasses that override this must call super, or message 88888 stops toasting.
	 */
	protected void handleMessage(Message message) {
		if (message.what == 88888) {
			Toast.makeText(this, String.valueOf(message.obj), Toast.LENGTH_SHORT).show();
		}
	}

	public int getViewId(String name) {
		return ResourceHelper.getId(getApplicationContext(), name);
	}

	@Override
	public void onClick(View view) {
	}
}
