/*
 * Holds the name view of one record row so FlowRecordAdapter can rebind a recycled row.
 */
package com.obnolio.dcop.activity;

import android.widget.TextView;

final class FlowRecordViewHolder {
    TextView nameView;
    final FlowRecordAdapter adapter;

    FlowRecordViewHolder(FlowRecordAdapter paramFlowRecordAdapter) {
        adapter = paramFlowRecordAdapter;
    }
}
