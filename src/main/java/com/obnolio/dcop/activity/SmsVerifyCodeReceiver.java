/*
 * Listens for incoming SMS broadcasts for the pay-password screen and joins the parts of each
 * message. When the body contains both marker phrases, it copies the extracted code into the
 * activity's phone field and the code input.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obnolio.framework.utils.CommonUtils;

final class SmsVerifyCodeReceiver extends BroadcastReceiver
{
    final ActivitySettingPayPasswordA activity;

    SmsVerifyCodeReceiver(ActivitySettingPayPasswordA activitysettingpaypassword)
    {
        super();
        activity = activitysettingpaypassword;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // getAction is called on the intent directly, so the broadcast must carry an action; other
        // actions are ignored.
        if(intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
        {
            StringBuffer stringbuffer = new StringBuffer();
            StringBuffer stringbuffer1 = new StringBuffer();
            Bundle bundle = intent.getExtras();
            if(bundle != null)
            {
                // Each pdus entry is one raw PDU byte array. A multi-part message arrives as
                // several PDUs and is rebuilt by joining their bodies in order.
                Object aobj[] = (Object[])bundle.get("pdus");
                SmsMessage asmsmessage[] = new SmsMessage[aobj.length];
                for(int i = 0; i < aobj.length; i++)
                    asmsmessage[i] = SmsMessage.createFromPdu((byte[])aobj[i]);

                int j = asmsmessage.length;
                for(int k = 0; k < j; k++)
                {
                    SmsMessage smsmessage = asmsmessage[k];
                    stringbuffer.append(smsmessage.getDisplayOriginatingAddress());
                    // Bodies are appended without separators, so a code split across two parts
                    // still appears whole in the joined text.
                    stringbuffer1.append(smsmessage.getDisplayMessageBody());
                }

                String s = stringbuffer1.toString();
                // Both phrases must appear somewhere in the joined body; any other message, even
                // one containing digits, leaves the code field untouched.
                if(s.contains("\u7231\u6D41\u91CF") && s.contains("\u9A8C\u8BC1\u7801"))
                {
                    // Only the code's own digits are taken, not other digits of the body.
                    activity.phone = CommonUtils.extractSmsCode(s);
                    activity.codeEdit.setText(activity.phone);
                }
            }
        }
    }
}
