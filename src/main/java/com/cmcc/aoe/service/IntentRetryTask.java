/*
 * Timer job that, when run on the timer's thread, passes its saved service and intent to
 * PushServiceCore.startServiceFromTask.
 */
package com.cmcc.aoe.service;

import android.content.Intent;

import java.util.TimerTask;

final class IntentRetryTask extends TimerTask {

	private final Intent intent;

	final PushServiceCore service;

	IntentRetryTask(PushServiceCore pushServiceCore, Intent intentParam) {
		super();
		this.service = pushServiceCore;
		this.intent = intentParam;
	}

	@Override
	public final void run() {
		PushServiceCore.startServiceFromTask(this.service, this.intent);
	}
}
