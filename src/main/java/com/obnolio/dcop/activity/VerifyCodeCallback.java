package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

/**
 * Handles the request for an SMS code: starts the countdown on success and keeps the error code on
 * failure.
 */
final class VerifyCodeCallback implements DownloadCallback {

	final InputPhoneActivityH activity;

	VerifyCodeCallback(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	/**
	 * Handles the response returned by the server
	 */
	@Override
	public final void onResult(int status, ResponseCallback response) {

		switch (status) {
		case 4097:

			// Show server error message
			activity.runOnUiThread(new VerifyCodeErrorRunnable(this));
			break;
		case 4098:

		case 4099:

			break;
		default:

			BlankResponseC blankResponseC = (BlankResponseC) response;
			// A getProtocolType() value of true counts as success.
			if (blankResponseC.getProtocolType()) {

				// Send success, notify user
				activity.runOnUiThread(new CodeSentRunnable(this));
			} else {

				// Send failed, show message based on result code
				this.activity.verifyErrorCode = blankResponseC.getUrl();

				activity.runOnUiThread(new VerifyCodeResultRunnable(this));
			}
			break;
		}
	}

}
