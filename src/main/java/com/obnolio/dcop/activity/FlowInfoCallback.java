package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

// callback for SMS code request, return info of whether success
final class FlowInfoCallback implements DownloadCallback {
	final SendRedPacketActivityL owner;

	FlowInfoCallback(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {
		// Only 4097 reports an error; 4098 and 4099 stay silent.
		switch (status) {
		case 4097:
			owner.runOnUiThread(new FlowInfoRefreshTask(this));
			break;

		case 4098:
		case 4099:
			break;

		default:
			BlankResponseC smsResponse = (BlankResponseC) response;
			// if success in retrieving SMS code
			if (smsResponse.getProtocolType())
				owner.runOnUiThread(new SmsCodeSentToastTask(this));
			else {
				// otherwise keep the response's text for the error toast
				owner.spareText = smsResponse.getUrl();
				// The error toast must run after spareText is set, since it reads that field.
				owner.runOnUiThread(new SmsCodeErrorToast(this));
			}
			break;
		}
	}

}
