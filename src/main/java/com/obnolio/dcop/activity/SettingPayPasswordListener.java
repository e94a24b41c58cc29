/*
 * Handles the reply to a pay-password request on ActivitySettingPayPasswordA. The progress dialog
 * is dismissed first; type 4097 posts the server-error toast, 4098 and 4099 stop quietly, and any
 * other type is read as a ResultCodeResponse.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.ResultCodeResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

	final class SettingPayPasswordListener implements DownloadCallback {

		final ActivitySettingPayPasswordA activity;
		
		SettingPayPasswordListener(ActivitySettingPayPasswordA paramActivitySettingPayPasswordA)
		{
		    this.activity = paramActivitySettingPayPasswordA;
		}

		/**
		 * 描述：设置支付密码请求的结果回调
		 */
		@Override
		public void onResult(int type,ResponseCallback response){
			
			activity.dismissProgressDialog();
			switch (type)
			{
			case 4097:
				activity.runOnUiThread(new DismissProgressRunnable2(this));
				break;
			case 4098:
			case 4099:
				break;
			default:
				// 应答
				ResultCodeResponse resultCodeResponse = (ResultCodeResponse)response;

				// 获取返回结果
				boolean flag = resultCodeResponse.isSuccess();
				if (flag)
				{
					activity.runOnUiThread(new PasswordSetSuccessRunnable(this));
				}
				else
				{
					// The result code is kept in savedPassword so SettingPayPasswordErrorRunnable
					// can map it to a message; it is set before the Runnable is posted, so the UI
					// thread reads this reply's code.
					activity.savedPassword = resultCodeResponse.getResultCode();
					activity.runOnUiThread(new SettingPayPasswordErrorRunnable(this));
				}
				break;
			}
		}

	}
