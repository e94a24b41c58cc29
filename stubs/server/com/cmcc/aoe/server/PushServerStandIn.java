package com.cmcc.aoe.server;

import com.cmcc.aoe.codec.PacketCodec;
import com.cmcc.aoe.protocol.AckMessage;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the AOE push (AOI) server, on loopback: speaks the client's PacketCodec frames,
 * registers devices and apps (token = SHA-256 hex of the app id), acks heartbeats and posts, and
 * pushes a NOTIFY on notify(). Received frames are kept for await(). main() reads NOTIFY bodies
 * (one JSON per line) from stdin.
 */
public final class PushServerStandIn {
	private final ServerSocket server;
	private final LinkedBlockingQueue<AckMessage> received = new LinkedBlockingQueue<AckMessage>();
	private volatile OutputStream client;
	private int seq = 0;

	public PushServerStandIn() throws Exception {
		server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(new Runnable() {
			public void run() {
				accept();
			}
		}, "PushServerStandIn");
		t.setDaemon(true);
		t.start();
	}

	/** host:port for the setting aoe.server */
	public String address() {
		return "127.0.0.1:" + server.getLocalPort();
	}

	public static String token(String appId) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(appId.getBytes("UTF-8"))) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	/** pushes {appid,msgId,taskId,pushType,notifyData,property,html,image} to the connected client */
	public synchronized void notify(JSONObject body) throws Exception {
		send(client, 0x0101, body);
	}

	/** the next received frame of that type, or null after timeoutMs; earlier frames of other types are dropped */
	public AckMessage await(int type, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		AckMessage f;
		while ((f = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
			if (f.type == type) {
				return f;
			}
		}
		return null;
	}

	public void close() throws Exception {
		server.close();
	}

	private void accept() {
		try {
			while (true) {
				final Socket s = server.accept();
				client = s.getOutputStream();
				Thread t = new Thread(new Runnable() {
					public void run() {
						serve(s);
					}
				}, "PushServerStandIn-client");
				t.setDaemon(true);
				t.start();
			}
		} catch (Exception e) {
			// closed
		}
	}

	private void serve(Socket s) {
		PacketCodec codec = new PacketCodec();
		byte[] buf = new byte[1024];
		try {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			int n;
			while ((n = in.read(buf)) > 0) {
				List<AckMessage> frames = codec.feed(buf, n);
				for (AckMessage f : frames) {
					answer(out, f, PacketCodec.body(f));
					received.add(f);
				}
			}
		} catch (Exception e) {
			// client gone
		}
	}

	private synchronized void answer(OutputStream out, AckMessage f, JSONObject body) throws Exception {
		JSONObject rsp = new JSONObject().put("code", 200);
		switch (f.type) {
		case 0x0001:
			StringBuilder tokens = new StringBuilder();
			for (String id : body.optString("apps").split(",")) {
				if (id.length() > 0) {
					tokens.append(tokens.length() > 0 ? ";" : "").append("(" + id + "," + token(id) + ")");
				}
			}
			send(out, 0x8001, rsp.put("tokens", tokens.toString()));
			break;
		case 0x0002:
			String id = body.optString("appid").substring(1);
			send(out, 0x8002, rsp.put("appid", body.optString("appid")).put("token", "(" + id + "," + token(id) + ")"));
			break;
		case 0x0003:
			send(out, 0x8003, rsp.put("appid", body.optString("appid")));
			break;
		case 0x0004:
			StringBuilder states = new StringBuilder();
			JSONObject map = body.optJSONObject("states");
			for (Iterator it = map.keys(); it.hasNext();) {
				String key = (String) it.next();
				states.append(states.length() > 0 ? ";" : "").append("(" + key + "," + map.opt(key) + ")");
			}
			send(out, 0x8004, rsp.put("states", states.toString()));
			break;
		case 0x0005:
			send(out, 0x8005, rsp.put("appid", body.optString("appid")).put("data", body.optString("data")));
			break;
		case 0x0006:
		case 0x0007:
			send(out, f.type | 0x8000, rsp);
			break;
		default:
			break;
		}
	}

	private void send(OutputStream out, int type, JSONObject body) throws Exception {
		out.write(PacketCodec.encode(type, ++seq, body));
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		PushServerStandIn s = new PushServerStandIn();
		System.out.println("push stand-in on " + s.address());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			s.notify(new JSONObject(line));
		}
	}
}
