/*
 * On message 200, shows a success toast and opens the friend info screen. The screen gets the
 * phone number, friend name, the friend id from the message, and deletion allowed; other messages
 * are ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

final class FriendAddHandler extends Handler {
	final ActivityAddFriendZ owner;

	FriendAddHandler(ActivityAddFriendZ owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 200:
			Bundle bundle = new Bundle();
			bundle.putString("phonenum", owner.phoneNumber);
			bundle.putString("friendName", owner.friendName);
			// Concatenation turns the Integer into text, so 42 in obj becomes "42".
			bundle.putString("fid", "" + (Integer) message.obj);
			bundle.putBoolean("can_delete", true);
			ToastUtil.showToast(owner.context, "添加成功");
			owner.openActivity(ActivityFriendInfoZ.class, bundle);
		}
	}
}
