/*
 * Holds the four child views of one bill row so BillAdapter can rebind a recycled row without
 * calling findViewById again.
 */
package com.obnolio.dcop.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BillViewHolder {
    ImageView  iconView;
    TextView   titleView;
    TextView   dateView;
    TextView   amountView;
    final BillAdapter adapter;

    BillViewHolder(BillAdapter paramBillAdapter) {
        adapter = paramBillAdapter;
    }
}
