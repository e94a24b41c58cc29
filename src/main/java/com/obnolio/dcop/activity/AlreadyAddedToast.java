package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

// Runnable to toast that this friend has already been added
final class AlreadyAddedToast implements Runnable {

	/**
	 * Its activity field supplies the context used for the toast.
	 */
	final AddFriendResultListener parent;

	AlreadyAddedToast(AddFriendResultListener paramAddFriendResultListener) {

		this.parent = paramAddFriendResultListener;
	}

	public final void run() {
	
		ToastUtil.showToast(this.parent.activity.context, "该好友已添加过");
	}
}
