/*
 * Caches the views of one BillListAdapter row, stored as the row's tag so getView can refill them
 * without searching the layout again.
 */
package com.obnolio.dcop.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class BillItemHolder {
	final BillListAdapter adapter;
	
	public TextView monthView;
	public TextView titleView;
	public TextView timeView;
	public TextView detailView;
	public TextView amountView;
	LinearLayout monthLayout;
	
	public BillItemHolder(BillListAdapter a) {
		adapter = a;
	}
}
