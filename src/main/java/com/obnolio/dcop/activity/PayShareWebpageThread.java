/*
 * Background thread that shares a web page link from the pay screen through the WX SDK. It builds
 * a webpage message with the given title and description and tries to attach a thumbnail
 * downloaded from imageUrl. It then sends the request with the given scene through the activity's
 * wxApi. Running on its own thread keeps the image download off the caller's thread.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class PayShareWebpageThread extends Thread {
    final PayOtherActivityA activity;
    String title;
    String description;
    String imageUrl;
    String url;
    int scene;

    public PayShareWebpageThread(PayOtherActivityA activity, String title, String description, String imageUrl, String url, int scene) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
        this.scene = scene;
    }

    @Override
    public final void run() {
        super.run();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = this.title;
        message.description = this.description;
        try {
            Bitmap bitmap = PayOtherActivityA.downloadBitmap(this.imageUrl);
            // The image is scaled to 120 by 120 pixels and the full-size bitmap is recycled right
            // after, so the message carries only the small thumbnail's bytes.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            bitmap.recycle();
            message.thumbData = BitmapUtils.toByteArray(thumb);
        } catch (Exception e) {
            Log.e("MainActivity", "fail to load image bu url");
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = PayOtherActivityA.buildTransaction("webpage");
        req.message = message;
        req.scene = this.scene;
        this.activity.wxApi.sendReq(req);
    }
}
