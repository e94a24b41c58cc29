/*
 * Shows a fixed help layout; it binds no views, loads no data and sets no listeners, so nothing
 * needs injecting.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

public class ActivityCommonProblemZ extends MyBaseActivityZ {

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_common_problem_view_z, null);
		this.setContentView(view);
		return view;
	}

	@Override
	public final void initData() {}

	@Override
	public final void bindListeners() {}
}
