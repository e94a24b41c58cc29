/*
 * Keeps one row's title and icon views, so MessageAdapter can refill a recycled row without
 * looking them up again.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final MessageAdapter adapter;
	TextView titleView;
	ImageView iconView;

	ViewHolder(MessageAdapter messageAdapter) {
		adapter = messageAdapter;
	}
}
