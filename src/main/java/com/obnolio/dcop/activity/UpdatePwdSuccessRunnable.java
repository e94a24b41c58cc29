/*
 * After a successful password change, tells the user to log in again, brings LoginActivityZ to the
 * front and finishes the update screen. The listener has already passed null to setPassword and
 * called markLoggedOut.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import com.obnolio.dcop.util.ToastUtil;

	final class UpdatePwdSuccessRunnable implements Runnable {

		final UpdatePwdResultListener listener;
		
	    UpdatePwdSuccessRunnable(UpdatePwdResultListener paramUpdatePwdResultListener)
		{
		    this.listener = paramUpdatePwdResultListener;
		}
            
		
		@Override
		public void run(){
			// 修改密码成功，回到登录页
			ToastUtil.showToast(listener.activity.context, "密码修改成功, 请重新登录");
	          Intent localIntent = new Intent(listener.activity, LoginActivityZ.class);
	          localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	          listener.activity.startActivity(localIntent);
	          listener.activity.finish();
		}

	}
