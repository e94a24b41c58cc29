/*
 * Fills the verification code field from an incoming SMS. For the SMS_RECEIVED action it rebuilds
 * each message from the bundle's PDUs and joins the bodies in order. When the text contains both
 * expected keywords, it extracts the code into inputName and the verifyCodeInput field. Other
 * actions, a missing bundle or non-matching text change nothing.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obnolio.framework.utils.CommonUtils;

final class SmsReceiver2 extends BroadcastReceiver {

    final ActivityPresentFlowZ activity;

    SmsReceiver2(ActivityPresentFlowZ activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            StringBuffer nums = new StringBuffer();
            StringBuffer content = new StringBuffer();
            SmsMessage msgs[];
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object pdus[] = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++)
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

                // Parts are appended in PDU order, so a long message split across several PDUs is
                // matched as one body.
                for (SmsMessage msg : msgs) {
                    nums.append(msg.getDisplayOriginatingAddress());
                    content.append(msg.getDisplayMessageBody());
                }

                String body = content.toString();
                if (body.contains("\u7231\u6D41\u91CF") && body.contains("\u9A8C\u8BC1\u7801")) {
                    // Only the code's own digits are taken, not other digits in the message.
                    activity.inputName = CommonUtils.extractSmsCode(body);
                    activity.verifyCodeInput.setText(activity.inputName);
                }
                return;
            }
        }
    }
}
