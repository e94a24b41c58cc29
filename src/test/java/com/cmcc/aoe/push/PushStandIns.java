package com.cmcc.aoe.push;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cmcc.aoe.server.PushServerStandIn;
import com.cmcc.aoe.server.ReportServerStandIn;

import java.util.function.BooleanSupplier;

/** The push, log and trace stand-ins shared by the push tests, and the settings that point at them */
public final class PushStandIns {
	public static final PushServerStandIn PUSH;
	public static final ReportServerStandIn REPORT;

	static {
		try {
			PUSH = new PushServerStandIn();
			REPORT = new ReportServerStandIn();
		} catch (Exception e) {
			// Static initialisers cannot throw checked exceptions, so the failure is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
		// Set in the static block so every test that touches PUSH or REPORT has these properties
		// before any SDK class reads them.
		System.setProperty("aoe.server", PUSH.address());
		System.setProperty("aoe.logurl", REPORT.address());
		System.setProperty("trace.server.url", "http://" + REPORT.address() + "/FUSIONProbeService/accept");
		// the app's push callback sends the token to the backend: never off loopback
		if (System.getProperty("dcop.service.https") == null) {
			System.setProperty("dcop.service.https", "https://127.0.0.1:9");
		}
	}

	private PushStandIns() {
	}

	/** runs the main looper until cond holds (the engine answers on its own thread) */
	public static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// The bound is 10 s. Each pass idles the main looper, because callbacks posted to it only
		// run when it is idled.
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
