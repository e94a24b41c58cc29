package app.trace.agent;

import static com.cmcc.aoe.push.PushStandIns.REPORT;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.cmcc.aoe.server.ReportServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;

@RunWith(RobolectricTestRunner.class)
public class TraceAgentTest {

	@Test
	public void aPushClickEventIsSentToTheTraceServerWithTheNextLaunch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Touching REPORT runs the PushStandIns static block, which points trace.server.url at the
		// report server. This has to happen before the agent first runs.
		REPORT.address();
		// Seeds a push token for the app id. The final assertion expects that id with "-Android"
		// appended in the reported event.
		app.getSharedPreferences("AppAOEToken", Context.MODE_PRIVATE).edit().putString("YOUR_PUSH_APP_ID", "tok").commit();
		File cache = app.getFileStreamPath(CacheFile.getCacheFileName(app));

		TraceAgent.onEvent(app, "push_start", "task7", "click");
		// onEvent writes the cache file off the test thread, so poll for up to 10 s. The resume
		// step only has something to send once the file exists.
		long end = System.currentTimeMillis() + 10000;
		while (!cache.exists() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue("the event waits in the cache", cache.exists());
		TraceAgent.INSTANCE.onResume2(app, AgentUtils.getAppKey(app));

		ReportServerStandIn.Request r = REPORT.await("/FUSIONProbeService/accept", 10000);
		assertNotNull(r);
		// The body is form-encoded. Everything after "content=" (8 characters) is URL-decoded,
		// then Base64-decoded to JSON, so content must be the last field.
		String content = URLDecoder.decode(r.body.substring(r.body.indexOf("content=") + 8), "UTF-8");
		String json = new String(Base64.decode(content, Base64.DEFAULT), "UTF-8");
		assertTrue(json, json.contains("push_start") && json.contains("task7") && json.contains("YOUR_PUSH_APP_ID-Android"));
	}
}
