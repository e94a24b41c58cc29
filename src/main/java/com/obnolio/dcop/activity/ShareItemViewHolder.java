/*
 * Caches a share-grid row's icon and label views, so ShareGridAdapter can rebind a recycled row
 * without looking the views up again.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ShareItemViewHolder
{
  public ImageView icon;
  public TextView label;
  final ShareGridAdapter adapter;

  ShareItemViewHolder(ShareGridAdapter paramShareGridAdapter)
  {
    this.adapter = paramShareGridAdapter;
  }
}
