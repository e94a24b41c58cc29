package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obnolio.framework.utils.CommonUtils;

// a broadcast receiver to receive SMS code according to SMS content
final class SmsCodeReceiver2 extends BroadcastReceiver {
	final SendRedPacketActivityL owner;

	SmsCodeReceiver2(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context ctx, Intent intent) {
		// Only SMS_RECEIVED broadcasts are handled.
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {

			StringBuffer buffer = new StringBuffer();
			StringBuffer bodyBuffer = new StringBuffer();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// No pdus extra would make pdus null and throw on length.
				Object[] pdus = (Object[]) bundle.get("pdus");

				// Fetch SMS Messages.
				SmsMessage[] messages = new SmsMessage[pdus.length];

				// from the PDUS
				for (int i = 0; i < pdus.length; i++) {
					byte[] pdu = (byte[]) pdus[i];
					messages[i] = SmsMessage.createFromPdu(pdu);
				}

				// Iterate SMS message
				for (SmsMessage smsMessage : messages) {
					// Joins every part in order so that an SMS split into several PDUs is read as
					// one body.
					buffer.append(smsMessage.getDisplayOriginatingAddress());
					bodyBuffer.append(smsMessage.getDisplayMessageBody());
				}

				String body = bodyBuffer.toString();
				// Only messages containing both keywords are taken as codes; the first run of digits
				// of the code (after the code keyword, or else in the body) is copied to the input.
				if (body.contains("爱流量") && body.contains("验证码")) {
					owner.spareText = CommonUtils.extractSmsCode(body);
					owner.codeInput.setText(owner.spareText);
				}
			}
		}
	}
}
