/*
 * Download callback for the profile request. States 4097, 4098 and 4099 are ignored. Any other
 * state casts the response to UserProfileResponse, and on success it posts the profile to the
 * fragment's handler as message 12, which ShareInfoHandler shows on the main thread.
 */
package com.obnolio.dcop.view;

import android.os.Message;

import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.response.UserProfileResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ShareResponseListener implements DownloadCallback {
	final IMyFragmentH myFragment;
	
	ShareResponseListener(IMyFragmentH imyfragmenth) {
		myFragment = imyfragmenth;
	}
	
	@Override
	public final void onResult(int downloadState, ResponseCallback response) {
		switch (downloadState) {
		case 4099:
		case 4097:
		case 4098:
			break;
		default:
		UserProfileResponse resp = (UserProfileResponse) response;
		if (resp.isSuccess()) {
			ProfileDetail profile = resp.getProfile();
			// obtainMessage takes a pooled Message already targeted at this handler.
			Message message = myFragment.handler.obtainMessage();
			message.obj = profile;
			message.what = 12;
			myFragment.handler.sendMessage(message);
		}
		}
	}
}
