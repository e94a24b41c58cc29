/*
 * Row click handler for PresentRecordView that only reads the view's selectionListener into a
 * local; ItemSelectListener declares no methods, so no call follows.
 */
package com.obnolio.dcop.view.lists;

import android.view.View;
import android.widget.AdapterView;

final class PresentRecordItemClickListener implements AdapterView.OnItemClickListener {

	final PresentRecordView owner;

	PresentRecordItemClickListener(PresentRecordView paramPresentRecordView) {
		this.owner = paramPresentRecordView;
	}

	/**
	 * item点击事件
	 */
	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		if (this.owner.selectionListener != null) {
			ItemSelectListener listener = this.owner.selectionListener;
		}
	}
}
