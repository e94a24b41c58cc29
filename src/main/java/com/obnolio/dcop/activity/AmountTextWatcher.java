/*
 * Checks an amount field each time its text changes and shows a short toast when the trimmed text
 * is non-empty but does not parse to a positive int.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class AmountTextWatcher implements TextWatcher {
	final Activity owner;

	AmountTextWatcher(Activity owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Whitespace-only or empty input is skipped, so clearing the field never triggers the
		// warning.
		if ((editable.toString().trim()).length() > 0) // 输入框有值，判断是否合法
		{
			// Integer.valueOf throws NumberFormatException for non-digits or values beyond int
			// range; such input gets the same warning.
			int num;
			try {
				num = Integer.valueOf(editable.toString().trim()).intValue();
			} catch (NumberFormatException e) {
				num = 0;
			}
			// Examples: "0", "-5" and "abc" (parsed as 0) all warn, while "12" or "+12" pass
			// silently.
			if (num <= 0)
				Toast.makeText(owner, "请输入1到999的整数", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
