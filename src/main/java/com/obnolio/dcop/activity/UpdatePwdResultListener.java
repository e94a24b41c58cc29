/*
 * Handles the reply to a password-change request on ActivityUpdatePwdZ, always dismissing the
 * progress dialog first. On success it calls CommonUtils.setPassword with null and markLoggedOut,
 * then posts the success Runnable. On failure it saves the reply's code for
 * UpdatePwdErrorRunnable.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.EmptyResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

	final class UpdatePwdResultListener
	  implements DownloadCallback
	{
	  
	  final ActivityUpdatePwdZ activity;
  
	  UpdatePwdResultListener(ActivityUpdatePwdZ paramActivityUpdatePwdZ)
	  {
	    activity = paramActivityUpdatePwdZ;
	  }

	  @Override
	  public void onResult(int paramInt, ResponseCallback paramResponseCallback)
	  {
	    activity.dismissProgressDialog();
	    switch (paramInt)
	    {
	    case 4097:
	      // There is no break here, so after posting the toast, control falls into the 4099 case
	      // and returns; only other types reach the parsing below.
	      activity.runOnUiThread(new HideProgressRunnable(this));	
	    case 4099:
	      return;
	    case 4098:
	    	return;
	    }
	    EmptyResponse emptyResponse = (EmptyResponse)paramResponseCallback;
	    if (emptyResponse.getProtocolType())
	    { 
	      CommonUtils.setPassword(activity, null);
	      CommonUtils.markLoggedOut(activity.context);
	      activity.runOnUiThread(new UpdatePwdSuccessRunnable(this));
	      return;
	    }
	    activity.avatarUrl = emptyResponse.getUrl();
	    activity.runOnUiThread(new UpdatePwdErrorRunnable(this));
	  }
	  
	}
