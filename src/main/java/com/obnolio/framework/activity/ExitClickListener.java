/*
 * Handles leaving the upgrade screen: a mandatory update asks the whole app to exit, an optional
 * one is declined, and in both cases the activity then finishes.
 */
package com.obnolio.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final VerDownloadActivity activity;
	
	ExitClickListener(VerDownloadActivity act) {
		activity = act;
	}
	@Override
	public final void onClick(View v) {
		if (this.activity.isMandatory.equals("1")) {
			Intent mIntent = new Intent("com.obnolio.framework.ACTION_EXIT_APP");
			activity.sendBroadcast(mIntent);
	    } else {
	    	// Persisted flag that makes later non-forced UpdateChecker.check calls skip the
	    	// version request.
	    	activity.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putBoolean("cancel_ver_check", true).commit();
	    }
		
		this.activity.finish();
	}

}
