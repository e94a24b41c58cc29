/*
 * Runnable queued after a successful delete. It shows a fixed success toast and then finishes the
 * owning activity, using the context before finish runs.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.util.ToastUtil;

final class FinishAfterDeleteTask
  implements Runnable
{
  final ActionCallback parent;

  FinishAfterDeleteTask(ActionCallback actionCallback)
  {
    this.parent = actionCallback;
  }

  @Override
  public final void run() {
    ToastUtil.showToast(this.parent.owner.context, "删除成功");
    this.parent.owner.finish();
  }
}
