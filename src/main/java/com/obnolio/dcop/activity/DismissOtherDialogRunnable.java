/*
 * Shows the generic server-error toast on PayOtherOrderCallback's activity. That callback posts it
 * to the UI thread when its request reports status 4097.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissOtherDialogRunnable implements Runnable
{
  final PayOtherOrderCallback callback;

  DismissOtherDialogRunnable(PayOtherOrderCallback paramPayOtherOrderCallback)
  {
    this.callback = paramPayOtherOrderCallback;
  }

  @Override
  public final void run()
  {
    CommonUtils.showServerErrorToast(this.callback.activity);
  }
}
