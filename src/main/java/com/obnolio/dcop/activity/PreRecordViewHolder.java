/*
 * Holds one list row's four TextViews, so that PreRecordAdapter looks them up only when the row is
 * inflated.
 */
package com.obnolio.dcop.activity;

import android.widget.TextView;

final class PreRecordViewHolder {
	final ActivityPreRecordInMonthZ activity;
	public TextView nameView;
	public TextView phoneView;
	public TextView flowView;
	public TextView timeView;

	PreRecordViewHolder(ActivityPreRecordInMonthZ activity) {
		super();
		this.activity = activity;
	}
}
