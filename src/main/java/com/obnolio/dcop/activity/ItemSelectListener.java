/*
 * Records the value of the tapped amount item and moves the selected background from the previous
 * row view to the tapped one. It then tells the adapter which index is selected.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.Counter;

final class ItemSelectListener implements AdapterView.OnItemClickListener {

	final InputPhoneActivityH activity;

	ItemSelectListener(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

		this.activity.selectedAmount = this.activity.amountItems.get(position).getValue();

		// This is null on the first tap, when no row has been selected yet, so there is no old
		// background to restore.
		if (this.activity.selectedView != null) {
			this.activity.selectedView.setBackgroundResource(R.drawable.gdmccl_list_selector);
		}

		this.activity.selectedView = view;
		view.setBackgroundResource(R.drawable.gdmccl_package_list_selector_selected);

		this.activity.amountAdapter.setSelectedIndex(position);
	}
}
