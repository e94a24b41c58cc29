/*
 * Appends each non-empty Message2 batch to PresentRecordView.records, advances page and builds a
 * BillListAdapter wired to the view's click listener on first use; a null or empty batch shows the
 * no-more-data state.
 */
package com.obnolio.dcop.view.lists;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.adapter.BillListAdapter;

import java.util.ArrayList;
import java.util.List;

final class PresentRecordHandler extends Handler {

	final PresentRecordView owner;

	PresentRecordHandler(PresentRecordView presentRecordView) {
		this.owner = presentRecordView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 12:
			List list = (List) message.obj;
			if ((list != null) && (list.size() > 0)) {
				if (this.owner.records == null) {
					this.owner.records = new ArrayList();
				}
				PresentRecordView view = this.owner;
				view.page = (1 + view.page);
				this.owner.records.addAll(list);
				if (this.owner.adapter == null) {
					this.owner.adapter = new BillListAdapter(
							this.owner.context, this.owner.records,
							this.owner.clickListener, this.owner);
					this.owner.listView.setAdapter(this.owner.adapter);
					// The item click listener set in createView is replaced here by a new
					// PresentRecordItemClickListener.
					owner.listView.setOnItemClickListener(new PresentRecordItemClickListener(owner));
				} else {
					this.owner.adapter.notifyDataSetChanged();
				}
				this.owner.listView.stopLoadMore();
				// Runs after every non-empty batch, including the first, once the adapter exists.
				this.owner.adapter.resetSelection();
			} else {
				this.owner.listView.showNoMoreData();
			}
			break;
		// What 123 from the callback lands here and is ignored.
		default:
			break;
		}
	}
}
