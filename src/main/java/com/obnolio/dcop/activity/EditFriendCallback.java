/*
 * Receives the result of a friend-edit request, always hides the loading indicator first, and
 * turns the outcome into handler messages on the activity. Status 4097 shows a dialog through
 * ShowDialogRunnable on the UI thread, and 4098 and 4099 are dropped silently. Any other status is
 * read as a FriendIdResponse: success sends message 200.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class EditFriendCallback implements DownloadCallback
{
  final ActivityEditFriendZ activity;

  EditFriendCallback(ActivityEditFriendZ paramActivityEditFriendZ)
  {
    this.activity = paramActivityEditFriendZ;
  }

  @Override
  public final void onResult(int paramInt, ResponseCallback paramResponseCallback)
  {
    this.activity.hideLoading();
    switch (paramInt)
    {
    case 4097:
      this.activity.runOnUiThread(new ShowDialogRunnable(this));
      return;
    case 4098:
    case 4099:
      return;
    default:
      FriendIdResponse localFriendIdResponse = (FriendIdResponse)paramResponseCallback;
      if (localFriendIdResponse.isSuccess())
      {
        this.activity.handler.sendEmptyMessage(200);
        return;
      }
      // Failure codes 212 and 255 each get their own message number. Every other failure code,
      // including unknown ones, falls through to message 300.
      if (localFriendIdResponse.getResultCode().equals("212"))
      {
        this.activity.handler.sendEmptyMessage(212);
        return;
      }
      if (localFriendIdResponse.getResultCode().equals("255"))
      {
        this.activity.handler.sendEmptyMessage(255);
        return;
      }
      this.activity.handler.sendEmptyMessage(300);
      return;
    }
  }
}
