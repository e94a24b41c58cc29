/*
 * Turns a profile response into a handler message. Codes 4097 to 4099 are ignored, and any other
 * code is read as a UserProfileResponse. When that response's protocol flag is true, its
 * ProfileDetail goes to the owner's handler.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.response.UserProfileResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class ResultCallback implements DownloadCallback
{
  final ActivityFriendInfoZ owner;

  ResultCallback(ActivityFriendInfoZ ze) {
    this.owner = ze;
  }

  @Override
  public final void onResult(int resultCode, ResponseCallback resp)
  {
    switch (resultCode)
    {
    case 4097:
    case 4098:
    case 4099:
      break;
    default:
      UserProfileResponse r = (UserProfileResponse)resp;
      if (r.getProtocolType()) {
        ProfileDetail detail = r.getProfile();
        Message msg = this.owner.handler.obtainMessage();
        msg.obj = detail;
        // The value 123 must match the only case in UiHandler.handleMessage, so changing one needs
        // the same change in the other.
        msg.what = 123;
        this.owner.handler.sendMessage(msg);
      }
    }
  }
}
