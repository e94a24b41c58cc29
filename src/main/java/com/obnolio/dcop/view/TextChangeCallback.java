/*
 * Receiver of text-edit events relayed by HintTextWatcher, which calls onLengthChanged with its
 * view's mode value.
 */
package com.obnolio.dcop.view;

import android.text.Editable;

public interface TextChangeCallback {
	public abstract void onTextBeforeChanged(CharSequence charsequence);
	public abstract void onLengthChanged(int length);
	public abstract void onTextAfterChanged(Editable editable);
}
