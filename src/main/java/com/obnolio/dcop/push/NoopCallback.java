/*
 * Download callback whose onResult ignores every result. PushManager uses it for the device-token
 * request, and it keeps a reference to its manager.
 */
package com.obnolio.dcop.push;

import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class NoopCallback
  implements DownloadCallback
{
  final PushManager manager;

  NoopCallback(PushManager mgr)
  {
    this.manager = mgr;
  }

  @Override
  public final void onResult(int resultCode, ResponseCallback resp)
  {
  }
}
