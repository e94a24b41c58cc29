/*
 * Counterpart of PayOrderCallback for WebShowActivity's other order request. It dismisses and
 * clears sessionTracker, toasts a server error for status 4097, and ignores 4098 and 4099.
 * Otherwise it sends the ShareConfigResponse to messageHandler.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.ShareConfigResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PayOtherOrderCallback implements DownloadCallback
{
  final WebShowActivity activity;

  PayOtherOrderCallback(WebShowActivity paramWebShowActivity)
  {
    this.activity = paramWebShowActivity;
  }

  @Override
  public final void onResult(int paramInt, ResponseCallback paramResponseCallback)
  {
    if (this.activity.sessionTracker != null)
    {
      this.activity.sessionTracker.dismiss();
      this.activity.sessionTracker = null;
    }
    switch (paramInt)
    {
    case 4097:
      this.activity.runOnUiThread(new DismissOtherDialogRunnable(this));
      return;
    case 4098:
    case 4099:
      return;
    default:
      ShareConfigResponse localShareConfigResponse = (ShareConfigResponse)paramResponseCallback;
      Message localMessage = Message.obtain();
      localMessage.obj = localShareConfigResponse;
      // Code 102 is the case PayResultHandler2 handles by opening PayOtherActivityA with the share
      // config.
      localMessage.what = 102;
      this.activity.messageHandler.sendMessage(localMessage);
      return;
    }
  }
}
