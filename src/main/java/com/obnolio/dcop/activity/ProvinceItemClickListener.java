package com.obnolio.dcop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.Link;

/**
 * Highlights the tapped province, requests its cities and records its id and name.
 */
final class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPersonDetailZ activity;

    ProvinceItemClickListener(ActivityPersonDetailZ activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        this.activity.provinceAdapter.setSelectedPosition(position);
        this.activity.provinceAdapter.notifyDataSetInvalidated();
        this.activity.requestCities(((Link) this.activity.provinces.get(position)).getHref());
        // The href is parsed as the numeric province id, so a non-numeric href throws.
        this.activity.provinceId = Integer.parseInt(((Link) this.activity.provinces.get(position)).getHref());
        this.activity.provinceName = ((Link) this.activity.provinces.get(position)).getText();
    }
}
