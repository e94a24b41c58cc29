/*
 * Calls CommonUtils.setPassword with null and markLoggedOut, then hands over to
 * PwdResetLoginRunnable. Because this already runs on the UI thread, runOnUiThread runs that
 * Runnable at once instead of queueing it.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

	final class PwdResetSuccessRunnable implements Runnable {

		final ForgetPwdResetListener listener;
		
		PwdResetSuccessRunnable(ForgetPwdResetListener paramForgetPwdResetListener)
		{
		    this.listener = paramForgetPwdResetListener;
		}

		@Override
		public void run(){
			// 密码重设成功
			CommonUtils.setPassword(listener.activity, null);
			CommonUtils.markLoggedOut(listener.activity.context);
            listener.activity.runOnUiThread(new PwdResetLoginRunnable(this));
		}

	}
