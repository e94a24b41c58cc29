/*
 * Handles taps on the flow-detail list, whose positions run one ahead of the activity's item list.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.UserInfo;

final class FlowDetailItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityFlowDetailZ activity;
	
	FlowDetailItemClickListener(ActivityFlowDetailZ activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// With the offset of one, position 0 opens nothing, and a position past the last item
    	// loads more data. Example: with 5 items, position 6 gives index 5, which is not less than
    	// 5, so onLoadMore runs.
    	if(position - 1  >= activity.items.size()) {
    		activity.onLoadMore();
    	} else if(position - 1 >= 0) {
            // Opens the detail screen with the tapped record and the current flowType in the
            // extras.
            UserInfo bill = activity.items.get(position - 1);
            Bundle bundle = new Bundle();
			bundle.putSerializable("bill_detail", bill);
			bundle.putInt("bill_type", activity.flowType);
            Intent intent = new Intent(activity, AccountDetailActivityZ.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
    	}
    }
}
