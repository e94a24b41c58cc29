/*
 * Sends a WeChat webpage share for ShowSentRedPacketResultActivityL from its own thread, building
 * the thumbnail from imageUrl through the activity's loadBitmap. Title, description, link and
 * scene are fixed at construction, and the request goes out through the activity's wxApi.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;

import com.obnolio.framework.utils.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatShareThread3 extends Thread
{
  final ShowSentRedPacketResultActivityL activity;
  String description;
  String imageUrl;
  int scene;
  String title;
  String url;

  public WeChatShareThread3(ShowSentRedPacketResultActivityL paramShowSentRedPacketResultActivityL, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
  {
    this.activity = paramShowSentRedPacketResultActivityL;
    this.title = paramString1;
    this.description = paramString2;
    this.imageUrl = paramString3;
    this.url = paramString4;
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
      Bitmap localBitmap = ShowSentRedPacketResultActivityL.loadBitmap(this.imageUrl);
      // The loaded image is shrunk to 120 by 120 and the original recycled. If loading or scaling
      // throws, the request is still sent without a thumbnail.
      Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap, 120, 120, true);
      localBitmap.recycle();
      localWXMediaMessage.thumbData = BitmapUtils.toByteArray(localBitmap2);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    SendMessageToWX.Req localReq = new SendMessageToWX.Req();
    // The transaction string is built by buildTransaction from the word webpage, as in
    // WeChatShareDefaultThread.
    localReq.transaction = ShowSentRedPacketResultActivityL.buildTransaction("webpage");
    localReq.message = localWXMediaMessage;
    localReq.scene = this.scene;
    this.activity.wxApi.sendReq(localReq);
  }
}
