/*
 * Click listener that reports the mode of its InputSelectHintViewZ to that view's select listener
 * as the selected position; when no select listener is set, the click does nothing.
 */
package com.obnolio.dcop.view;

import android.view.View;

final class HintClickListener implements android.view.View.OnClickListener {
	final InputSelectHintViewZ hintView;
	
	HintClickListener(InputSelectHintViewZ inputselecthintviewz) {
		hintView = inputselecthintviewz;
	}
	
	@Override
	public final void onClick(View view) {
		if (hintView.selectListener != null) {
			hintView.selectListener.onPositionSelected(hintView.mode);
		}
	}
}
