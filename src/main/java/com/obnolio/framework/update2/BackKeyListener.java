/*
 * Key listener that swallows only the back key and lets every other key pass.
 */
package com.obnolio.framework.update2;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final ApkDownloader owner;

	BackKeyListener(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning true marks the event as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
