/*
 * Appends each non-empty RecordInfo batch to HongBaoSendView.hongBaos, advances page and creates
 * the HongBaoSendAdapter on first use; an empty batch shows the no-more-data state.
 */
package com.obnolio.dcop.view.lists;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class HongBaoSendHandler extends Handler {

	final HongBaoSendView owner;

	HongBaoSendHandler(HongBaoSendView view) {
		this.owner = view;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			List list = (List) message.obj;
			if ((list != null) && (list.size() > 0)) {
				if (this.owner.hongBaos == null) {
					this.owner.hongBaos = new ArrayList();
				}
				HongBaoSendView view = this.owner;
				view.page = (1 + view.page);
				this.owner.hongBaos.addAll(list);
				if (this.owner.adapter == null) {
					// Creating the adapter also gives the view its popup, and the item click
					// listener set in createView is replaced by a new one of the same class.
					this.owner.adapter = new HongBaoSendAdapter(this.owner,
							this.owner.context, this.owner.hongBaos,
							this.owner.rootView);
					this.owner.listView.setAdapter(this.owner.adapter);
					owner.listView
							.setOnItemClickListener(new HongBaoSendItemClickListener(
									owner));
				} else {
					this.owner.adapter.notifyDataSetChanged();
				}
				this.owner.listView.stopLoadMore();
			} else {
				this.owner.listView.showNoMoreData();
			}
			break;
		// What 300 lands here and changes nothing.
		default:
			break;
		}
	}
}
