/*
 * Shows the generic server-error toast on PayOrderCallback's activity. That callback posts it to
 * the UI thread for status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissDialogRunnable implements Runnable
{
  final PayOrderCallback callback;

  DismissDialogRunnable(PayOrderCallback paramPayOrderCallback)
  {
    this.callback = paramPayOrderCallback;
  }

  @Override
  public final void run()
  {
    CommonUtils.showServerErrorToast(this.callback.activity);
  }
}
