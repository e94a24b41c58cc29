/*
 * Receives the friend list download for the phone book screen and hands the result to syncHandler.
 * The progress indicator is dismissed first for every outcome. Code 4097 posts a server-error
 * toast to the UI thread, and 4098 and 4099 are ignored. Otherwise a successful response rebuilds
 * contactList and posts 888888, and a failed one posts 111111.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.ApiResult;
import com.obnolio.dcop.response.FriendList;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PhoneBookLoadListener implements DownloadCallback {
    final PhoneBookActivityZ activity;

    PhoneBookLoadListener(PhoneBookActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onResult(int i, ResponseCallback responseCallback) {
        this.activity.dismissProgress();
        switch (i) {
            case 4097:
                this.activity.runOnUiThread(new PhoneBookLoadRunnable(this));
                return;
            case 4098:
            case 4099:
                return;
            default:
                FriendList friendList = (FriendList) responseCallback;
                Message obtainMessage = this.activity.syncHandler.obtainMessage();
                if (friendList.isSuccess()) {
                    List<ApiResult> friends = friendList.getFriends();
                    // contactList is cleared and refilled on the callback's thread before the
                    // message is sent, so the complete new list is in place when the message is
                    // handled.
                    this.activity.contactList.clear();
                    for (int i2 = 0; i2 < friends.size(); i2++) {
                        ApiResult apiResult = friends.get(i2);
                        Map<String, String> hashMap = new HashMap<>();
                        // Each friend becomes a map of id, name and number, taken from getCode,
                        // getMessage and getData. For example, a code of 7 is stored as the string
                        // "7".
                        hashMap.put("id", String.valueOf(apiResult.getCode()));
                        hashMap.put("name", apiResult.getMessage());
                        hashMap.put("number", apiResult.getData());
                        this.activity.contactList.add(hashMap);
                    }
                    obtainMessage.what = 888888;
                } else {
                    obtainMessage.what = 111111;
                }
                this.activity.syncHandler.sendMessage(obtainMessage);
                return;
        }
    }
}
