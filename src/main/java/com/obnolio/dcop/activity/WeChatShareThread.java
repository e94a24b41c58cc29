/*
 * Builds a WeChat webpage share message on a background thread, downloading and shrinking a
 * thumbnail first, then sends it through the activity's WeChat API in the given scene.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareThread extends Thread {
	final GetFlowActivityH owner;
	String title;
	String description;
	String imageUrl;
	String webpageUrl;
	int scene;

	public WeChatShareThread(GetFlowActivityH owner, String title,
			String description, String imageUrl, String webpageUrl, int scene) {
		super();
		this.owner = owner;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.webpageUrl = webpageUrl;
		this.scene = scene;
	}

	@Override
	public final void run() {
		// The thread was created without a Runnable target, so super.run() does nothing.
		super.run();
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// If downloading or scaling the image fails, only the thumbnail is left out and the
		// message is still sent.
		try {
			Bitmap src = GetFlowActivityH.downloadBitmap(imageUrl);
			// The image is scaled with filtering to a 120×120 thumbnail, and the full-size source
			// is recycled right after to free its memory.
			Bitmap thumb = Bitmap.createScaledBitmap(src, 120, 120, true);
			src.recycle();
			msg.thumbData = BitmapUtils.toByteArray(thumb);
		} catch (Exception e) {
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id comes from the activity's buildTransaction using the "webpage" tag.
		req.transaction = GetFlowActivityH.buildTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		owner.weixinApi.sendReq(req);
	}
}
