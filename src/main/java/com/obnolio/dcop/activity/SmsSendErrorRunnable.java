/*
 * Re-enables the forget-password send-code button and explains why the code request failed. The
 * text comes from the code string that ForgetSmsListener stored in verifyCode just before posting
 * this.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;
import com.obnolio.dcop.R;

	final class SmsSendErrorRunnable implements Runnable {

		final ForgetSmsListener listener;
		
		SmsSendErrorRunnable(ForgetSmsListener paramForgetSmsListener)
		{
		    this.listener = paramForgetSmsListener;
		}
		
		@Override
		public void run(){
			listener.activity.sendCodeButton.setClickable(true);
			// The button is restored first, whatever the code, so the user can retry even when the
			// message is the generic one.
			listener.activity.sendCodeButton.setBackgroundResource(R.drawable.test_enable_btn);
			// Codes are checked in a fixed order with equals, so verifyCode must not be null.
			// Codes 204, 205, 208, 210, 211, 224, 201 and 256 give short toasts, 251 gives a long
			// one, and any other code, for example 299, gives the generic failure text.
			if (listener.activity.verifyCode.equals("204"))
			{
				Toast.makeText(listener.activity.context, "该号码已注册，请换其他号码注册！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("205"))
			{
				Toast.makeText(listener.activity.context, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("208"))
			{
				Toast.makeText(listener.activity.context, "验证码已失效，请重新获取！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("210"))
			{
				Toast.makeText(listener.activity.context, "密码无效，请确认！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("211"))
			{
				Toast.makeText(listener.activity.context, "手机号与验证码不符，请确认！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("224"))
			{
				Toast.makeText(listener.activity.context, "验证码一分钟内不能获取两次！", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("251"))
			{
				String content1 = "您的账号已被封，详情请咨询客服000-55550102或4005550103。";
				Toast.makeText(listener.activity.context, content1, Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.verifyCode.equals("201"))
			{
				Toast.makeText(listener.activity.context, "此号码未注册，请先注册", Toast.LENGTH_SHORT).show();
			}
			else if (listener.activity.verifyCode.equals("256"))
			{
				Toast.makeText(listener.activity.context, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(listener.activity.context, "获取验证码失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
		}

	}
