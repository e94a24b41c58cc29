/*
 * Switches the record screen to a fixed tab. Index 0 highlights the send tab and index 1 the
 * receive tab, by giving that tab the selected background and the other a plain colour. The pager
 * is then moved to that page.
 */
package com.obnolio.dcop.activity;

import android.view.View;

final class TabClickListener2 implements View.OnClickListener
{
    final ActivityPresentRecordZ activity;

    public TabClickListener2(ActivityPresentRecordZ activitypresentrecord, int i)
    {
        activity = activitypresentrecord;
        // tabIndex is fixed at construction. Any value other than 0 or 1 changes no tab
        // backgrounds but is still passed to setCurrentItem.
        tabIndex = 0;
        tabIndex = i;
    }

    @Override
    public final void onClick(View view)
    {
        switch(tabIndex)
        {
            case 0:
                activity.sendTab.setBackgroundResource(0x7f02014b);
                activity.receiveTab.setBackgroundColor(activity.getResources().getColor(0x7f04000e));
                break;

            case 1:
                activity.receiveTab.setBackgroundResource(0x7f02014b);
                activity.sendTab.setBackgroundColor(activity.getResources().getColor(0x7f04000e));
                break;
        }
        activity.pager.setCurrentItem(tabIndex);
    }

    private int tabIndex;
}
