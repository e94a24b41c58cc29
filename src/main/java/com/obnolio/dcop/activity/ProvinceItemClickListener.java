/*
 * Handles a tap in the province list. It highlights the row, starts the city query for the row's
 * href, and stores the href as typeId and the text as extraText.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.Link;

final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPersonDetailZ activity;

    ProvinceItemClickListener(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        this.activity.candidateAdapter.setSelectedPosition(position);
        this.activity.candidateAdapter.notifyDataSetInvalidated();
        // The city query is issued before typeId is parsed, so the query goes out even if the href
        // is not an integer.
        this.activity.queryCities(this.activity.candidates.get(position).getHref());
        this.activity.typeId = Integer.parseInt(this.activity.candidates.get(position).getHref());
        this.activity.extraText = this.activity.candidates.get(position).getText();
    }
}
