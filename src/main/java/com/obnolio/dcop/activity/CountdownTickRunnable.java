/*
 * Shows the countdown line on the pay-password screen. It reads the activity's lastTime only when
 * it runs on the UI thread, so it shows the latest tick's value.
 */
package com.obnolio.dcop.activity;

import android.view.View;

	final class CountdownTickRunnable implements Runnable {

		final SmsCountdownTimer timer;
		
	    CountdownTickRunnable(SmsCountdownTimer paramSmsCountdownTimer)
		{
		    this.timer = paramSmsCountdownTimer;
		}

		/**
		 * 描述：显示剩余的倒计时秒数
		 */
		@Override
		public void run(){
			timer.activity.errorText.setVisibility(View.VISIBLE);
			timer.activity.errorText.setText("已成功发送，" + timer.activity.lastTime + "秒后可重新获取");
		}

	}
