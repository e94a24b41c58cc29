/*
 * Dispatches taps in the share dialog to one of four share targets, using share fields that
 * GetFlowResponseListener filled from the server template.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

final class GetFlowClickListener implements android.view.View.OnClickListener {
	final GetFlowActivityH owner;

	GetFlowClickListener(GetFlowActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// Each branch closes the dialog before sharing. Taps on any other view id are ignored.
		switch (view.getId()) {
		case R.id.share_friends_WX:
			owner.shareDialog.dismiss();
			// Going by GetFlowResponseListener, shareIcon holds the share title, shareTag the
			// message, shareSource the image URL and shareTitle the WeChat friends URL.
			owner.shareToWeixin(owner.shareIcon, owner.shareTag,
					owner.shareSource, owner.shareTitle, SendMessageToWX.Req.WXSceneSession);
			break;
		case R.id.share_circle_WX:
			owner.shareDialog.dismiss();
			// Same arguments as above, except shareDesc supplies the WeChat moments URL and the
			// scene is the timeline.
			owner.shareToWeixin(owner.shareIcon, owner.shareTag,
					owner.shareSource, owner.shareDesc, SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.share_friends_prinofen:
			owner.shareDialog.dismiss();
			owner.shareToPrinofenFriends(owner.shareIcon, owner.shareTag,
					owner.shareSource, owner.shareLink);
			break;
		case R.id.share_mobile_SMS:
			owner.shareDialog.dismiss();
			owner.shareToPrinofenBeside(owner.shareIcon,
					owner.shareTag, owner.shareSource, owner.shareImage);
			break;
		}
	}
}
