/*
 * Confirms that the SMS code was sent, then creates and starts a one-minute
 * UpdatePwdCountdownTimer, keeping it in the activity's userInfo field.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

	final class SmsSentRunnable implements Runnable {

		final UpdatePwdSmsListener listener;
		
		SmsSentRunnable(UpdatePwdSmsListener paramUpdatePwdSmsListener)
		{
		    this.listener = paramUpdatePwdSmsListener;
		}

		/**
		 * 描述：通知获取短信验证码成功
		 */
		@Override
		public void run(){
			// 通知获取短信验证码成功
			ToastUtil.showToast(listener.activity.context, "短信验证码已下发！");
			listener.activity.userInfo = new UpdatePwdCountdownTimer(listener.activity);
			listener.activity.userInfo.start();
		}

	}
