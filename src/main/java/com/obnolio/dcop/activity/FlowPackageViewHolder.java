/*
 * Holds the size, expiry and day-count views of one package row so FlowPackageAdapter can rebind a
 * recycled row directly.
 */
package com.obnolio.dcop.activity;

import android.widget.TextView;

final class FlowPackageViewHolder {
    TextView        sizeView;
    TextView        expiryView;
    TextView        daysView;
    final FlowPackageAdapter adapter;

    FlowPackageViewHolder(FlowPackageAdapter paramFlowPackageAdapter) {
        adapter = paramFlowPackageAdapter;
    }
}
