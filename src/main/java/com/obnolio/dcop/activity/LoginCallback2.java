package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

/**
 * Handles the login result: stores the credentials and session and then closes the login screen.
 */
final class LoginCallback2 implements DownloadCallback {

	final LoginActivityZ activity;

	LoginCallback2(LoginActivityZ paramLoginActivity) {

		this.activity = paramLoginActivity;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {

		// Before showing the result, hide the progress dialog
		this.activity.hideLoading();

		switch (status) {
		case 4097:

			activity.runOnUiThread(new LoginErrorRunnable2(this));
			break;
		case 4098:

		case 4099:

			break;
		default:

			SessionResponse sessionResponse = (SessionResponse) response;
			if (sessionResponse.isSuccess()) {

				// Log the click to analytics
				com.c.a.b_2.a(this.activity.context, "loginin_click");

				// Store the phone number and password
				CommonUtils.setPhoneNumber(this.activity.context, this.activity.phoneNumber);
				// The password is stored with the phone number; later automatic logins may rely on
				// both.
				CommonUtils.setPassword(this.activity.context, this.activity.password);

				// Mark that the user has been logged in
				CommonUtils.markLoggedIn(this.activity.context);

				// Store the session id for later use
				CommonUtils.setSessionId(this.activity.context, sessionResponse.getRequestJson());

				// If this activity was started for a result
				if (this.activity.getIntent().getBooleanExtra("start_for_result", false)) {

					// Report the login result to the caller
					this.activity.setResult(200);
				} else {

					this.activity.openJumpUrl();
				}

				// The activity finishes after either path, but only when login succeeded.
				this.activity.finish();
			} else {

				// Login fail, show appropriate message
				this.activity.errorCode = sessionResponse.getErrorCode();

				// The error code is stored on the activity before posting, because the runnable
				// reads it from there.
				this.activity.runOnUiThread(new LoginFailureMessageRunnable(this));
			}
			break;
		}
	}

}
