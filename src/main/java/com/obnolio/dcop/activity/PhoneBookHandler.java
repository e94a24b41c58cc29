/*
 * Handler that applies phone book results on its thread, keyed by message.what. Code 0 takes a
 * contact list for syncing, 333 filters the shown contacts by a keyword, 111111 shows a fixed
 * toast and 888888 reloads the list from contactList. These codes match the ones
 * PhoneBookLoadListener and SearchTextWatcher put on syncHandler.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.util.ToastUtil;

import java.util.ArrayList;

final class PhoneBookHandler extends Handler {
    final PhoneBookActivityZ activity;

    PhoneBookHandler(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // message.obj must be an ArrayList. An empty list shows a toast instead of
                // entering sync mode.
                this.activity.syncContactList = (ArrayList) message.obj;
                if (this.activity.syncContactList.size() == 0) {
                    ToastUtil.showToast(this.activity.context, "\u60a8\u7cfb\u7edf\u901a\u8baf\u5f55\u91cc\u9762\u7684\u597d\u53cb\u6ca1\u6709\u662f\u79fb\u52a8\u53f7\u7801\u7684");
                } else {
                    this.activity.enterSyncMode();
                }
                return;
            case 333:
                this.activity.filterContacts((String) message.obj);
                return;
            case 111111:
                ToastUtil.showToast(this.activity.context, "\u6ca1\u6709\u52a0\u8f7d\u5230\u597d\u53cb\u8054\u7cfb\u4eba\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u7545\u901a\u3002\u3002\u3002");
                return;
            case 888888:
                // When contactList is null nothing happens. An empty list first clears the display
                // names. Reloading and then refiltering with the current searchKeyword keeps the
                // visible list in step with the search box.
                if (this.activity.contactList != null) {
                    if (this.activity.contactList.size() == 0) {
                        PhoneBookActivityZ.clearDisplayNames(this.activity);
                    }
                    PhoneBookActivityZ.loadContactList(this.activity, this.activity.contactList);
                    this.activity.filterContacts(this.activity.searchKeyword);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
