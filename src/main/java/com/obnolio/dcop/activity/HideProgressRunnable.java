/*
 * Shows the CommonUtils.showServerErrorToast message on the update-password screen for a 4097
 * result; UpdatePwdResultListener has already dismissed the progress dialog.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

	final class HideProgressRunnable implements Runnable {

		final UpdatePwdResultListener listener;
		
	   HideProgressRunnable(UpdatePwdResultListener paramUpdatePwdResultListener)
		{
		    this.listener = paramUpdatePwdResultListener;
		}

		@Override
		public void run(){
	          CommonUtils.showServerErrorToast(listener.activity.context);
		}

	}
