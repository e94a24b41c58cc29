/*
 * Click listener that empties both the input text and the value text of its InputSelectHintViewZ,
 * so one tap clears the whole field.
 */
package com.obnolio.dcop.view;

import android.view.View;

final class HintClearClickListener implements android.view.View.OnClickListener {
	final InputSelectHintViewZ hintView;
	
	HintClearClickListener(InputSelectHintViewZ inputselecthintviewz) {
		hintView = inputselecthintviewz;
	}
	
	@Override
	public final void onClick(View view) {
		// Setting the text fires any text watcher attached to the input view, just as a typed edit
		// would.
		hintView.inputView.setText("");
		hintView.valueView.setText("");
	}
}
