package com.cmcc.aoe.timer;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/** A one-shot or repeating timer that calls its listener on a timer thread */
public final class CountdownTimer {
	private final TimeoutListener listener;
	private final boolean repeat;
	private long delayMs;
	private Timer timer;

	public CountdownTimer(TimeoutListener listener, long delay, TimeUnit unit, boolean repeat, Context context) {
		this.listener = listener;
		this.repeat = repeat;
		// Stored in milliseconds; setDelay takes milliseconds too, not the constructor's unit.
		this.delayMs = unit.toMillis(delay);
	}

	public synchronized void setDelay(long delay) {
		delayMs = delay;
	}

	public synchronized void start() {
		// The old timer is cancelled first, so only one schedule runs at a time.
		stop();
		// Daemon thread, so a pending timer does not keep the process alive.
		timer = new Timer("CountdownTimer", true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				listener.timedOut(CountdownTimer.this);
			}
		};
		if (repeat) {
			// The first call and each later one come delayMs apart.
			timer.schedule(task, delayMs, delayMs);
		} else {
			timer.schedule(task, delayMs);
		}
	}

	public synchronized void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
