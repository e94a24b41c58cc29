/*
 * Click listener for the share list that looks up the clicked option in the activity's shareItems
 * and shares it through shareByType.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.OptionInfo;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendFriendActivity activity;

    RecommendItemClickListener(RecommendFriendActivity b) {
        this.activity = b;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The click position indexes shareItems directly, so that list must be in the same order
        // as the adapter's rows.
        OptionInfo optionInfo = this.activity.shareItems.get(i);
        this.activity.shareByType(optionInfo);
    }
}
