/*
 * After a failed password change, maps the error code that UpdatePwdResultListener stored in the
 * activity's avatarUrl field to a toast. It runs on the UI thread and reads the field only when
 * run, so the code must be stored before this is posted.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;
import com.obnolio.dcop.util.ToastUtil;

	final class UpdatePwdErrorRunnable implements Runnable {

		final UpdatePwdResultListener listener;

		UpdatePwdErrorRunnable(UpdatePwdResultListener paramUpdatePwdResultListener)
		{
			listener = paramUpdatePwdResultListener;
		}

		@Override
		public void run()
		{
			// The chain calls equals on avatarUrl, so that field must not be null. Codes 203, 204,
			// 205, 208, 210, 206, 213 and 224 get long Android toasts, 253 and 251 go through
			// ToastUtil, and any other code, such as 299, gets the generic update-failure text.
			if (listener.activity.avatarUrl.equals("203"))
			{
				Toast.makeText(listener.activity.context, "原始密码错误", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("204"))
			{
				Toast.makeText(listener.activity.context, "该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("205"))
			{
				Toast.makeText(listener.activity.context, "验证码不正确，请确认！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("208"))
			{
				Toast.makeText(listener.activity.context, "验证码已失效，请重新获取！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("210"))
			{
				Toast.makeText(listener.activity.context, "密码无效，请确认！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("206"))
			{
				Toast.makeText(listener.activity.context, "尚未登录，请先登录！", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("213"))
			{
				Toast.makeText(listener.activity.context, "新旧密码不能相同", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("224"))
			{
				Toast.makeText(listener.activity.context, "验证码一分钟内不能获取两次", Toast.LENGTH_LONG).show();
			}
			else if (listener.activity.avatarUrl.equals("253"))
			{
				String content2 = "您的账户近期存在异常操作，详情请咨询客服000-55550101。";
				ToastUtil.showToast(listener.activity.context, content2);
			}
			else if (listener.activity.avatarUrl.equals("251"))
			{
				String content1 = "您的账号已被封，详情请咨询客服000-55550101。";
				ToastUtil.showToast(listener.activity.context, content1);
			}
			else
			{
				Toast.makeText(listener.activity.context, "更新密码失败，请检查数据是否正确！", Toast.LENGTH_LONG).show();
			}
			
		}

	}
