/*
 * Handles the reply to a verification-code request on ForgetActivityZ, and it touches no progress
 * dialog. Type 4097 gives the server-error toast, 4098 and 4099 do nothing, and other types are
 * cast to BlankResponseC.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

	final class ForgetSmsListener implements DownloadCallback {
		
		final ForgetActivityZ activity;
		
		ForgetSmsListener(ForgetActivityZ paramForgetActivityZ)
		{
		    this.activity = paramForgetActivityZ;
		}

		/**
		 * 描述：获取验证码请求的结果回调
		 */
		@Override
		public void onResult(int type,ResponseCallback responseCallback){
	
			switch (type)
			{
			case 4097:
				activity.runOnUiThread(new HideForgetProgressRunnable(this));
				break;
			case 4098:
			case 4099:
				break;
				
			default:
				// 应答
				BlankResponseC blankResponseC = (BlankResponseC)responseCallback;
	
				// 获取返回结果
				boolean flag = blankResponseC.getProtocolType();
	
				if (flag)
				{
					activity.runOnUiThread(new SmsSentToastRunnable(this));
				}
				else
				{
					// The code is stored before posting because SmsSendErrorRunnable reads
					// verifyCode to pick its message; a true flag instead starts the resend
					// countdown.
					activity.verifyCode = blankResponseC.getUrl();
					activity.runOnUiThread(new SmsSendErrorRunnable(this));
				}
			}
		}

	}
