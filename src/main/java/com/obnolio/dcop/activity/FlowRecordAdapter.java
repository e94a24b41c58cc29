/*
 * Binds each row of a list of NamedCount items to a single TextView that shows the item's name.
 * Rows are recycled through a FlowRecordViewHolder stored as the view tag.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.NamedCount;

import java.util.List;

final class FlowRecordAdapter extends BaseListAdapter {
    final ActivityMyFlowZ activity;
    /**
     * The raw List from the constructor is stored as List<NamedCount>, so every element must be a
     * NamedCount, or getView fails with a ClassCastException when it reads the name.
     */
    List<NamedCount> items;

    public FlowRecordAdapter(ActivityMyFlowZ activity, Context paramContext, List paramList) {
        super(paramContext, paramList);
        this.activity = activity;
        items = paramList;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        FlowRecordViewHolder localFlowRecordViewHolder;
        if (paramView == null) {
            localFlowRecordViewHolder = new FlowRecordViewHolder(this);
            // New rows are inflated with View.inflate and the adapter's context, not with the
            // activity's layoutInflater.
            paramView = View.inflate(context, 2130903194, null);
            localFlowRecordViewHolder.nameView = ((TextView) paramView.findViewById(2131100271));
            paramView.setTag(localFlowRecordViewHolder);
        } else {
            localFlowRecordViewHolder = (FlowRecordViewHolder) paramView.getTag();
        }
        String condition = items.get(paramInt).getName();
        localFlowRecordViewHolder.nameView.setText(condition);
        return paramView;
    }
}
