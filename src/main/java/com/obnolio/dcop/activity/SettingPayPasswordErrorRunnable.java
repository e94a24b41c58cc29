/*
 * Turns the code string that a failed pay-password request left in the activity's savedPassword
 * field into a toast. It reads the field only when it runs, so SettingPayPasswordListener stores
 * the code before posting this.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;
import com.obnolio.dcop.util.ToastUtil;

	final class SettingPayPasswordErrorRunnable implements Runnable {

		final SettingPayPasswordListener listener;
		
		SettingPayPasswordErrorRunnable(SettingPayPasswordListener paramSettingPayPasswordListener)
		{
		    this.listener = paramSettingPayPasswordListener;
		}

		/**
		 * 描述：按返回码显示设置密码失败的信息
		 */
		@Override
		public void run(){
			// Codes are compared in a fixed order with equals, so savedPassword must not be null.
			// Codes 201, 204, 205, 208 and 210 get long Android toasts, 253 and 251 go through
			// ToastUtil, and any other code, such as 299, falls to the generic failure toast.
			if (listener.activity.savedPassword.equals("201"))
			{
				Toast.makeText(listener.activity.context, "此号码未注册，请先注册！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.savedPassword.equals("204"))
			{
				Toast.makeText(listener.activity.context, "该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.savedPassword.equals("205"))
			{
				Toast.makeText(listener.activity.context, "验证码不正确，请确认！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.savedPassword.equals("208"))
			{
				Toast.makeText(listener.activity.context, "验证码已失效，请重新获取！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.savedPassword.equals("210"))
			{
				Toast.makeText(listener.activity.context, "密码无效，请确认！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.savedPassword.equals("253"))
			{
                String content1 = "您的账户近期存在异常操作，详情请咨询客服000-55550101。";
				ToastUtil.showToast(listener.activity.context, content1);
			}
			else if (listener.activity.savedPassword.equals("251"))
			{
                String content2 = "您的账号已被封，详情请咨询客服000-55550101。";
				ToastUtil.showToast(listener.activity.context, content2);
			}
			else
			{
				Toast.makeText(listener.activity.context, "找回密码失败，请检查数据是否正确！", Toast.LENGTH_LONG).show();
			}
			return;
		}
			
		

	}
