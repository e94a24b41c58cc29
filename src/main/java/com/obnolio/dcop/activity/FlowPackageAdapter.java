/*
 * Binds each flow package row. getView takes the Attachment at the position, reuses or inflates a
 * row that holds three TextViews, and writes the size, the expiry and the day count. A
 * FlowPackageViewHolder kept as the view tag lets recycled rows skip findViewById.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.Attachment;

import java.util.List;

final class FlowPackageAdapter extends BaseListAdapter {
    final ActivityMyFlowZ activity;
    private List              packages;

    public FlowPackageAdapter(ActivityMyFlowZ activity, Context paramContext, List paramList) {
        super(paramContext, paramList);
        this.activity = activity;
        packages = paramList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        Attachment localAttachment = (Attachment) packages.get(paramInt);
        FlowPackageViewHolder localFlowPackageViewHolder;
        // Only a fresh row is inflated, through the activity's layoutInflater with no parent.
        if (paramView == null) {
            localFlowPackageViewHolder = new FlowPackageViewHolder(this);
            paramView = activity.layoutInflater.inflate(2130903179, null);
            localFlowPackageViewHolder.sizeView = ((TextView) paramView.findViewById(2131100236));
            localFlowPackageViewHolder.expiryView = ((TextView) paramView.findViewById(2131100238));
            localFlowPackageViewHolder.daysView = ((TextView) paramView.findViewById(2131100237));
            paramView.setTag(localFlowPackageViewHolder);
        } else {
            localFlowPackageViewHolder = (FlowPackageViewHolder) paramView.getTag();
        }
        // For example, with getSize() of 500 and getKind() of 30, the row reads "500MB", then
        // "失效日期 " followed by getName(), then "30天".
        String sizeStr = localAttachment.getSize() + "MB";
        localFlowPackageViewHolder.sizeView.setText(sizeStr);
        String expirDateStr = "失效日期 " + localAttachment.getName();
        localFlowPackageViewHolder.expiryView.setText(expirDateStr);
        String daysStr = localAttachment.getKind() + "天";
        localFlowPackageViewHolder.daysView.setText(daysStr);
        return paramView;
    }
}
