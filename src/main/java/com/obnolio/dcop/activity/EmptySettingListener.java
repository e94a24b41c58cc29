/*
 * A download callback for ActivitySettingZ that accepts any result type and response and returns
 * at once, so a request using it gets no visible reaction.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

	final class EmptySettingListener
	  implements DownloadCallback
	{
	  
	  final ActivitySettingZ activity;
  
	  EmptySettingListener(ActivitySettingZ paramActivitySettingZ)
	  {
	    activity = paramActivitySettingZ;
	  }

	  @Override
	  public void onResult(int paramInt, ResponseCallback paramResponseCallback)
	  {
	    switch (paramInt)
	    {
	    default: 
	      return;
	    }
	  }
	}
