/*
 * Recomputes the displayed total flow in megabytes when the packet count field changes, but only
 * for packet type 1; other types ignore count edits. The total is this count times the per-packet
 * amount field, mirroring FlowWatcher on the amount side. A zero count is cleared with a toast.
 */
package com.obnolio.dcop.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PacketCountWatcher
  implements TextWatcher
{
  final SendRedPacketActivityL activity;

  PacketCountWatcher(SendRedPacketActivityL paramSendRedPacketActivityL)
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
      if (!com.obnolio.dcop.util.StringUtil.isEmpty(paramEditable.toString()))
      {
        i = Integer.valueOf(paramEditable.toString()).intValue();
        if (i == 0)
        {
          paramEditable.clear();
          Toast.makeText(this.activity.context, "派发人数应大于0", Toast.LENGTH_SHORT).show();
        }
      }
      else
      {
        i = 0;
      }
      // Total flow is the packet count times the amount per packet
      if (!com.obnolio.dcop.util.StringUtil.isEmpty(this.activity.amountInput.getText().toString()))
        j = Integer.valueOf(this.activity.amountInput.getText().toString()).intValue() * i;
      // A missing amount or a count of 0 leaves the product at 0, which blanks the label instead
      // of showing 0MB.
      this.activity.sentAmount.setText(j > 0 ? new StringBuilder(String.valueOf(j)).append("MB").toString() : "");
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
