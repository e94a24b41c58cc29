/*
 * Runs when the pay-password code countdown ends. It hides the countdown text, clears the code
 * field, and makes the send-code button clickable again with its active background.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import com.obnolio.dcop.R;

	final class ResendCodeEnabledRunnable implements Runnable {

		final SmsCountdownTimer timer;
		
		ResendCodeEnabledRunnable(SmsCountdownTimer paramSmsCountdownTimer)
		{
		    this.timer = paramSmsCountdownTimer;
		}

		/**
		 * 描述：验证码延时已完成，则验证码可点击
		 */
		@Override
		public void run(){
			// 错误原因隐藏起来
			timer.activity.errorText.setVisibility(View.GONE);
			timer.activity.codeEdit.setText("");
			// 可点击标志为true
			timer.activity.sendCodeButton.setClickable(true);
			// 验证码可点击的背景
			timer.activity.sendCodeButton.setBackgroundResource(R.drawable.test_button_bg);
		}

	}
