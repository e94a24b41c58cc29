/*
 * Turns the home activity/bulletin response into a handler message so it is applied on the
 * handler's thread.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.ActivityBulletinResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class HomeResponseListener implements DownloadCallback {
	final HomeFragmentActivityH owner;

	HomeResponseListener(HomeFragmentActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		switch (code) {
		case 4097:
			// 4097 shows a server-error toast on the UI thread, and 4098 and 4099 produce no
			// message.
			owner.runOnUiThread(new HomeUiRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			final ActivityBulletinResponse updateResponse = (ActivityBulletinResponse) response;
			final Message message = Message.obtain();
			message.obj = updateResponse;
			// Both success and failure are forwarded with the response attached, and the handler
			// chooses between 9001 and 9002.
			if (updateResponse.isSuccess()) {
				message.what = 9001;
			} else {
				message.what = 9002;
			}
			owner.handler.sendMessage(message);
			break;
		}
	}
}
