/*
 * Moves the single selection of a SelectableListAdapter to the clicked row, whose tag must be its
 * ItemViewHolder as set in getView. The previous holder, if any, gets the unselected radio and a
 * white background. The clicked one gets the selected radio and the adapter's highlight colour,
 * and becomes adapter.selectedHolder. Clicking the row that is already selected changes nothing.
 */
package com.obnolio.dcop.adapter;

import android.graphics.Color;
import android.view.View;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.ItemViewHolder;

final class SelectableItemClickListener implements View.OnClickListener {
	final SelectableListAdapter adapter;
	
	SelectableItemClickListener(SelectableListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		ItemViewHolder holder = (ItemViewHolder)v.getTag();
		if(adapter.selectedHolder != holder) {
			if(adapter.selectedHolder != null) {
				adapter.selectedHolder.selected = false;
				adapter.selectedHolder.iconView.setBackgroundResource(R.drawable.radio_unselected_z);
				adapter.selectedHolder.container.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
			}
			holder.selected = true;
			holder.iconView.setBackgroundResource(R.drawable.radio_selected_z);
			holder.container.setBackgroundColor(Color.rgb(0xAF, 0xE6, 0xE0));
			adapter.selectedHolder = holder;
		}
	}
}
