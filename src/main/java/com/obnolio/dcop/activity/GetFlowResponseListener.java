/*
 * Receives the share-template response for the flow screen and copies its list and share texts and
 * URLs into fields on the activity.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.ShareTemplateResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class GetFlowResponseListener implements DownloadCallback {
	final GetFlowActivityH owner;

	GetFlowResponseListener(GetFlowActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		switch (code) {
		// 4097 shows a server-error toast on the UI thread, and 4098 and 4099 are dropped.
		case 4097:
			owner.runOnUiThread(new GetFlowUiRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			// Any other code is treated as a delivered ShareTemplateResponse; if it reports
			// failure, the earlier field values are kept.
			final ShareTemplateResponse shareResponse = (ShareTemplateResponse) response;
			if (shareResponse.isSuccess()) {
				owner.flowItems = shareResponse.getTemplates();
				owner.shareTitle = shareResponse.getWechatToFriendUrl();
				owner.shareDesc = shareResponse.getWechatToMomentsUrl();
				owner.shareLink = shareResponse.getPrinofenToFriendUrl();
				owner.shareImage = shareResponse.getPrinofenToMomentsUrl();
				// The field names do not match their content: shareIcon receives the title,
				// shareTag the message, shareSource the image URL.
				owner.shareIcon = shareResponse.getShareTitle();
				owner.shareTag = shareResponse.getShareMessage();
				owner.shareSource = shareResponse.getShareImageUrl();
				owner.shareExtra = shareResponse.getSmsContent();
			}
			break;
		}
	}
}
