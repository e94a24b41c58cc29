/*
 * Recomputes the displayed total flow in megabytes whenever the per-packet amount field changes,
 * and rejects zero with a toast. For packet type 1 the total is this amount times the count field,
 * the same product PacketCountWatcher computes from the count side. For any other type the amount
 * itself is shown. Only afterTextChanged does any work.
 */
package com.obnolio.dcop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class FlowWatcher
  implements TextWatcher
{
  final SendRedPacketActivityL activity;

  FlowWatcher(SendRedPacketActivityL paramSendRedPacketActivityL)
  {
    this.activity = paramSendRedPacketActivityL;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    int j = 0;
    if (this.activity.packetType == 1)
    {
      int i;
      // An empty field counts as 0, so the total below becomes 0 and the label is blanked rather
      // than showing 0MB.
      if (!com.obnolio.dcop.util.StringUtil.isEmpty(paramEditable.toString()))
      {
        i = Integer.valueOf(paramEditable.toString()).intValue();
        if (i == 0)
        {
          // Clearing the editable fires this watcher again with empty text; that call takes the
          // empty branch and blanks the label.
          paramEditable.clear();
          Toast.makeText(this.activity.context, "每个红包的流量值应该大于0", Toast.LENGTH_SHORT).show();
        }
      }
      else
      {
        i = 0;
      }
      // Total flow is the amount per packet times the packet count
      if (!com.obnolio.dcop.util.StringUtil.isEmpty(this.activity.countInput.getText().toString()))
        j = Integer.valueOf(this.activity.countInput.getText().toString()).intValue() * i;
      // For example, amount 50 and count 4 give 200, shown as 200MB. An empty count leaves j at 0
      // and the label empty.
      this.activity.sentAmount.setText(j > 0 ? new StringBuilder(String.valueOf(j)).append("MB").toString() : "");
    }
    else if (!com.obnolio.dcop.util.StringUtil.isEmpty(paramEditable.toString()))
    {
      if (Integer.valueOf(paramEditable.toString()).intValue() == 0)
      {
        paramEditable.clear();
        Toast.makeText(this.activity.context, "派发流量值应该大于0", Toast.LENGTH_SHORT).show();
      }
      else if (Integer.valueOf(paramEditable.toString()).intValue() > 0)
      {
        this.activity.sentAmount.setText(new StringBuilder(String.valueOf(paramEditable.toString())).append("MB").toString());
      }
      else
      {
        this.activity.sentAmount.setText("");
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
