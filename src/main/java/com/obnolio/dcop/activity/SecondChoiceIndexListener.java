/*
 * Stores the row tapped in the gender dialog as the pending genderInitial; nothing is sent until
 * SecondChoiceConfirmListener commits it.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class SecondChoiceIndexListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	SecondChoiceIndexListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.genderInitial = which;
	}
}
