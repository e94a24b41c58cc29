// Stand-in for the talterex pay platform (urlHost + "/PayPlatform/paymanage") on loopback, for tests and the start.
// unified-pay.html takes the order (advPayXml) and opens a session (Set-Cookie), choose-pay.html answers the channel's
// params, query-pay.html answers the order's state signed with the query key as WXPayEntryActivity checks it, and
// pay-page.html is the web pay page. Every order stays unpaid (status 2) until a test calls markPaid.
// Port: system property payserver.port (default: any free port); url() gives the urlHost to hand to the pay SDK.
package com.talterex.pay.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PayServer {
	public static final String PATH = "/PayPlatform/paymanage";

	private final String queryKey;
	private final ServerSocket socket;
	/** orderId -> {amount, status}; status 0 paid, 2 waiting */
	private final Map<String, String[]> orders = new ConcurrentHashMap<>();
	private final Map<String, String> sessions = new ConcurrentHashMap<>();

	public PayServer() throws IOException {
		this("YOUR_QUERY_KEY");
	}

	/** A server whose query key is not the app's signs answers the app must refuse. */
	public PayServer(String queryKey) throws IOException {
		this.queryKey = queryKey;
		socket = new ServerSocket(Integer.getInteger("payserver.port", 0), 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "pay-server");
		thread.setDaemon(true);
		thread.start();
	}

	public String url() {
		return "http://127.0.0.1:" + socket.getLocalPort();
	}

	public boolean hasOrder(String orderId) {
		return orders.containsKey(orderId);
	}

	public void markPaid(String orderId) {
		orders.get(orderId)[1] = "0";
	}

	public void close() throws IOException {
		socket.close();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket s = socket.accept()) {
				handle(s.getInputStream(), s.getOutputStream());
			} catch (Exception e) {
				if (!socket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	private void handle(InputStream in, OutputStream out) throws Exception {
		String[] head = readHead(in).split("\r\n");
		String path = head[0].split(" ")[1];
		Map<String, String> headers = new HashMap<>();
		for (int i = 1; i < head.length; i++) {
			int colon = head[i].indexOf(':');
			headers.put(head[i].substring(0, colon).trim().toLowerCase(), head[i].substring(colon + 1).trim());
		}
		byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
		JSONObject req = body.length > 0 ? new JSONObject(new String(body, StandardCharsets.UTF_8)) : new JSONObject();
		JSONObject answer = new JSONObject().put("errcode", 0);
		String cookie = null;
		String type = "application/json; charset=utf-8";
		String text;
		if (path.equals(PATH + "/unified-pay.html")) {
			String xml = req.getString("xml");
			String orderId = tag(xml, "OrderId");
			orders.putIfAbsent(orderId, new String[] {tag(xml, "PayAmount"), "2"});
			String sid = Long.toHexString(System.nanoTime());
			sessions.put(sid, orderId);
			cookie = "PAYSID=" + sid + "; Path=/";
		} else if (path.equals(PATH + "/choose-pay.html")) {
			String sid = String.valueOf(headers.get("cookie")).replace("PAYSID=", "");
			String orderId = sessions.get(sid);
			String payType = req.getString("pay_type");
			if (orderId == null) {
				answer.put("errcode", 1).put("errmsg", "toast:订单不存在");
			} else if (payType.equals("wechatpay")) {
				JSONObject params = new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "1900000000")
						.put("prepayid", "wx" + orderId).put("noncestr", sid)
						.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("package", "Sign=WXPay");
				answer.put("params", params.put("sign", md5(params.toString() + queryKey)).toString());
			} else {
				answer.put("params", url() + PATH + "/pay-page.html?pay_type=" + payType);
			}
		} else if (path.equals(PATH + "/query-pay.html")) {
			String orderId = req.optString("orderid");
			String[] order = orders.get(orderId);
			if (order == null) {
				answer.put("errcode", 1);
			} else {
				answer.put("amount", order[0]).put("out_trade_no", orderId).put("status", order[1]);
				answer.put("sign", md5("amount=" + order[0] + "&out_trade_no=" + orderId + "&status=" + order[1]
						+ queryKey));
			}
		}
		if (path.startsWith(PATH + "/pay-page.html")) {
			type = "text/html; charset=utf-8";
			text = "<html><body><p>等待支付</p></body></html>";
		} else {
			text = answer.toString();
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		String response = "HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\n"
				+ (cookie == null ? "" : "Set-Cookie: " + cookie + "\r\n") + "Connection: close\r\n\r\n";
		out.write(response.getBytes(StandardCharsets.UTF_8));
		out.write(bytes);
		out.flush();
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			head.write(c);
			byte[] b = head.toByteArray();
			int n = b.length;
			if (n >= 4 && b[n - 4] == '\r' && b[n - 3] == '\n' && b[n - 2] == '\r' && b[n - 1] == '\n') {
				break;
			}
		}
		return head.toString(StandardCharsets.UTF_8.name()).trim();
	}

	private static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	private static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
