// Stand-in for the analytics agent (UMeng-style, obfuscated) that no registry serves; hands on to the app's
// TraceAgent: events to TraceAgent.onEvent, resume/pause to its session calls, page start/end do nothing.
package com.c.a;

import android.content.Context;

import app.trace.agent.AgentUtils;
import app.trace.agent.TraceAgent;

public final class b_2 {
	/** onEvent */
	public static void a(Context context, String eventId) {
		TraceAgent.onEvent(context, eventId, "", "");
	}

	/** onResume */
	public static void b(Context context) {
		TraceAgent.INSTANCE.onResume2(context, AgentUtils.getAppKey(context));
	}

	/** onPause */
	public static void a(Context context) {
		TraceAgent.INSTANCE.onPause2(context);
	}

	/** onPageStart */
	public static void a(String page) {
	}

	/** onPageEnd */
	public static void b(String page) {
	}
}
