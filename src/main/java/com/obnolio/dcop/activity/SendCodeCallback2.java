package com.obnolio.dcop.activity;

import android.content.Intent;

import com.obnolio.dcop.response.BalanceResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

/**
 * Handles the recharge submission result, resetting the send views before choosing success or
 * failure.
 */
final class SendCodeCallback2 implements DownloadCallback {

	final InputPhoneActivityH activity;

	SendCodeCallback2(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	/**
	 * Handles the response returned by the server
	 */
	@Override
	public final void onResult(int status, ResponseCallback response) {

		// Hide progress dialog
		this.activity.loadingHelper.dismiss();

		// Cancel the countdown timer
		if (this.activity.countDownTimer != null) {

			// The countdown is cancelled so its tick and finish callbacks stop touching views that
			// are reset below.
			this.activity.countDownTimer.cancel();
		}

		activity.runOnUiThread(new ResetSendButtonRunnable(this));

		switch (status) {
		case 4097:

			// Show server error message
			activity.runOnUiThread(new SendCodeErrorRunnable(this));

			break;
		case 4098:

		case 4099:

			break;
		default:

			// The result code is stored on the activity because SendCodeResultToastRunnable reads
			// it from there, not from this response.
			BalanceResponse balanceResponse = (BalanceResponse) response;
			// Get result code
			this.activity.resultCode = balanceResponse.getResultCode();
			// Get error message
			String errorMessage = (balanceResponse.getErrorMsg());

			if (balanceResponse.isSuccess()) {

				// Log the click event to analytics
				com.c.a.b_2.a(this.activity.context, "phone_button_click");

				// Success, transfer to success page
				Intent successIntent = new Intent(this.activity, InputPhoneSuccessActivityL.class);
				// REORDER_TO_FRONT brings an existing success page forward instead of stacking a
				// second one.
				successIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				this.activity.context.startActivity(successIntent);
			} else {

				// Send failed, show message
				activity.runOnUiThread(new SendCodeResultToastRunnable(this, errorMessage));
			}
			break;
		}
	}
}
