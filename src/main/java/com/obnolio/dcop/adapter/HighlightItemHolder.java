package com.obnolio.dcop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the title and container views of a highlight list row.
 */
final class HighlightItemHolder {
	TextView titleView;
	LinearLayout container;
}
