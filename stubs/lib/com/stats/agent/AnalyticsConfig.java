// Stand-in for an analytics agent's settings, which no registry serves; the app's TraceAgent needs none.
package com.stats.agent;

public final class AnalyticsConfig {
	public static void init() {
	}
}
