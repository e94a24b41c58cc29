/*
 * Hides the loading indicator first for every contact-list message. Code 0 stores the loaded list,
 * then enters selection mode, or toasts when the list is empty. Code 333 filters by the text in
 * obj. Code 888888 refills from a non-empty friendMap and reapplies searchText. Code 111111 toasts
 * a load failure.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

import java.util.List;

// handles contact loading and search messages
final class FriendListHandler extends Handler {
	final SelectMobileFromPhonebookL owner;

	FriendListHandler(SelectMobileFromPhonebookL owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		owner.dismissLoading();
		switch (message.what) {
		case 0:
			// get friend list
			owner.contactsMap = ((List) message.obj);
			if (owner.contactsMap.size() == 0) {
				ToastUtil.showToast(owner.context, "您系统通讯录里面的好友没有是移动号码的");
				break;
			} else {
				owner.enterSelectedMode();
				break;
			}

		case 333:
			// text changed at contacts search bar
			owner.filterContacts((String) message.obj);
			break;

		case 888888:
			if (owner.friendMap != null && owner.friendMap.size() > 0) {
				SelectMobileFromPhonebookL.fillContacts(owner, owner.friendMap);
				owner.filterContacts(owner.searchText);
			}
			break;

		case 111111:
			ToastUtil.showToast(owner.context, "没有加载到好友联系人，请检查网络是否畅通。。。");
			break;
		}
	}
}
