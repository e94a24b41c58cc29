/*
 * Supplies the record screen's ViewPager with one page per BaseRecordView in the list. Each page
 * view comes from createView, and that view is also the key that isViewFromObject matches.
 */
package com.obnolio.dcop.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obnolio.dcop.view.lists.BaseRecordView;

import java.util.List;

final class RecordPagerAdapter extends PagerAdapter
{
    final ActivityPresentRecordZ activity;

    public RecordPagerAdapter(ActivityPresentRecordZ activitypresentrecord, List list)
    {
        super();
        activity = activitypresentrecord;
        pages = list;
    }

    @Override
    public final int getCount()
    {
        return pages.size();
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // The page is removed through createView rather than obj, so createView must return the
        // view that instantiateItem added for the removal to take effect.
        viewgroup.removeView(((BaseRecordView)pages.get(i)).createView());
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        View view = ((BaseRecordView)pages.get(i)).createView();
        // The view is added at index 0 of the container and returned, so it doubles as the key
        // later passed to isViewFromObject and destroyItem.
        viewgroup.addView(view, 0);
        return view;
    }

    private List pages;
}
