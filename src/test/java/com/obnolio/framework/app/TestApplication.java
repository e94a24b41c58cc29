package com.obnolio.framework.app;

import android.app.Application;
import android.content.Context;

/**
 * The tests' application: AppEntry without its onCreate (which starts the push service). It gives
 * AppEntry.getContext() its context on attach, since the manifest's receivers read it when the host
 * creates them.
 */
public class TestApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set in attachBaseContext, the earliest hook, so the context is in place before anything
		// reads AppEntry.getContext().
		AppEntry.context = this;
	}
}
