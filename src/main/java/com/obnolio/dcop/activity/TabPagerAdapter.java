/*
 * Serves the BaseRecordView pages to a ViewPager, using the view each page creates both as the
 * container child and as the key the pager tracks.
 */
package com.obnolio.dcop.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obnolio.dcop.view.lists.BaseRecordView;

import java.util.List;

final class TabPagerAdapter extends PagerAdapter {
    final ActivityMyHongBaoZ activity;
    private List<BaseRecordView> pages;

    public TabPagerAdapter(ActivityMyHongBaoZ activity, List<BaseRecordView> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int index, Object object) {
        viewGroup.removeView(pages.get(index).createView());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int index) {
        // The count comes from pages.size(), so index is always a valid position in pages.
        View view = pages.get(index).createView();
        viewGroup.addView(view, 0);
        return view;
    }
}
