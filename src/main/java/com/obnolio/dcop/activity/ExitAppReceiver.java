/*
 * Closes the home activity when it receives the app-wide exit broadcast.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 退出广播接收者
 * 
 */
final class ExitAppReceiver extends BroadcastReceiver {
	final HomeFragmentActivityH owner;

	ExitAppReceiver(HomeFragmentActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action delivered to this receiver is ignored.
		if ("com.obnolio.framework.ACTION_EXIT_APP".equals(action)) {
			owner.finish();
		}
	}

}
