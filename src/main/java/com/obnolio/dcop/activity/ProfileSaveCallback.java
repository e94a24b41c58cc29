/*
 * Download callback for saving the profile. For every result it first dismisses loading. It then
 * posts the server-error task on 4097, nothing on 4098 or 4099, and otherwise the success or
 * failure task according to the protocol type.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseE;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ProfileSaveCallback implements DownloadCallback {
	final ActivityPersonDetailZ activity;

	ProfileSaveCallback(ActivityPersonDetailZ activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, final ResponseCallback response) {
		activity.dismissLoading();
		switch (result) {
		case 4097:
			activity.runOnUiThread(new DismissProgressTask(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			// A response that is null or not a BlankResponseE ends in the catch, which prints the
			// exception and posts no task.
			try {
				if (((BlankResponseE) response).getProtocolType()) {
					activity.runOnUiThread(new SaveSuccessTask(this));
					return;
				}
				activity.runOnUiThread(new SaveFailTask(this));
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
