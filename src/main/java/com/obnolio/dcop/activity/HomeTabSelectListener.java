/*
 * Updates the home screen's title and bookkeeping whenever the selected tab changes.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.adapter.TabChangeListener;

final class HomeTabSelectListener extends TabChangeListener {
	final HomeFragmentActivityH owner;

	HomeTabSelectListener(HomeFragmentActivityH owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onTabChanged(int position) {
		owner.titleText.setText(owner.tabTitles.get(position));
		// Writes the index into the activity's intent extras, so later getIntent() reads return
		// the current tab.
		owner.getIntent().putExtra("indexFragment", position);
		owner.trackTabClick(position);
	}
}
