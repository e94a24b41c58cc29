/*
 * Handles the reset-password reply on ForgetActivityZ, dismissing the progress dialog before
 * anything else. Type 4097 posts the server-error toast, 4098 and 4099 end quietly, and any other
 * type is read as an EmptyResponse2. A true protocol flag starts the success chain; otherwise the
 * code string is stored on the activity before the toast Runnable that reads it is posted.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.EmptyResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

	final class ForgetPwdResetListener implements DownloadCallback {

		final ForgetActivityZ activity;
		
		ForgetPwdResetListener(ForgetActivityZ paramForgetActivityZ)
		{
		    this.activity = paramForgetActivityZ;
		}

		/**
		 * 描述：重设密码请求的结果回调
		 */
		@Override
		public void onResult(int type,ResponseCallback responseCallback){
	
			activity.dismissProgressDialog();
			switch (type)
			{
			case 4097:
				activity.runOnUiThread(new DismissResetProgressRunnable(this));
				break;
			case 4098:
			case 4099:
				break;
				
			default:
				// 应答
				EmptyResponse2 emptyResponse2 = (EmptyResponse2)responseCallback;
	
				// 获取返回结果
				boolean flag = emptyResponse2.getProtocolType();
	
				if (flag)
				{
					activity.runOnUiThread(new PwdResetSuccessRunnable(this));
				}
				else
				{
					activity.verifyCode = emptyResponse2.getUrl();
					activity.runOnUiThread(new ForgetResultToastRunnable(this));
				}
			}
		}

	}
