/*
 * Lists Link texts as menu rows, with one position highlighted through setSelectedPosition.
 * getView picks the text and background colours from that position, then sets the text to black.
 * In effect only the background marks the chosen row.
 */
package com.obnolio.dcop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.Link;

import java.util.List;

public final class HighlightListAdapter extends BaseAdapter {
	private int selectedPosition = -1;
	Context context;
	LayoutInflater inflater;
	List<Link> items;
	
	public HighlightListAdapter(Context context, List<Link> menus) {
		this.context = context;
		items = menus;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the Link at it.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		HighlightItemHolder holder = null;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.item_slidingmenu_view, null);
			holder = new HighlightItemHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.sliding_title);
			holder.container = (LinearLayout)convertView.findViewById(R.id.ll_sliding_menu_item);
			convertView.setTag(holder);
		} else {
			holder = (HighlightItemHolder)convertView.getTag();
		}
		
		// The initial -1 matches no row, so nothing is highlighted until a position is set.
		if(selectedPosition == position) {
			holder.titleView.setTextColor(Color.BLUE);
			holder.container.setBackgroundColor(Color.LTGRAY);
		} else {
			holder.titleView.setTextColor(Color.WHITE);
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		holder.titleView.setText(items.get(position).getText());
		holder.titleView.setTextColor(Color.BLACK);
		return convertView;
	}
	
	/**
	 * Only stores the value; rows change on their next getView, for example after
	 * notifyDataSetChanged.
	 */
	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

}
