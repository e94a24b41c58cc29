/*
 * Stores the row tapped in the zodiac dialog as the pending zodiacIndex;
 * SingleChoiceConfirmListener later commits it.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SingleChoiceIndexListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	SingleChoiceIndexListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.zodiacIndex = which;
	}
}
