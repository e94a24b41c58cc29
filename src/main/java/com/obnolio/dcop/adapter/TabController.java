package com.obnolio.dcop.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.obnolio.dcop.R;

import java.util.List;

/**
 * Shows one fragment per radio button of the tab group in the activity's tab_content container:
 * the n-th button shows the n-th fragment and hides the others. The first is shown at start.
 */
public class TabController implements RadioGroup.OnCheckedChangeListener {
	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final RadioGroup group;
	private int current;
	private TabChangeListener listener;

	public TabController(FragmentActivity activity, List<Fragment> fragments, RadioGroup group) {
		this.activity = activity;
		this.fragments = fragments;
		this.group = group;
		// Only the first fragment is added at start; the others are added the first time their
		// button is checked. An empty list throws here.
		activity.getSupportFragmentManager().beginTransaction().add(R.id.tab_content, fragments.get(0)).commit();
		group.setOnCheckedChangeListener(this);
	}

	public void setOnTabSelectListener(TabChangeListener listener) {
		this.listener = listener;
	}

	public Fragment getCurrentFragment() {
		return fragments.get(current);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			// Buttons beyond the end of the fragment list are skipped, so checking them changes
			// nothing.
			if (group.getChildAt(i).getId() != checkedId || i >= fragments.size()) {
				continue;
			}
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			Fragment fragment = fragments.get(i);
			if (!fragment.isAdded()) {
				ft.add(R.id.tab_content, fragment);
			}
			// Fragments are hidden, not removed, so each stays added once shown and keeps its
			// view.
			for (int j = 0; j < fragments.size(); j++) {
				if (j != i && fragments.get(j).isAdded()) {
					ft.hide(fragments.get(j));
				}
			}
			ft.show(fragment).commit();
			// current changes only when the checked button has a fragment, so getCurrentFragment
			// always has a valid index.
			current = i;
			if (listener != null) {
				listener.onTabChanged(i);
			}
			return;
		}
	}
}
