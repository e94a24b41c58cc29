/*
 * Background thread that shares a webpage to WeChat from the recommend screen. It builds a webpage
 * message with the given title and description. It tries to attach a 120 by 120 thumbnail made
 * from the image at imageUrl. It then sends the request through the activity's wxApi with the
 * given scene.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareThread2 extends Thread {
    final RecommendFriendActivity activity;
    String description;
    String imageUrl;
    int scene;
    String title;
    String webpageUrl;

    public WeChatShareThread2(RecommendFriendActivity b, String str, String str2, String str3, String str4, int i) {
        this.activity = b;
        this.title = str;
        this.description = str2;
        this.imageUrl = str3;
        this.webpageUrl = str4;
        this.scene = i;
    }

    @Override
    public final void run() {
        // Thread.run does nothing here, because no Runnable was passed to this thread.
        super.run();
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = this.webpageUrl;
        WXMediaMessage wXMediaMessage = new WXMediaMessage(webpageObject);
        wXMediaMessage.title = this.title;
        wXMediaMessage.description = this.description;
        // Any failure while downloading, scaling or encoding is logged, and the message is still
        // sent, only without thumbData.
        try {
            Bitmap downloadBitmap = RecommendFriendActivity.downloadBitmap(this.imageUrl);
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(downloadBitmap, 120, 120, true);
            downloadBitmap.recycle();
            wXMediaMessage.thumbData = BitmapUtils.toByteArray(createScaledBitmap);
        } catch (Exception e) {
            Log.e("MainActivity", "fail to load image bu url");
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildTransaction turns the "webpage" tag into the transaction string for this request.
        req.transaction = RecommendFriendActivity.buildTransaction("webpage");
        req.message = wXMediaMessage;
        req.scene = this.scene;
        this.activity.wxApi.sendReq(req);
    }
}
