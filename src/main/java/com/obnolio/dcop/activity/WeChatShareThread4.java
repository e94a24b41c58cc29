/*
 * Builds and sends a webpage share to WeChat off the UI thread. The constructor URL-decodes the
 * title and description. run wraps the page link in a media message, attaches a 120 by 120
 * thumbnail made from a downloaded image, and sends the request through the activity's API with
 * the chosen scene.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 启动微信分享
 */
final class WeChatShareThread4 extends Thread {
	String title;
	int scene;
	String description;
	String imageUrl;
	String webpageUrl;
	final WebShowActivity activity;

	public WeChatShareThread4(WebShowActivity activity, String title,
			String description, String imageUrl, String webpageUrl, int scene) {
		this.activity = activity;
		try {
			this.title = URLDecoder.decode(title,"utf-8");
			this.description = URLDecoder.decode(description, "utf-8");
			this.imageUrl = imageUrl;
			this.webpageUrl = webpageUrl;
			this.scene = scene;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void run() {
		super.run();
		 WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		
		 WXMediaMessage msg = new WXMediaMessage(webpage);
		 msg.title = title;
		 msg.description = description;

        // A failure while fetching or scaling the image only drops the thumbnail; the share is
        // still sent without one.
        try {
        	Bitmap bmp = WebShowActivity.downloadBitmap(imageUrl);                

        	Bitmap imager = Bitmap.createScaledBitmap(bmp, 120, 120, true);

            // The full-size source is recycled once the scaled copy exists, which frees its pixels
            // before encoding.
            bmp.recycle();

        	msg.thumbData = BitmapUtils.toByteArray(imager);
        	
        	
        } catch (Exception e) {
                e.printStackTrace();
        }

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = WebShowActivity.buildTransaction("webpage");
		req.message = msg;
		req.scene = scene;
		 activity.weixinApi.sendReq(req);
	}
}
