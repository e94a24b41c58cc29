/*
 * Handles a tap in the city list. It highlights the tapped row, records the row's href as levelId
 * and its text as jobText, then asks the activity to query districts for that href.
 */
package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.adapter.HighlightListAdapter;
import com.obnolio.dcop.model.Link;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPersonDetailZ activity;
    private final HighlightListAdapter cityAdapter;

    CityItemClickListener(ActivityPersonDetailZ activity, HighlightListAdapter cityAdapter) {
        this.activity = activity;
        this.cityAdapter = cityAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        this.cityAdapter.setSelectedPosition(position);
        // notifyDataSetInvalidated makes the list redraw, so the new highlight appears.
        this.cityAdapter.notifyDataSetInvalidated();
        // The city href must parse as an integer before queryDistricts is called.
        this.activity.levelId = Integer.parseInt(this.activity.secondCandidates.get(position).getHref());
        // AddressSubmitSuccessTask later writes this jobText into jobView.
        this.activity.jobText = this.activity.secondCandidates.get(position).getText();
        this.activity.queryDistricts(this.activity.secondCandidates.get(position).getHref());
    }
}
