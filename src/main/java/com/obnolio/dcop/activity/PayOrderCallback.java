/*
 * Handles the result of an order request for WebShowActivity. It first closes and drops the
 * activity's sessionTracker. It then shows a server-error toast for status 4097, ignores 4098 and
 * 4099, or forwards the OrderResponse2 to the activity's messageHandler.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class PayOrderCallback implements DownloadCallback
{
  final WebShowActivity activity;

  PayOrderCallback(WebShowActivity paramWebShowActivity)
  {
    this.activity = paramWebShowActivity;
  }

  @Override
  public final void onResult(int paramInt, ResponseCallback paramResponseCallback)
  {
    if (this.activity.sessionTracker != null)
    {
      this.activity.sessionTracker.dismiss();
      // Nulling the field means a second result finds nothing to dismiss.
      this.activity.sessionTracker = null;
    }
    switch (paramInt)
    {
    case 4097:
      this.activity.runOnUiThread(new DismissDialogRunnable(this));
      return;
    case 4098:
    case 4099:
      return;
    default:
      OrderResponse2 localOrderResponse2 = (OrderResponse2)paramResponseCallback;
      Message localMessage = Message.obtain();
      localMessage.obj = localOrderResponse2;
      localMessage.what = 101;
      this.activity.messageHandler.sendMessage(localMessage);
      return;
    }
  }
}
