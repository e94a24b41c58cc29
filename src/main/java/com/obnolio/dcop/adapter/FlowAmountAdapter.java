package com.obnolio.dcop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.model.Counter;

import java.util.List;

/**
 * Grid of the flow amounts to choose from; the selected one is highlighted.
 */
public class FlowAmountAdapter extends BaseListAdapter {
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedIndex = -1;

	public FlowAmountAdapter(Context context, List<Counter> items) {
		super(context, items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a recycled TextView is reused.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		// A value of 100 shows "100MB".
		view.setText(((Counter) list.get(position)).getValue() + "MB");
		view.setTextColor(position == selectedIndex ? Color.RED : Color.DKGRAY);
		return view;
	}
}
