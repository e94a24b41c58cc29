/*
 * Applies the sent-hongbao detail fetched by HongBaoDetailSendResponseListener to the screen's
 * items on the thread that created this handler.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.model.MediaInfo;

final class HongBaoDetailSendHandler extends Handler {
	final HongBaoDetailSendActivityZ owner;

	HongBaoDetailSendHandler(HongBaoDetailSendActivityZ owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			final MediaInfo info = (MediaInfo) msg.obj;
			owner.senderItem.setDescContent(info.getName());
			// The width value is turned into display text by the activity's static type2text.
			owner.amountItem.setDescContent(HongBaoDetailSendActivityZ.type2text(info.getWidth()));
			// The height is shown as a count with the "个" suffix, and the duration is turned into
			// text by state2text.
			owner.timeItem.setDescContent(info.getHeight() + "个");
			owner.statusItem.setDescContent(HongBaoDetailSendActivityZ.state2text(info.getDuration()));
			owner.refundItem.setDescContent(info.getFormat());
			owner.typeNode.setContent(info.getCodec());
			owner.ownerNode.setContent(info.getLabel());
			break;
		}
	}
}
