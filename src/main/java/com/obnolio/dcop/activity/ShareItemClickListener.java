/*
 * Forwards a tap in the share grid to WebShareActivityL.shareTo with the tapped position. That is
 * the same index ShareGridAdapter uses into shareLabels and shareIcons.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

final class ShareItemClickListener
  implements AdapterView.OnItemClickListener
{
  final WebShareActivityL activity;

  ShareItemClickListener(WebShareActivityL paramWebShareActivityL)
  {
    this.activity = paramWebShareActivityL;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.shareTo(paramInt);
  }
}
