/*
 * Turns the numeric result code of an edit-friend request into a toast on the owning activity.
 * Only the success code 200 also closes the activity, and any unknown code is ignored.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

final class EditFriendHandler extends Handler {
	final ActivityEditFriendZ activity;
	
	EditFriendHandler(ActivityEditFriendZ activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 300:// 修改失败
			ToastUtil.showToast(activity.context, "修改失败");
			break;
		case 212:// 修改失败，该好友已存在
			ToastUtil.showToast(activity.context, "修改失败，该好友已存在");
			break;
		case 255:// 修改失败，不能添加自己
			ToastUtil.showToast(activity.context, "修改失败，不能添加自己");
			break;
		case 200:// 修改成功
			ToastUtil.showToast(activity.context, "修改成功");
			// Finishing only on success keeps the form open after every failure code, so the user
			// can correct the input and retry.
			activity.finish();
			break;
		default:
			break;
		}
	}

}
