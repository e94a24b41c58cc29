/*
 * Callback that receives a selected position; HintClickListener calls it with its view's mode.
 */
package com.obnolio.dcop.view;

public interface PositionCallback {
	public abstract void onPositionSelected(int position);
}
