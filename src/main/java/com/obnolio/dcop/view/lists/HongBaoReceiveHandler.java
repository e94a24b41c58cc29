/*
 * Applies a loaded batch to HongBaoReceiveView on the handler's looper: it appends rows, advances
 * the page and creates or refreshes the adapter, while a null or empty batch shows the
 * no-more-data state.
 */
package com.obnolio.dcop.view.lists;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.adapter.ItemPopupWindow;

import java.util.ArrayList;
import java.util.List;

final class HongBaoReceiveHandler extends Handler {
	
	final HongBaoReceiveView owner;

	HongBaoReceiveHandler(HongBaoReceiveView paramHongBaoView) {
		this.owner = paramHongBaoView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			List list = (List) message.obj;
			if ((list != null) && (list.size() > 0)) {
				if (this.owner.records == null) {
					this.owner.records = new ArrayList();
				}
				HongBaoReceiveView view = this.owner;
				// The page moves on only for a non-empty batch, so after pages 1 and 2 arrive it
				// is 3.
				view.page = (1 + view.page);
				this.owner.records.addAll(list);
				if (this.owner.adapter == null) {
					this.owner.adapter = new ItemPopupWindow(
							this.owner.context, this.owner.records,
							this.owner.rootView);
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
		// Any other what value, including 300 from the callback, is ignored.
		default:
			break;
		}
	}
}
