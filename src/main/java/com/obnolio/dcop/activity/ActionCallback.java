/*
 * Handles the outcome of a download request for ActivityFriendInfoZ. It always dismisses the
 * loading state first, then either queues a UI-thread task chosen by the result code or does
 * nothing.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ActionCallback implements DownloadCallback
{
  final ActivityFriendInfoZ owner;

  ActionCallback(ActivityFriendInfoZ ze) {
    this.owner = ze;
  }

  @Override
  public final void onResult(int resultCode, ResponseCallback resp)
  {
    this.owner.dismissLoading();
    switch (resultCode)
    {
    // Code 4097 queues a server-error toast, while 4098 and 4099 stop after loading is dismissed.
    case 4097:
      this.owner.runOnUiThread(new DismissDialogTask(this));
      break;
    case 4098:
    case 4099:
      break;
    default:
      // Any other code treats resp as a FriendIdResponse, and a different response type throws
      // ClassCastException here.
      FriendIdResponse r = (FriendIdResponse)resp;
      if (r.getProtocolType())
        this.owner.runOnUiThread(new FinishAfterDeleteTask(this));
      else
        this.owner.runOnUiThread(new DeleteFailedRunnable(this));
    }
  }
}
