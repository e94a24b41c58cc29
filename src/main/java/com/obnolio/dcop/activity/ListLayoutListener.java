/*
 * Records keyboardLayout's height into listHeight after its first global layout, once the height
 * is measured. Removing itself first means later layouts never change the stored value.
 */
package com.obnolio.dcop.activity;

import android.view.ViewTreeObserver;

final class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SelectMobileFromPhonebookL owner;

	ListLayoutListener(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void onGlobalLayout() {
		owner.keyboardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		owner.listHeight = owner.keyboardLayout.getHeight();
	}
}
