package com.cmcc.aoe.timer;

/** Told when a CountdownTimer runs out */
public interface TimeoutListener {
	/**
	 * Called on the timer's own thread, not the main thread.
	 */
	void timedOut(CountdownTimer timer);
}
