/*
 * Start and end times held as longs and only settable, with no check that the end follows the
 * start.
 */
package com.obnolio.dcop.model;

public final class TimeRange {
	private long startTime;
	private long endTime;

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

}
