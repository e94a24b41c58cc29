/*
 * Builds and sends a WeChat webpage share for WebShareActivityL on its own thread, since it may
 * decode and scale a bitmap. Title, description, link and scene come from the constructor. The
 * thumbnail comes from thumbData when a caller set it, otherwise from a bundled drawable. The
 * request goes out through the activity's wxApi.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareDefaultThread extends Thread
{
  /**
   * Not set by the constructor; a caller may assign it before start, and null or empty selects the
   * bundled image.
   */
  byte[] thumbData;
  final WebShareActivityL activity;
  String title;
  String description;
  String url;
  int scene;

  public WeChatShareDefaultThread(WebShareActivityL paramWebShareActivityL, String paramString1, String paramString2, String paramString3, int paramInt)
  {
    this.activity = paramWebShareActivityL;
    this.title = paramString1;
    this.description = paramString2;
    this.url = paramString3;
    this.scene = paramInt;
  }

  @Override
  public final void run()
  {
    super.run();
    WXWebpageObject localWXWebpageObject = new WXWebpageObject();
    localWXWebpageObject.webpageUrl = this.url;
    WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
    localWXMediaMessage.title = this.title;
    localWXMediaMessage.description = this.description;
    try
    {
      if ((this.thumbData != null) && (this.thumbData.length != 0))
      {
        localWXMediaMessage.thumbData = this.thumbData;
      }
      else
      {
        // Fall back to the bundled default thumbnail
        Bitmap localBitmap = BitmapFactory.decodeResource(this.activity.getResources(), 2130837891);
        // The image is scaled to 120 by 120 pixels, and the full-size bitmap is recycled straight
        // away to free its memory.
        Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap, 120, 120, true);
        localBitmap.recycle();
        localWXMediaMessage.thumbData = BitmapUtils.toByteArray(localBitmap2);
      }
    }
    catch (Exception localException)
    {
      // If the thumbnail step throws, the share is still sent, just without thumbData.
      Log.e("MainActivity", "fail to load image bu url");
      localException.printStackTrace();
    }
    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
    localReq.transaction = WebShareActivityL.buildTransaction("webpage");
    localReq.message = localWXMediaMessage;
    localReq.scene = this.scene;
    this.activity.wxApi.sendReq(localReq);
  }
}
