package com.example.flowsdk.core.fragment;

import android.support.v4.view.ViewPager;

import com.yf.flowappframework.view.TaskPage;

/**
 * Tells the page that comes into view.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final FlowCoreMainActivity activity;

	PageChangeListener(FlowCoreMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * position indexes activity.tasks, so the list must match the pager's pages in order and size.
	 */
	@Override
	public void onPageSelected(int position) {
		((TaskPage) activity.tasks.get(position)).onShow();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
