/*
 * Relays the before, during and after text-change events of an input to the callback of its
 * InputSelectHintViewZ. Events are dropped while no callback is set.
 */
package com.obnolio.dcop.view;

import android.text.Editable;
import android.text.TextWatcher;

final class HintTextWatcher implements TextWatcher {
	
	final InputSelectHintViewZ hintView;
	
	HintTextWatcher(InputSelectHintViewZ inputselecthintviewz) {
		hintView = inputselecthintviewz;
	}
	
	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		if (hintView.callback != null) {
			charsequence.length();
			// The value passed is the view's mode rather than the text length, so a receiver tells
			// which input changed by that value.
			hintView.callback.onLengthChanged(hintView.mode);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
		if (hintView.callback != null) {
			hintView.callback.onTextBeforeChanged(charsequence);
		}
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (hintView.callback != null) {
			hintView.callback.onTextAfterChanged(editable);
		}
	}
}
