/*
 * On the forget-password screen, confirms that the SMS code was sent, then creates and starts a
 * new ForgetCountdownTimer kept in the activity's countdownTimer field.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

	final class SmsSentToastRunnable implements Runnable {

		final ForgetSmsListener listener;
		
	    SmsSentToastRunnable(ForgetSmsListener paramForgetSmsListener)
		{
		    this.listener = paramForgetSmsListener;
		}

		@Override
		public void run(){
			Toast.makeText(listener.activity.context, "短信验证码已下发！", Toast.LENGTH_SHORT).show();
			listener.activity.countdownTimer = new ForgetCountdownTimer(listener.activity);
			listener.activity.countdownTimer.start();
		}

	}
