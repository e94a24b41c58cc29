/*
 * One-shot layout listener that copies keyboardLayout's measured height into the activity's
 * indexBarWidth once a layout pass has run.
 */
package com.obnolio.dcop.activity;

import android.view.ViewTreeObserver;

final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhoneBookActivityZ activity;

    LayoutHeightListener(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not overwrite the stored
        // value.
        this.activity.keyboardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.indexBarWidth = this.activity.keyboardLayout.getHeight();
    }
}
