/*
 * Hides the loading indicator on the UI thread for every result, shows the server-error toast for
 * status 4097, and ignores 4098 and 4099. For other statuses, a successful flag response is saved
 * to preferences and sent as message 0, which RedPacketHandler reads as the user flag.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

// callback for the user's flag request
final class SendRedPacketCallback implements DownloadCallback {
	final SendRedPacketActivityL owner;

	SendRedPacketCallback(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {
		owner.runOnUiThread(new DismissProgressTask2(this));
		switch (status) {
		case 4097:
			owner.runOnUiThread(new SendRedPacketRefreshTask(this));
			break;

		case 4098:
		case 4099:
			break;

		default:
			// initiate the requesting user's flag
			FlagResponse flagResponse = (FlagResponse) response;
			if (flagResponse.isSuccess()) {
				// Flag 0 saves false and flag 1 saves true; any other flag saves nothing but is
				// still sent.
				if (flagResponse.getFlag() == 0)
					PrefsUtil.setUserFlag(owner.getApplicationContext(),
							false);
				else if (flagResponse.getFlag() == 1)
					PrefsUtil.setUserFlag(owner.getApplicationContext(),
							true);
				Message message = Message.obtain();
				message.obj = flagResponse.getFlag();
				message.what = 0;
				owner.handler.sendMessage(message);
			}
			break;
		}
	}
}
