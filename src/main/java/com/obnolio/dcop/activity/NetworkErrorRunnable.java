/*
 * Shows a toast asking the user to check the network connection; UpdatePwdSmsListener posts it
 * when a code request ends with type 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

	final class NetworkErrorRunnable implements Runnable {

		final UpdatePwdSmsListener listener;
		
		NetworkErrorRunnable(UpdatePwdSmsListener paramUpdatePwdSmsListener)
		{
		    this.listener = paramUpdatePwdSmsListener;
		}

		
		@Override
		public void run(){
			// 网络不给力
			ToastUtil.showToast(listener.activity.context, "网络不给力，请检查网络连接");
		}

	}
