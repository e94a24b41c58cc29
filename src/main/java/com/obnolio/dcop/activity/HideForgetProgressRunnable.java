/*
 * Shows the CommonUtils.showServerErrorToast message on the forget-password screen after a
 * verification-code request ends with type 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

	final class HideForgetProgressRunnable implements Runnable {

		final ForgetSmsListener listener;
		
		HideForgetProgressRunnable(ForgetSmsListener paramForgetSmsListener)
		{
		    this.listener = paramForgetSmsListener;
		}

		
		@Override
		public void run(){
            CommonUtils.showServerErrorToast(listener.activity.context);
		}

	}
