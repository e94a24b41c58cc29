package com.obnolio.framework.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obnolio.dcop.server.BackendServer;
import com.obnolio.framework.request.Request;
import com.obnolio.framework.response.ResponseCallback;

import java.net.ServerSocket;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DownloadRunnable's paths without a reply: the callback gets 4097, the response no bytes, and the failed flag is set. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRunnableTest {
	private byte[] bytes;
	private int status;

	private void run(String url) {
		Request request = new Request() {
			public String getUrl() {
				return url;
			}

			public Header[] getHeaders() {
				return null;
			}

			public String getBody() {
				return "";
			}

			public String getTag() {
				return "get_charge_type";
			}
		};
		ResponseCallback response = b -> bytes = b;
		// Reset before each run, so a callback that never fires leaves null and the assertNull
		// checks below show that no bytes were delivered.
		bytes = null;
		new DownloadRunnable(request, response, (s, r) -> status = s, RuntimeEnvironment.getApplication()).run();
	}

	@Test
	public void requestWithoutAReplyEndsInAnError() throws Exception {
		String base = BackendServer.use().url();
		run(base + "/app/get_charge_type/dispatcherServlet.action");
		// The callback gets 4096 when the server replies with the page.
		assertEquals(4096, status);
		assertTrue(new String(bytes, "UTF-8").contains("flowtype"));

		int closed;
		// Binding port 0 and then closing the socket leaves a local port that nothing listens on,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		run("http://127.0.0.1:" + closed + "/app/get_charge_type/dispatcherServlet.action");
		assertEquals(4097, status);
		assertNull(bytes);
		assertTrue(TaskFlags.getFailed());

		// The server is up but has no such page; this ends as the refused connection does, with
		// 4097 and no bytes.
		run(base + "/no/such/page");
		assertEquals(4097, status);
		assertNull(bytes);
	}
}
