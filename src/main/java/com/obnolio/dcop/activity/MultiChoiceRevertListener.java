/*
 * Cancels the hobby dialog by copying the committed hobbySelected back over hobbyChecked, which
 * discards toggles made since the last confirm, then clears the dialog.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class MultiChoiceRevertListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	MultiChoiceRevertListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		for (int j = 0; j < this.activity.hobbySelected.length; j++) {
			this.activity.hobbyChecked[j] = this.activity.hobbySelected[j];
		}
		ActivityPersonDetailZ.clearHobbyDialog(this.activity);
	}
}
