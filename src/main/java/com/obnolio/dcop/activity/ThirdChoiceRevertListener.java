package com.obnolio.dcop.activity;

import android.content.DialogInterface;

/**
 * On cancel, puts the pending industry index back to the committed one.
 */
final class ThirdChoiceRevertListener implements DialogInterface.OnClickListener {
	final ActivityPersonDetailZ activity;

	ThirdChoiceRevertListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.selectedIndustryIndex = this.activity.industryIndexCopy;
		ActivityPersonDetailZ.clearIndustryDialog(this.activity);
	}
}
