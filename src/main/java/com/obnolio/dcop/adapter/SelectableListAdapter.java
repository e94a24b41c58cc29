package com.obnolio.dcop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.ItemViewHolder;

/**
 * Single-choice list; the chosen row is tracked by its view holder and by its position.
 */
public final class SelectableListAdapter extends BaseAdapter {
	private String[] items;
	private Context context;
	
	/**
	 * Returns an empty string when nothing has been chosen.
	 */
	public final String getSelectedText() {
		return null != selectedHolder ? selectedHolder.titleView.getText().toString() :
			(selectedPosition >= 0 && null != items[selectedPosition] ? items[selectedPosition] : "");
	}

	/** Position of the chosen row, or -1 when nothing has been chosen. */
	private int selectedPosition = -1;

	/**
	 * Set by SelectableItemClickListener; getView clears it when the view is reused for another
	 * position and restores it when the chosen position is shown again.
	 */
	ItemViewHolder selectedHolder;
	
	public SelectableListAdapter(final Context context, final String[] items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public final int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null for a null array or an index past the end; negative indexes are not
		// checked.
		return null == items ? null :
			(items.length > 0 && position < items.length ? items[position] : null);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final ItemViewHolder holder;
		if(null == convertView) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.single_select_view_z, null);
			holder.container = convertView;
			holder.titleView = (TextView)convertView.findViewById(R.id.text_view);
			holder.iconView = (ImageView)convertView.findViewById(R.id.image_view);
			// One listener per created view; it reads the holder from the view tag set just below.
			holder.container.setOnClickListener(new SelectableItemClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder)convertView.getTag();
		}
		
		if(null != selectedHolder) {
			selectedPosition = selectedHolder.position;
		}
		holder.position = position;
		if(holder == selectedHolder && position != selectedPosition) {
			selectedHolder = null;
		} else if(null == selectedHolder && position == selectedPosition) {
			selectedHolder = holder;
		}
		holder.selected = holder == selectedHolder;
		
		String value = items[position];
		// A null entry leaves the previous text of a recycled view in place.
		if(null != value) {
			holder.titleView.setText(value);
		}
		// Colours follow the holder's flag, which is set above from the chosen position.
		if(holder.selected) {
			holder.iconView.setBackgroundResource(R.drawable.radio_selected_z);
			convertView.setBackgroundColor(Color.rgb(0xAF, 0xE6, 0xE0));
		} else {
			holder.iconView.setBackgroundResource(R.drawable.radio_unselected_z);
			convertView.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
		}
		return convertView;
	}
}
