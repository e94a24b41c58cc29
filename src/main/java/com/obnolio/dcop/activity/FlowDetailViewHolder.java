/*
 * Holds the five row views that FlowDetailAdapter fills, so a recycled row skips repeated
 * findViewById lookups.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class FlowDetailViewHolder {
	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	TextView amountView;
	TextView typeView;
	final FlowDetailAdapter adapter;
	
	FlowDetailViewHolder(FlowDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
}
