/*
 * Focus listener that passes each focus gain or loss, tagged with the owning view's mode, to that
 * view's clear listener; when no clear listener is set, the change is ignored.
 */
package com.obnolio.dcop.view;

import android.view.View;

final class HintFocusListener implements android.view.View.OnFocusChangeListener {
	final InputSelectHintViewZ hintView;
	
	HintFocusListener(InputSelectHintViewZ inputselecthintviewz) {
		hintView = inputselecthintviewz;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hintView.clearListener != null) {
			hintView.clearListener.onFocusChanged(hasFocus, hintView.mode);
		}
	}
}
