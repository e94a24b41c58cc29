/*
 * Receives incoming SMS for ForgetActivityZ and, when the text looks like the app's verification
 * message, fills the code field. It rebuilds each message from the intent's pdus extra and joins
 * the bodies in order. It then checks for two keywords and stores the extracted code on the
 * activity before showing it in codeInput.
 */
package com.obnolio.dcop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import com.obnolio.framework.utils.CommonUtils;

	final class SmsVerificationReceiver extends BroadcastReceiver {

		private final ForgetActivityZ activity;
		
		SmsVerificationReceiver(ForgetActivityZ paramForgetActivityZ)
		{
		    this.activity = paramForgetActivityZ;
		}

		@Override
		public void onReceive(Context paramContext, Intent paramIntent){
			if (paramIntent
					.getAction().equals("android.provider.Telephony.SMS_RECEIVED"))
			{

				StringBuffer stringBuffer = new StringBuffer();
				StringBuffer stringBuffer1 = new StringBuffer();
				Bundle bundle = paramIntent.getExtras();
				Object[] arrayOfObject;

				if (bundle != null)
				{
					arrayOfObject = (Object[]) bundle.get("pdus");
				}
				else
				{
					return;
				}

				SmsMessage[] arrayOfSmsMessage = new SmsMessage[arrayOfObject.length];

				// A long text can arrive split over several PDUs, so every part is decoded and the
				// bodies are joined before searching; otherwise a keyword or code split across
				// parts would be missed.
				for (int i = 0; i < arrayOfObject.length; i++)
				{
					arrayOfSmsMessage[i] = SmsMessage.createFromPdu((byte[]) arrayOfObject[i]);
				}

				for (SmsMessage localSmsMessage : arrayOfSmsMessage)
				{
					String displayOriginatingAddress = localSmsMessage.getDisplayOriginatingAddress();
					stringBuffer.append(displayOriginatingAddress);

					String displayMessageBody = localSmsMessage.getDisplayMessageBody();
					stringBuffer1.append(displayMessageBody);
				}

				
				String content = stringBuffer1.toString();

				if ((content.contains("爱流量"))
						&& (content.contains("验证码")))
				{ // 从验证码短信中提取验证码并填入输入框

					// Only the code's own digits are taken, not other numbers in the text.
					activity.phoneNumber = CommonUtils.extractSmsCode(content);
					activity.codeInput.setText(activity.phoneNumber);
					
					return;
				}
				else
				{
					return;
				}
			}
			return;
		}

	}
