/*
 * Shows the CommonUtils.showServerErrorToast message on the pay-password screen when
 * SettingPayPasswordListener gets result type 4097, using the listener's activity context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

	final class DismissProgressRunnable2 implements Runnable {

		final SettingPayPasswordListener listener;
		
		DismissProgressRunnable2(SettingPayPasswordListener paramSettingPayPasswordListener)
		{
		    this.listener = paramSettingPayPasswordListener;
		}

		@Override
		public void run(){
            CommonUtils.showServerErrorToast(listener.activity.context);
		}

	}
