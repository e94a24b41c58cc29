/*
 * Runs on the UI thread after a successful pay-password request. It shows a success toast, sets
 * the user flag to true through PrefsUtil, then finishes the screen.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.dcop.util.ToastUtil;

	final class PasswordSetSuccessRunnable implements Runnable {

		final  SettingPayPasswordListener listener;
		
	    PasswordSetSuccessRunnable(SettingPayPasswordListener param1)
		{
		    this.listener = param1;
		}

		/**
		 * 描述：密码设置成功
		 */
		@Override
		public void run(){
			// 密码设置成功
			ToastUtil.showToast(listener.activity.context, "密码设置成功");
			PrefsUtil.setUserFlag(listener.activity, true);
			listener.activity.finish();
		}

	}
