/*
 * Callback that receives a focus change with the index of the input; HintFocusListener passes its
 * view's mode as that index.
 */
package com.obnolio.dcop.view;

public abstract interface FocusCallback {
	public abstract void onFocusChanged(boolean focus, int index);
}
