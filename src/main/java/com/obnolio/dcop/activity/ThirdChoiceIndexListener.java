package com.obnolio.dcop.activity;

import android.content.DialogInterface;

/**
 * Records the row tapped in the industry dialog as the pending index.
 */
final class ThirdChoiceIndexListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	ThirdChoiceIndexListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.selectedIndustryIndex = which;
	}
}
