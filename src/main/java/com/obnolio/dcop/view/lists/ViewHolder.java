/*
 * Caches the four text views and the use button of one HongBaoSendAdapter row, stored as the row
 * view's tag for reuse.
 */
package com.obnolio.dcop.view.lists;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {

	final HongBaoSendAdapter owner;

	TextView sizeText;

	TextView typeText;

	TextView validText;

	TextView statusText;

	Button useButton;

	ViewHolder(HongBaoSendAdapter adapter) {
		this.owner = adapter;
	}
}
