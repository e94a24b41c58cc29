/*
 * Background thread that shares a web page to WeChat. It builds a page message with a title and a
 * description and tries to attach a 120 by 120 thumbnail downloaded from imageUrl. It then sends
 * the request for the given scene through the popup's WeChat client. A failed image download
 * leaves the message without a thumbnail but does not stop the share.
 */
package com.obnolio.dcop.view;

import android.graphics.Bitmap;
import android.util.Log;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareThread extends Thread {
	
	  final ShareMenuPopup popup;
	    String title;
	    String description;
	    String imageUrl;
	    String webpageUrl;
	    int scene;
	    
	    public WeChatShareThread(ShareMenuPopup shareMenuPopup,String _title, String _description, String _imageUrl, String _webpageUrl, int _scene) {
		  super();
		  this.popup = shareMenuPopup;
		  this.title = _title;
		  this.description = _description;
		  this.imageUrl = _imageUrl;
		  this.webpageUrl = _webpageUrl;
		  this.scene = _scene;
	  }

	  @Override
	  public final void run() {
	    super.run();
	    WXWebpageObject object = new WXWebpageObject();
	    object.webpageUrl = webpageUrl;
	    WXMediaMessage message = new WXMediaMessage(object);
	    message.title = title;
	    message.description = description;

		// If loadBitmap returns null, createScaledBitmap throws and the catch skips the thumbnail,
		// so the share still goes out without one.
		try {
		    Bitmap localBitmap = ShareMenuPopup.loadBitmap(imageUrl);
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap(
							localBitmap, 120, 120, true);
			localBitmap.recycle();
			message.thumbData = BitmapUtils.toByteArray(scaledBitmap);
		} catch (Exception e) {
			Log.e("MainActivity", "fail to load image bu url");
			e.printStackTrace();
		}

	    SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = ShareMenuPopup.buildTransaction("webpage");
	    req.message = message;
	    req.scene = scene;
	    // sendReq runs on this thread after the thumbnail attempt has finished, so the image
	    // download never blocks the UI.
	    this.popup.wxApi.sendReq(req);
	  }
}
