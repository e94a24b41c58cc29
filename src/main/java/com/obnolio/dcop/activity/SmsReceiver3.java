/*
 * Broadcast receiver for the registration screen that watches incoming SMS and fills in the
 * verification code. It rebuilds each message from the intent's PDUs and joins their bodies into
 * one text. When that text contains both marker phrases, it passes the text to
 * CommonUtils.extractSmsCode. The result is stored in smsCode and shown in codeInput.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obnolio.framework.utils.CommonUtils;

final class SmsReceiver3 extends BroadcastReceiver {
    final RegActivityZ activity;

    SmsReceiver3(RegActivityZ b) {
        this.activity = b;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored; getAction must not return null here.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBuffer2 = new StringBuffer();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object[] objArr = (Object[]) extras.get("pdus");
                SmsMessage[] messages = new SmsMessage[objArr.length];
                for (int i = 0; i < objArr.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) objArr[i]);
                }
                // Parts are appended in PDU order, so a message split across several PDUs is
                // searched as one text.
                for (SmsMessage smsMessage : messages) {
                    stringBuffer.append(smsMessage.getDisplayOriginatingAddress());
                    stringBuffer2.append(smsMessage.getDisplayMessageBody());
                }
                String stringBuffer3 = stringBuffer2.toString();
                // The code is taken only when the body contains both marker phrases; other numbers
                // in the text are left out.
                if (stringBuffer3.contains("\u7231\u6d41\u91cf") && stringBuffer3.contains("\u9a8c\u8bc1\u7801")) {
                    this.activity.smsCode = CommonUtils.extractSmsCode(stringBuffer3);
                    this.activity.codeInput.setText(this.activity.smsCode);
                }
            }
        }
    }
}
