/*
 * Caches the icon and name views of one RankIconAdapter row, kept as that row view's tag.
 */
package com.obnolio.dcop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RankItemHolder {
	ImageView rankIcon;
	TextView nameView;
	final RankIconAdapter adapter;
	
	RankItemHolder(RankIconAdapter adapter) {
		this.adapter = adapter;
	}
}
