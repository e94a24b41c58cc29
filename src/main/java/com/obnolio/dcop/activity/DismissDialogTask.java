/*
 * Runnable that shows the server-error toast with the owning activity's context, reached through
 * the ActionCallback it was built with.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class DismissDialogTask
  implements Runnable
{
  final ActionCallback parent;

  DismissDialogTask(ActionCallback actionCallback) {
    this.parent = actionCallback;
  }

  @Override
  public final void run() {
    CommonUtils.showServerErrorToast(this.parent.owner.context);
  }
}
