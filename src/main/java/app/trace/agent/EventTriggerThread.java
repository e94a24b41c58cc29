package app.trace.agent;

import android.content.Context;

/** Records one event off the caller's thread */
final class EventTriggerThread extends Thread {
	private final Context context;
	private final String appKey;
	private final String eventId;
	private final String attribute;
	private final String label;

	EventTriggerThread(Context context, String appKey, String eventId, String attribute, String label) {
		this.context = context;
		this.appKey = appKey;
		this.eventId = eventId;
		this.attribute = attribute;
		this.label = label;
	}

	@Override
	public void run() {
		// Always records the value 1. Call start() rather than run() to keep the caller's thread
		// free.
		TraceAgent.INSTANCE.onEventWithValue(context, eventId, attribute, label, 1);
	}
}
