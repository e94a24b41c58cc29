/*
 * Backs WebShareActivityL's grid of share targets. The item count and labels come from
 * shareLabels, and each icon comes from the same index of shareIcons, so shareIcons must be at
 * least as long as shareLabels. Rows are inflated once and reused through a ShareItemViewHolder
 * kept in the view's tag.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ShareGridAdapter extends BaseAdapter
{
  final WebShareActivityL activity;

  public ShareGridAdapter(WebShareActivityL paramWebShareActivityL)
  {
    this.activity = paramWebShareActivityL;
  }

  @Override
  public final int getCount()
  {
    return this.activity.shareLabels.length;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.activity.shareLabels[paramInt];
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ShareItemViewHolder localShareItemViewHolder;
    if (paramView == null)
    {
      paramView = View.inflate(this.activity.context, 2130903158, null);
      localShareItemViewHolder = new ShareItemViewHolder(this);
      localShareItemViewHolder.icon = ((ImageView)paramView.findViewById(2131100154));
      localShareItemViewHolder.label = ((TextView)paramView.findViewById(2131100155));
      paramView.setTag(localShareItemViewHolder);
    }
    else
    {
      // A recycled row already carries its holder in the tag, so only the image and text need
      // rebinding below.
      localShareItemViewHolder = (ShareItemViewHolder)paramView.getTag();
    }
    localShareItemViewHolder.icon.setImageResource(this.activity.shareIcons[paramInt]);
    localShareItemViewHolder.label.setText(this.activity.shareLabels[paramInt]);
    return paramView;
  }
}
