/*
 * Counts sixty seconds in one-second ticks for the pay-password code button. It stores the
 * remaining seconds in lastTime and posts UI updates through the activity's views.
 */
package com.obnolio.dcop.activity;

import android.os.CountDownTimer;

	final class SmsCountdownTimer extends CountDownTimer {

		final ActivitySettingPayPasswordA activity;
		
	    public SmsCountdownTimer(ActivitySettingPayPasswordA paramActivitySettingPayPasswordA)
		{
		    super(60000L, 1000L);
		    this.activity = paramActivitySettingPayPasswordA;
		}

		/**
		 * 描述：获取验证码延迟时间完成
		 */
		@Override
		public void onFinish(){
			activity.sendCodeButton.post(new ResendCodeEnabledRunnable(this));
		}

		/**
		 * 描述：获取验证码延迟时间
		 */
		@Override
		public void onTick(long paramLong){
			// 剩余秒数
			activity.lastTime = (paramLong / 1000L);
			// Whole seconds are truncated, so a tick with 59500 ms left stores 59.
			activity.errorText.post(new CountdownTickRunnable(this));
		}

	}
