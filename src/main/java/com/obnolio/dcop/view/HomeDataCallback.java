package com.obnolio.dcop.view;

import android.os.Message;

import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

/**
 * Receives the home config download: hides the fragment's loading indicator and passes the
 * result to the fragment's handler as message 1 (see AdLoadHandler).
 */
final class HomeDataCallback implements DownloadCallback {
	final IFlowFragmentH fragment;

	HomeDataCallback(IFlowFragmentH fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int downloadState, ResponseCallback response) {
		// The indicator is dismissed for every state, the ignored ones included.
		fragment.helper.dismiss();
		switch (downloadState) {
		// States 4097, 4098 and 4099 are ignored; every other state is taken as a finished
		// HomeDataResponse.
		case 4099:
		case 4097:
		case 4098:
			break;
		default:
			// Goes through the handler so the fragment handles the result on the handler's thread.
			Message message = fragment.handler.obtainMessage();
			message.what = 1;
			message.obj = response;
			fragment.handler.sendMessage(message);
		}
	}
}
