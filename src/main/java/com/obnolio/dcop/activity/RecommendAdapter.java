/*
 * List adapter for the share options on the recommend screen. Each row shows an icon and a label,
 * picked by the option's code from the activity's shareIconIds and shareChannelNames arrays. Rows
 * reuse their views through a ViewHolder stored as the view tag.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.BaseListAdapter;
import com.obnolio.dcop.model.OptionInfo;

import java.util.List;

final class RecommendAdapter extends BaseListAdapter {
    final RecommendFriendActivity activity;
    private List<OptionInfo> items;

    public RecommendAdapter(RecommendFriendActivity b, Context context, List list) {
        super(context, list);
        this.activity = b;
        this.items = list;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        OptionInfo optionInfo = this.items.get(i);
        // A null item yields a null row view.
        if (optionInfo == null) {
            view2 = null;
        } else {
            ViewHolder viewHolder;
            // Only a fresh view is inflated and has its children looked up. A recycled view gets
            // its holder back from the tag.
            if (view == null) {
                view = View.inflate(this.context, R.layout.adapter_recommend, null);
                viewHolder = new ViewHolder(this, (byte) 0);
                viewHolder.icon = (ImageView) view.findViewById(R.id.adapter_recommend_icon);
                viewHolder.label = (TextView) view.findViewById(R.id.adapter_recommend_label);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // code is one-based, so code 3 reads index 2 of both arrays. A code of -1, or one past
            // shareIconIds.length, leaves the row's views unchanged. shareChannelNames must be at
            // least as long as shareIconIds.
            if (optionInfo.code != -1 && optionInfo.code - 1 < this.activity.shareIconIds.length) {
                viewHolder.icon.setImageResource(this.activity.shareIconIds[optionInfo.code - 1]);
                viewHolder.label.setText(this.activity.shareChannelNames[optionInfo.code - 1]);
            }
            view2 = view;
        }
        return view2;
    }
}
