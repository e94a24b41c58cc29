/*
 * Handles the flag response for the input-phone activity by first hiding the loading view. On
 * success it stores flag 0 as false and flag 1 as true in the user-flag preference, then sends
 * message 0 carrying the flag to visibilityHandler, which shows or hides the notice layout. Status
 * 4097 queues a server-error toast.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.FlagResponse;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class RechargeCallback implements DownloadCallback {

	final InputPhoneActivityH activity;

	RechargeCallback(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {

		activity.runOnUiThread(new HideProgressRunnable2(this));
		activity.hideLoading();

		switch (status) {
		case 4097:

			activity.runOnUiThread(new RechargeErrorRunnable(this));
			break;
		case 4098:

		case 4099:

			break;
		default:

			FlagResponse localFlagResponse = (FlagResponse) response;
			if (localFlagResponse.isSuccess()) {
				
				// Any other flag value leaves the preference unchanged but is still sent to the
				// handler, which then changes nothing.
				if (localFlagResponse.getFlag() == 0) {

					PrefsUtil.setUserFlag(this.activity.getApplicationContext(), false);
				} else if (localFlagResponse.getFlag() == 1) {

					PrefsUtil.setUserFlag(this.activity.getApplicationContext(), true);
				}

				Message localMessage = Message.obtain();
				// The int is autoboxed to an Integer, which VisibilityHandler unboxes.
				localMessage.obj = localFlagResponse.getFlag();
				localMessage.what = 0;
				this.activity.visibilityHandler.sendMessage(localMessage);
			}
			break;
		}
	}
}
