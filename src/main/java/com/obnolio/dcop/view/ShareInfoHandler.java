/*
 * Main-thread handler for profile results. On message code 12, which ShareResponseListener sends,
 * it stores the profile in the fragment and then shows it; any other code is ignored.
 */
package com.obnolio.dcop.view;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.model.ProfileDetail;

final class ShareInfoHandler extends Handler {
	final IMyFragmentH myFragment;
	
	ShareInfoHandler(IMyFragmentH imyfragmenth) {
		myFragment = imyfragmenth;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			myFragment.profile = (ProfileDetail)msg.obj;
			IMyFragmentH.showProfile(myFragment, myFragment.profile);
			break;
		}
	}
}
