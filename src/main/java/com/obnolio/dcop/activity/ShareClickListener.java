/*
 * Handles taps in ShowSentRedPacketResultActivityL's share dialog. Each of the four share buttons
 * closes the dialog, then calls the matching static share method. Each call passes the activity's
 * title, message and image URL plus a channel-specific link. Taps on any other view do nothing.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

final class ShareClickListener
  implements View.OnClickListener
{
  final ShowSentRedPacketResultActivityL activity;

  ShareClickListener(ShowSentRedPacketResultActivityL paramShowSentRedPacketResultActivityL)
  {
    this.activity = paramShowSentRedPacketResultActivityL;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.share_to_wechat:
      this.activity.shareDialog.dismiss();
      // Both WeChat targets go through shareToWeixin; only the link and the last argument differ.
      // Here it is 0 with wechatToFriendUrl, and below it is 1 with wechatToMomentUrl.
      ShowSentRedPacketResultActivityL.shareToWeixin(this.activity, this.activity.shareTitle, this.activity.shareMessage, this.activity.shareImageUrl, this.activity.wechatToFriendUrl, 0);
      return;
    case R.id.share_to_wechat_moment:
      this.activity.shareDialog.dismiss();
      ShowSentRedPacketResultActivityL.shareToWeixin(this.activity, this.activity.shareTitle, this.activity.shareMessage, this.activity.shareImageUrl, this.activity.wechatToMomentUrl, 1);
      return;
    case R.id.share_to_prinofen:
      this.activity.shareDialog.dismiss();
      ShowSentRedPacketResultActivityL.shareToPrinofenFriends(this.activity, this.activity.shareTitle, this.activity.shareMessage, this.activity.shareImageUrl, this.activity.prinofenToFriendUrl);
      return;
    case R.id.share_to_prinofen_beside:
      this.activity.shareDialog.dismiss();
      ShowSentRedPacketResultActivityL.shareToPrinofenBeside(this.activity, this.activity.shareTitle, this.activity.shareMessage, this.activity.shareImageUrl, this.activity.prinofenToMomentUrl);
      return;
    default:
      return;
    }
  }
}
