/*
 * Handler for ActivityFriendInfoZ that takes the ProfileDetail sent by ResultCallback and passes
 * it, with the activity, to the static showAvatar.
 */
package com.obnolio.dcop.activity;

import android.os.Handler;
import android.os.Message;

import com.obnolio.dcop.model.ProfileDetail;

final class UiHandler extends Handler
{
  final ActivityFriendInfoZ owner;

  UiHandler(ActivityFriendInfoZ ze)
  {
    this.owner = ze;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Messages with any other what value fall through and are ignored.
    case 123:
      ProfileDetail detail = (ProfileDetail)msg.obj;
      ActivityFriendInfoZ.showAvatar(this.owner, detail);
    }  }
}
