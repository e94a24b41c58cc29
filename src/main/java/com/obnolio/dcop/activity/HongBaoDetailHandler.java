/*
 * Applies the detail info fetched by HongBaoDetailResponseListener to the screen's items on the
 * thread that created this handler.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.model.SettingsInfo;

final class HongBaoDetailHandler extends Handler {
	final HongBaoDetailActivityZ owner;

	HongBaoDetailHandler(HongBaoDetailActivityZ owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what=12 is handled, and other messages are ignored.
		case 12:
			final SettingsInfo info = (SettingsInfo) msg.obj;
			owner.senderItem.setDescContent(info.getName());
			// The createTime value is shown with an "MB" suffix appended.
			owner.amountItem.setDescContent(info.getCreateTime() + "MB");
			owner.timeItem.setDescContent(info.getNickname());
			owner.statusItem.setDescContent(info.getCompany());
			owner.refundItem.setDescContent(info.getAvatar());
			owner.typeNode.setContent(info.getSchool());
			owner.ownerNode.setContent(info.getHobby());
			break;
		}
	}
}
