/*
 * Watches incoming SMS broadcasts. When the combined body of all message parts contains both
 * required keywords, it extracts the code with CommonUtils.extractSmsCode and fills it into the
 * SMS code input.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obnolio.framework.utils.CommonUtils;

final class SmsCodeReceiver extends BroadcastReceiver {

	final InputPhoneActivityH activity;

	SmsCodeReceiver(InputPhoneActivityH paramInputPhoneActivity) {

		this.activity = paramInputPhoneActivity;
	}

	/**
	 * Fills in the verify code from a received SMS.
	 */
	public final void onReceive(Context context, Intent intent) {

		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

			StringBuffer senders = new StringBuffer();
			StringBuffer bodies = new StringBuffer();

			Bundle localBundle = intent.getExtras();

			if (localBundle != null) {

				// Extract SMS content
				SmsMessage[] smsArray = null;

				// The PDUs hold one entry per part of a multipart SMS; each is decoded in order so
				// the bodies join into one string.
				Object[] pdus = (Object[]) localBundle.get("pdus");

				smsArray = new SmsMessage[pdus.length];
				int length = pdus.length;
				for (int i = 0; i < length; i++) {

					smsArray[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}

				int j = smsArray.length;
				for (int k = 0; k < j; k++) {

					SmsMessage localSmsMessage = smsArray[k];
					senders.append(localSmsMessage.getDisplayOriginatingAddress());
					bodies.append(localSmsMessage.getDisplayMessageBody());
				}

				String body = bodies.toString();
				// Both keywords must be present, so an unrelated text that contains numbers leaves
				// the input unchanged.
				if ((body.contains("爱流量")) && (body.contains("验证码"))) {

					// Only the code's own digits are taken, not other numbers in the message.
					this.activity.verifyCode = CommonUtils.extractSmsCode(body);
					// The code is stored on the activity first and then written into the input.
					this.activity.smsCodeInput.setText(this.activity.verifyCode);
				}
			}

		}
	}
}
