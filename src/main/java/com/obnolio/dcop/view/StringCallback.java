/*
 * Single-method callback that delivers one string result.
 */
package com.obnolio.dcop.view;

public interface StringCallback {
	public void onStringResult(String value);
}
