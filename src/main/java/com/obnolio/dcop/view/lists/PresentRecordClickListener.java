/*
 * Handles a click on a view whose parent row carries a BillItemHolder tag. It reads the row's
 * trimmed title and detail text as name and phone, opens ActivityPresentFlowZ with them, and then
 * finishes the hosting ActivityPresentRecordZ.
 */
package com.obnolio.dcop.view.lists;

import android.os.Bundle;
import android.view.View;

import com.obnolio.dcop.activity.ActivityPresentFlowZ;
import com.obnolio.dcop.activity.ActivityPresentRecordZ;
import com.obnolio.dcop.adapter.BillItemHolder;

/**
 * 再送给Ta点击事件
 */
public final class PresentRecordClickListener implements android.view.View.OnClickListener {

	final PresentRecordView owner;

	public PresentRecordClickListener(PresentRecordView paramPresentRecordView) {
		this.owner = paramPresentRecordView;
	}

	/**
	 * 再送给Ta单击事件
	 */
	@Override
	public final void onClick(View view) {
		// The clicked view must be a direct child of the row that holds the BillItemHolder tag, or
		// the cast or the text reads fail.
		View temp = (View) view.getParent();
		BillItemHolder holder = (BillItemHolder) temp.getTag();
		String name = holder.titleView.getText().toString().trim();
		String phone = holder.detailView.getText().toString().trim();
		Bundle bundle = new Bundle();
		bundle.putString("name_present_record", name);
		bundle.putString("phonenum_present_record", phone);
		this.owner.openActivity(ActivityPresentFlowZ.class, bundle);
		((ActivityPresentRecordZ) this.owner.context).finish();
	}
}
