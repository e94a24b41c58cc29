/*
 * Handles the reply to an SMS-code request on ActivityUpdatePwdZ. Type 4097 posts the
 * network-error toast, 4098 and 4099 do nothing, and any other type is read as a BlankResponseC
 * whose protocol flag picks the sent or failed Runnable.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.BlankResponseC;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class UpdatePwdSmsListener
  implements DownloadCallback
{
  
	final ActivityUpdatePwdZ activity;

	UpdatePwdSmsListener(ActivityUpdatePwdZ paramActivityUpdatePwdZ)
	{
		activity = paramActivityUpdatePwdZ;
	}

	@Override
	public void onResult(int paramInt, ResponseCallback paramResponseCallback)
	{
		switch (paramInt)
		{
		case 4097:
			activity.runOnUiThread(new NetworkErrorRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			BlankResponseC blankResponseC = (BlankResponseC)paramResponseCallback;
			
			boolean b = blankResponseC.getProtocolType();
			if (b)
			{
				activity.runOnUiThread(new SmsSentRunnable(this));
			}
			else
			{
				activity.runOnUiThread(new SmsSendFailedRunnable(this));
			}
			break;
		}
	}

}
