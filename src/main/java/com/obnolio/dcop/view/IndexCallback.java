/*
 * Single-method callback that receives an int mode index.
 */
package com.obnolio.dcop.view;

public abstract interface IndexCallback {
	public abstract void onIndexChanged(int modeIndex);
}
