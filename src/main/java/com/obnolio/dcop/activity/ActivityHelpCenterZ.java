/*
 * Shows a static help page. createContentView inflates the layout without view injection, and
 * initData and bindListeners do nothing.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

public class ActivityHelpCenterZ extends MyBaseActivityZ {
	@Override
	public View createContentView() {
		View v = layoutInflater.inflate(R.layout.activity_help_center, null);
		setContentView(v);
		return v;
	}

	@Override
	public void initData() {

	}

	@Override
	public void bindListeners() {

	}

}
