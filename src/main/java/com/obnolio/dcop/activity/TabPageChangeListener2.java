/*
 * Keeps the tab highlight in step with the pager and loads the selected page's data. On each page
 * selection the matching tab gets the selected background and the other a plain colour. loadData
 * is then called on the page at that index of pageList.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.view.lists.BaseRecordView;

final class TabPageChangeListener2
        implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ActivityPresentRecordZ activity;

    TabPageChangeListener2(ActivityPresentRecordZ activitypresentrecord) {
        activity = activitypresentrecord;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int i) {
        switch (i) {
            case 0:
                activity.sendTab.setBackgroundResource(0x7f02014b);
                activity.receiveTab.setBackgroundColor(activity.getResources().getColor(0x7f04000e));
                break;

            case 1:
                activity.receiveTab.setBackgroundResource(0x7f02014b);
                activity.sendTab.setBackgroundColor(activity.getResources().getColor(0x7f04000e));
                break;
        }
        // loadData runs on every selection, including a return to a page already shown, and
        // pageList must hold an entry for every page index.
        activity.pageList.get(i).loadData();
    }
}
