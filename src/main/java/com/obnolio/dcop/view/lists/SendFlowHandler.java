/*
 * Appends each non-empty Message2 batch to SendFlowRecordView.records, advances page and builds a
 * two-argument BillListAdapter on first use; a null or empty batch shows the no-more-data state.
 */
package com.obnolio.dcop.view.lists;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.adapter.BillListAdapter;

import java.util.ArrayList;
import java.util.List;

final class SendFlowHandler extends Handler {

	final SendFlowRecordView owner;

	SendFlowHandler(SendFlowRecordView view) {
		this.owner = view;
	}

	@Override
	public final void handleMessage(Message message) {
		// Only what 12 is handled; 123 and any other value match no case and are ignored.
		switch (message.what) {
		case 12:
			List list = (List) message.obj;
			if ((list != null) && (list.size() > 0)) {
				if (this.owner.records == null) {
					this.owner.records = new ArrayList();
				}
				SendFlowRecordView view = this.owner;
				// After pages 1 and 2 arrive, for example, page is 3.
				view.page = (1 + view.page);
				this.owner.records.addAll(list);
				if (this.owner.adapter == null) {
					this.owner.adapter = new BillListAdapter(
							this.owner.context, this.owner.records);
					this.owner.listView.setAdapter(this.owner.adapter);
				} else {
					this.owner.adapter.notifyDataSetChanged();
				}
				this.owner.listView.stopLoadMore();
			} else {
				this.owner.listView.showNoMoreData();
				return;
			}
			break;
		}
	}
}
