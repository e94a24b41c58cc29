/*
 * Caches the four text views and the cancel button of one ItemPopupWindow row, with a reference
 * back to that window.
 */
package com.obnolio.dcop.adapter;

import android.widget.Button;
import android.widget.TextView;

final class PopupHolder {
	final ItemPopupWindow popup;

	TextView nameView;
	TextView numberView;
	TextView dateView;
	TextView valueView;

	Button cancelButton;
	
	PopupHolder(ItemPopupWindow popup) {
		this.popup = popup;
	}
}
