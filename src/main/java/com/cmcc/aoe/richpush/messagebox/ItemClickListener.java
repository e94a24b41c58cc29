/*
 * Opens the detail screen for a tapped row of the message box, passing that row's RichPushData in
 * a Bundle.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.aoe.richpush.RichPushData;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final AOEMessageBoxActivity activity;

	ItemClickListener(AOEMessageBoxActivity messageBoxActivity) {
		activity = messageBoxActivity;
	}

	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// MessageAdapter returns the position as the row id, so id indexes messages directly. Ids
		// below 0 or at or past the size, for example -1, are ignored.
		if ((id >= 0) && (id < activity.messages.size())) {
			final RichPushData pushData = (RichPushData) activity.messages.get((int) id);

			// 消息体
			Bundle bundle = new Bundle();
			bundle.putSerializable("RichPushData", pushData);

			// 打开详细页
			activity.launchActivity(AOEMessagDetailActivity.class, bundle);
		}
	}
}
