/*
 * Shows the CommonUtils.showServerErrorToast message on the forget-password screen for a reset
 * result of type 4097; ForgetPwdResetListener has already dismissed the dialog.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

	final class DismissResetProgressRunnable implements Runnable {

		final ForgetPwdResetListener listener;
		
	    DismissResetProgressRunnable(ForgetPwdResetListener paramForgetPwdResetListener)
		{
		    this.listener = paramForgetPwdResetListener;
		}

		@Override
		public void run(){
            CommonUtils.showServerErrorToast(listener.activity.context);
		}

	}
