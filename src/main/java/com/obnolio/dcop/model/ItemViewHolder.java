package com.obnolio.dcop.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one selectable list row and whether it is selected.
 */
public final class ItemViewHolder {
	public View container;
	public TextView titleView;
	public ImageView iconView;
	/**
	 * Selection is kept per holder, so a holder bound to another position keeps this value until
	 * it is set again.
	 */
	public boolean selected;
	/** The position the row was last bound to. */
	public int position;
}
