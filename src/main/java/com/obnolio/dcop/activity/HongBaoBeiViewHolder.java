/*
 * Caches the four child views of a hongbaobei row so getView avoids repeated findViewById calls.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class HongBaoBeiViewHolder {
	final HongBaoBeiQActivityZ owner;
	public ImageView avatarView;
	TextView nameView;
	TextView amountView;
	TextView countView;

	HongBaoBeiViewHolder(HongBaoBeiQActivityZ owner) {
		this.owner = owner;
	}
}
