package com.yf.flowappframework.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a list of {@link TaskPage}s; the list may change, so every page is rebuilt on a change.
 */
public class TaskPagerAdapter extends PagerAdapter {
	private final List pages;

	public TaskPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((TaskPage) object).getView();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TaskPage page = (TaskPage) pages.get(position);
		View view = page.getView();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((TaskPage) object).getView());
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
