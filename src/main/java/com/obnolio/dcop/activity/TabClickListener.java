/*
 * Switches the two-tab pager when a tab is tapped. The listener's fixed tabIndex picks which tab
 * gets the drawable background and which gets the plain color, and the pager then moves to that
 * page.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final ActivityMyHongBaoZ activity;
    private int              tabIndex = 0;

    public TabClickListener(ActivityMyHongBaoZ activity, int paramInt) {
        this.activity = activity;
        tabIndex = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        switch (tabIndex) {
            case 0:
                activity.unopenedTab.setBackgroundResource(2130837835);
                activity.openedTab.setBackgroundColor(activity.getResources().getColor(2130968590));
                break;
            case 1:
                activity.openedTab.setBackgroundResource(2130837835);
                activity.unopenedTab.setBackgroundColor(activity.getResources().getColor(2130968590));
                break;
        }
        // When the item changes, the pager's page change listener restyles the tabs the same way
        // and loads the page's data. An index other than 0 or 1 changes no background.
        activity.pager.setCurrentItem(tabIndex);
    }
}
