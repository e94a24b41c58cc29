/*
 * Runs a one-minute CountDownTimer with one-second ticks for ActivityUpdatePwdZ; its tick and
 * finish callbacks take no action.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

	final class UpdatePwdCountdownTimer extends CountDownTimer
	{

		private final ActivityUpdatePwdZ activity;
		
	    public UpdatePwdCountdownTimer(ActivityUpdatePwdZ paramActivityUpdatePwdZ)
		{
			super(1 * 60 * 1000, 1000L);
		    this.activity = paramActivityUpdatePwdZ;
		}

		@Override
		public void onFinish(){
			
		}

		@Override
		public void onTick(long paramLong){
		
		}

	}
