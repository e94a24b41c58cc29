/*
 * Ends a successful password reset. It tells the user to log in again and opens LoginActivityZ,
 * reaching the activity through the PwdResetSuccessRunnable that created it.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import com.obnolio.dcop.util.ToastUtil;

	final class PwdResetLoginRunnable implements Runnable {

		final PwdResetSuccessRunnable listener;
		
		 PwdResetLoginRunnable(PwdResetSuccessRunnable paramPwdResetSuccessRunnable)
			{
			    this.listener = paramPwdResetSuccessRunnable;
			}

		@Override
		public void run(){
			ToastUtil.showToast(listener.listener.activity.context, "密码设置成功， 请重新登录");
			Intent intent = new Intent(listener.listener.activity,  LoginActivityZ.class);
			// REORDER_TO_FRONT reuses a login screen already in the task instead of stacking a
			// second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			listener.listener.activity.startActivity(intent);
			listener.listener.activity.finish();
		}

	}
