/*
 * Copies the page icon and title reported by WebShowActivity's WebView into the activity's bitmap
 * and title fields, after the default handling. Each new report overwrites the previous value.
 */
package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebShowChromeClient extends WebChromeClient
{
  final WebShowActivity activity;

  WebShowChromeClient(WebShowActivity paramWebShowActivity)
  {
    this.activity = paramWebShowActivity;
  }

  @Override
  public final void onReceivedIcon(WebView paramWebView, Bitmap paramBitmap)
  {
    super.onReceivedIcon(paramWebView, paramBitmap);
    this.activity.bitmap = paramBitmap;
  }

  @Override
  public final void onReceivedTitle(WebView paramWebView, String paramString)
  {
    super.onReceivedTitle(paramWebView, paramString);
    this.activity.title = paramString;
  }
}
