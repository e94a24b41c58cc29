/*
 * Keeps the tab backgrounds in step with the pager and loads data for each page as it is selected,
 * whether by a swipe or through TabClickListener. The scroll callbacks do nothing.
 */
package com.obnolio.dcop.activity;

import android.support.v4.view.ViewPager;

import com.obnolio.dcop.view.lists.BaseRecordView;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ActivityMyHongBaoZ activity;

    TabPageChangeListener(ActivityMyHongBaoZ paramActivityMyHongBaoZ) {
        activity = paramActivityMyHongBaoZ;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public final void onPageSelected(int paramInt) {
        switch (paramInt) {
            case 0:
                activity.unopenedTab.setBackgroundResource(2130837835);
                activity.openedTab.setBackgroundColor(activity.getResources().getColor(2130968590));
                break;
            case 1:
                activity.openedTab.setBackgroundResource(2130837835);
                activity.unopenedTab.setBackgroundColor(activity.getResources().getColor(2130968590));
                break;
        }
        // Pager positions index activity.pages directly, so pages must hold one BaseRecordView per
        // page, in pager order. loadData runs again every time a page is selected.
        activity.pages.get(paramInt).loadData();
    }
}
