package com.cmcc.aoe.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the AOE log server (logUrl: /self_help/aoe/applist, device.do, tag/report,
 * aoe/log, log uploads) and for the trace server (AgentConfig.SERVER_URL), on loopback. Every POST
 * is kept for await() and answered {"errorCode":200,"errorDesc":"ok"}.
 */
public final class ReportServerStandIn {
	/** a received request: path with query, and body */
	public static final class Request {
		public String path;
		public String body;
	}

	private final HttpServer server;
	private final LinkedBlockingQueue<Request> received = new LinkedBlockingQueue<Request>();

	public ReportServerStandIn() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) > 0) {
						body.write(buf, 0, n);
					}
					Request r = new Request();
					r.path = ex.getRequestURI().toString();
					r.body = body.toString("UTF-8");
					received.add(r);
					byte[] rsp = "{\"errorCode\":200,\"errorDesc\":\"ok\"}".getBytes("UTF-8");
					ex.sendResponseHeaders(200, rsp.length);
					ex.getResponseBody().write(rsp);
				} catch (Exception e) {
					// dropped
				} finally {
					ex.close();
				}
			}
		});
		server.start();
	}

	/** host:port for the setting aoe.logurl */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** the next request whose path starts with prefix, or null after timeoutMs; others are dropped */
	public Request await(String prefix, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		Request r;
		while ((r = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
			if (r.path.startsWith(prefix)) {
				return r;
			}
		}
		return null;
	}

	public void close() {
		server.stop(0);
	}
}
