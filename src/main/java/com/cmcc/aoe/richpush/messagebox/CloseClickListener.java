/*
 * Finishes the message box screen it was built with when its close button is tapped.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final AOEMessageBoxActivity activity;

	CloseClickListener(AOEMessageBoxActivity messageBoxActivity) {
		activity = messageBoxActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
