/*
 * Dialog click listener that holds the activity but does nothing when a button is clicked.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	NoOpDialogListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
