/*
 * Shows the personal information layout only; no data is loaded and no listeners are attached.
 */
package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.dcop.R;

public class ActivityPersonInfoZ extends MyBaseActivityZ {

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_info_person_zte, null);
		this.setContentView(view);
		return view;
	}
	
	@Override
	public final void initData() {
		
		
	}

	@Override
	public final void bindListeners() {
		
	}
}
