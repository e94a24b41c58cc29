package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

/**
 * Posted when the delete is refused. Shows the delete-failed toast.
 */
final class DeleteFailedRunnable
  implements Runnable
{
  final ActionCallback parent;

  DeleteFailedRunnable(ActionCallback actionCallback) {
    this.parent = actionCallback;
  }

  @Override
  public final void run() {
    // Uses the context of the ActionCallback's owner; run this on the UI thread, because a toast
    // needs a looper.
    ToastUtil.showToast(this.parent.owner.context, "删除失败");
  }
}
