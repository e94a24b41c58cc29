/*
 * Finishes the detail screen it was built with when its close button is tapped.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final AOEMessagDetailActivity activity;

	BackClickListener(AOEMessagDetailActivity messagDetailActivity) {
		activity = messagDetailActivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
