/*
 * Shows a toast saying the SMS verification code could not be fetched; UpdatePwdSmsListener posts
 * it when a normal reply carries a false protocol flag.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

	final class SmsSendFailedRunnable implements Runnable {

		final UpdatePwdSmsListener listener;
		
		SmsSendFailedRunnable(UpdatePwdSmsListener paramUpdatePwdSmsListener)
		{
		    this.listener = paramUpdatePwdSmsListener;
		}

		/**
		 * 描述：获取短信验证码失败
		 */
		@Override
		public void run(){
			// 获取短信验证码失败
			ToastUtil.showToast(listener.activity.context, "获取短信验证码失败");
		}

	}
