package com.obnolio.dcop.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Shows the picked date on the birthday row as "year-month-day" (month one-based, e.g. "1990-1-1").
 */
final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	final ActivityPersonDetailZ activity;

	BirthDateSetListener(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months are zero-based, hence +1. There is no zero padding: 5 March 1990 shows
		// as "1990-3-5".
		this.activity.birthdayView.setContent(year + "-" + (month + 1) + "-" + day);
	}
}
