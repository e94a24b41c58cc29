// Stand-in for the app's backend on loopback, for tests and the start: service.example (http and https,
// /app/<tag>/dispatcherServlet.action, dispatched on the Action header), the version check (203.0.113.10:8080/cm/service)
// and the avatar upload (data.carrier.example). Every interface the app calls answers the keys the app reads, from state
// kept while it runs: accounts with login and pay passwords (AES fields, the app's AesCrypto), sessions by cookie, SMS
// codes it issues, prints (as the SMS gateway would) and checks once, flow balances that gifts, red packets and recharges
// move, friends, contacts, bills and records that follow from them, profiles. What a server holds (accounts, regions, home
// config, ads, templates, advice, share texts) is in data/ beside this file. Orders stay unpaid until a test calls
// markPaid. Errors answer {"result": code, "errormsg": text}: 201 unknown number, 203 wrong password, 205 wrong SMS code,
// 208 no code issued, 209 too little flow, 212 friend already added, 213 new password equals the old, 255 adding oneself,
// 206 no session. use() starts one server and points the app's address settings (dcop.service.http, dcop.service.https,
// dcop.version.url, dcop.upload.url) at it; https trusts data/backend.p12 through javax.net.ssl.trustStore (pom argLine).
package com.obnolio.dcop.server;

import com.obnolio.framework.utils.AesCrypto;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
	public static final File DATA = new File(System.getProperty("backend.data", "stubs/server/com/obnolio/dcop/server/data"));
	/** the release the version check offers: the package aapt builds from the app's manifest and resources */
	public static final File APK = new File(System.getProperty("backend.apk", "target/resources.ap_"));
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
	private static BackendServer instance;

	private final ServerSocket http;
	private final ServerSocket https;
	private final String base;
	private final JSONObject data;
	/** phone -> account (the fields of data/accounts.json plus the records that follow from use) */
	private final JSONObject accounts;
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	/** phone -> {code, type} of the last SMS code sent and not yet used */
	private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
	private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
	private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
	private final JSONArray redPackets = new JSONArray();
	private final Random random = new Random();
	private int nextId = 100;

	public BackendServer() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		http = new ServerSocket(Integer.getInteger("backend.port", 0), 50, loopback);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(DATA, "backend.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https = ssl.getServerSocketFactory().createServerSocket(0, 50, loopback);
		base = "http://127.0.0.1:" + http.getLocalPort();
		data = load("server.json");
		accounts = load("accounts.json");
		for (ServerSocket server : new ServerSocket[] {http, https}) {
			Thread thread = new Thread(() -> accept(server), "backend-server");
			thread.setDaemon(true);
			thread.start();
		}
	}

	/**
	 * The one server of this class loader, with the app's address settings pointed at it: on each call, since a test
	 * in another Robolectric sandbox (NATIVE graphics) has a server of its own and points the settings at that.
	 */
	public static synchronized BackendServer use() throws Exception {
		if (instance == null)
			instance = new BackendServer();
		System.setProperty("dcop.service.http", instance.base);
		System.setProperty("dcop.service.https", "https://127.0.0.1:" + instance.https.getLocalPort());
		System.setProperty("dcop.version.url", instance.base + "/cm/service");
		System.setProperty("dcop.upload.url", instance.base + "/upload");
		return instance;
	}

	public String url() {
		return base;
	}

	/** The SMS code last sent to the number and not yet used, or null. */
	public String smsCode(String phone) {
		String[] sms = smsCodes.get(phone);
		return sms == null ? null : sms[0];
	}

	/** The push token the account's app sent (dev_token), or null. */
	public String devToken(String phone) throws JSONException {
		return accounts.getJSONObject(phone).optString("devtoken", null);
	}

	/** National + local flow of the account, in MB. */
	public long flow(String phone) throws JSONException {
		JSONObject account = accounts.getJSONObject(phone);
		return account.getLong("national") + account.getLong("local");
	}

	/** The contacts the number uploaded last ({name, phone}), or null. */
	public synchronized JSONArray contacts(String phone) throws JSONException {
		return accounts.getJSONObject(phone).optJSONArray("contacts");
	}

	/** A test's own call: the order is paid and its flow reaches the buyer. */
	public synchronized void markPaid(String orderId) throws JSONException {
		JSONObject order = orders.get(orderId);
		if (!order.optBoolean("paid")) {
			order.put("paid", true);
			JSONObject account = accounts.getJSONObject(order.getString("phone"));
			account.put("national", account.getLong("national") + order.getLong("flow"));
			bill(account, order.getLong("flow"), "1", "购买流量");
		}
	}

	/** A test's own call: a new version is released (updateType "1": mandatory). */
	public synchronized void release(String verName, String updateType) throws JSONException {
		JSONObject version = data.getJSONObject("versionCheck");
		version.put("verName", verName);
		version.getJSONObject("verInfo").put("updateType", updateType);
	}

	/**
	 * A test's own call, as the shared web page of a packet would make it: the number grabs one share of the packet
	 * (an even share, or a random one of a type 2 packet; the last share takes the rest), which then shows in the
	 * packet's owner list and the number's received packets. Returns the MB grabbed, 0 when none is left or the
	 * number grabbed this packet before.
	 */
	public synchronized long grab(String pid, String phone) throws Exception {
		JSONObject packet = packet(pid);
		JSONObject account = accounts.getJSONObject(phone);
		if (!packet.has("owners"))
			packet.put("owners", new JSONArray());
		JSONArray owners = packet.getJSONArray("owners");
		long surplus = packet.getLong("surplusflow");
		int left = packet.getInt("redcount") - owners.length();
		for (int i = 0; i < owners.length(); i++)
			if (phone.equals(AesCrypto.decrypt(owners.getJSONObject(i).getString("mobile"))))
				left = 0;
		if (left <= 0)
			return 0;
		long share = left == 1 ? surplus : packet.getInt("type") == 1 ? packet.getLong("flow") / packet.getInt("redcount")
				: 1 + (long) random.nextInt((int) (surplus - left + 1));
		owners.put(new JSONObject().put("avatar", account.optString("avatarurl", base + "/img/avatar.png"))
				.put("nickname", account.optString("nickname")).put("realname", account.optString("name"))
				.put("mobile", AesCrypto.encrypt(phone)).put("time", now()).put("amount", share));
		packet.put("surplusflow", String.valueOf(surplus - share)).put("status", left == 1 ? "2" : "1");
		if (!account.has("redpackets"))
			account.put("redpackets", new JSONArray());
		account.getJSONArray("redpackets").put(new JSONObject().put("pid", pid).put("amount", String.valueOf(share)));
		account.put("national", account.getLong("national") + share);
		bill(account, share, "5", "抢红包");
		return share;
	}

	public void stop() throws IOException {
		http.close();
		https.close();
	}

	private JSONObject load(String name) throws IOException, JSONException {
		String text = new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
		return new JSONObject(text.replace("{base}", base));
	}

	private void accept(ServerSocket server) {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				Thread thread = new Thread(() -> serve(socket), "backend-request");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** Reads one request (request line, headers, a Content-Length body), answers it and closes the connection. */
	private void serve(Socket socket) {
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			Exchange exchange = new Exchange();
			exchange.path = line(in).split(" ")[1].split("\\?")[0];
			for (String line = line(in); !line.isEmpty(); line = line(in))
				exchange.headers.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
			// Only a body with Content-Length is read, and the request is answered as though that
			// body were empty. A chunked body, which an HTTP/1.1 server has to accept, is never
			// read, so the handler gets empty JSON or no upload.
			exchange.body = new byte[Integer.parseInt(exchange.headers.getOrDefault("Content-Length", "0"))];
			for (int read = 0, n; read < exchange.body.length; read += n)
				if ((n = in.read(exchange.body, read, exchange.body.length - read)) < 0)
					break;
			exchange.out = s.getOutputStream();
			handle(exchange);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handle(Exchange exchange) throws IOException {
		try {
			String path = exchange.path;
			byte[] body = exchange.body;
			if (path.startsWith("/img/") || path.startsWith("/avatar/")) {
				byte[] image = path.startsWith("/avatar/") ? avatars.get(path.substring(8)) : PNG;
				send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
			} else if (path.equals("/apk/dcop.apk")) {
				send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(APK.toPath()));
			} else if (path.startsWith("/web/")) {
				send(exchange, 200, "text/html;charset=UTF-8", ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (!path.startsWith("/app/") && !path.equals("/cm/service") && !path.equals("/upload") && !path.equals("/")) {
				send(exchange, 404, "text/plain", new byte[0]);
			} else {
				String tag = exchange.header("Action");
				String mobile = AesCrypto.decrypt(exchange.header("mobile"));
				JSONObject reply;
				synchronized (this) {
					if ("upload_avatar".equals(tag)) {
						reply = upload(exchange, mobile, body);
					} else {
						String text = new String(body, StandardCharsets.UTF_8).trim();
						reply = answer(exchange, tag, mobile, text.isEmpty() ? new JSONObject() : new JSONObject(text));
					}
				}
				send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject answer(Exchange exchange, String tag, String mobile, JSONObject req) throws Exception {
		JSONObject account = mobile == null ? null : accounts.optJSONObject(mobile);
		switch (tag) {
		// what anyone may ask
		case "get_charge_type": case "get_templates": case "get_advice": case "query_type": case "mobile_judge_rule":
		case "bootpage_ads": case "get_home_config": case "activity_info": case "recommend_info": case "query_flow_price": {
			JSONObject reply = ok(data.getJSONObject(tag));
			// the activity to whoever has not taken part in it, else the bulletin (999)
			if ("activity_info".equals(tag) && account != null && account.optJSONObject("draws") != null
					&& account.getJSONObject("draws").has(reply.getJSONObject("activity").getString("id")))
				reply.put("result", "999").remove("activity");
			return "get_templates".equals(tag) ? share(reply) : reply;
		}
		case "province_city_district": {
			JSONArray regions = load("regions.json").optJSONArray(req.optString("code", "0"));
			return ok().put("districtInfos", regions == null ? new JSONArray() : regions);
		}
		case "versionCheck": {
			JSONObject version = data.getJSONObject("versionCheck");
			JSONObject reply = ok();
			if (!version.getString("verName").equals(exchange.header("ClientVer")))
				reply.put("verInfo", version.getJSONObject("verInfo"));
			if (!version.getJSONObject("imgInfo").getString("imgCode").equals(req.optString("imgCode")))
				reply.put("imgInfo", version.getJSONObject("imgInfo"));
			return reply;
		}
		case "login": {
			if (account == null)
				return error("201", "此号码未注册");
			if (!account.getString("password").equals(AesCrypto.decrypt(req.optString("password"))))
				return error("203", "密码不正确");
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.put(session, mobile);
			exchange.setCookie = "JSESSIONID=" + session;
			return ok().put("sessionid", session).put("key", Integer.toHexString(session.hashCode()));
		}
		case "send_smscode": {
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(mobile, new String[] {code, req.optString("type")});
			System.out.println("[sms] to " + mobile + ": your code is " + code + " (type " + req.optString("type") + ")");
			return ok();
		}
		case "register": {
			if (account != null)
				return error("204", "该号码已注册");
			JSONObject refused = checkSms(mobile, req.optString("verifycode"));
			if (refused != null)
				return refused;
			accounts.put(mobile, new JSONObject().put("password", AesCrypto.decrypt(req.optString("password")))
					.put("nickname", "").put("national", 0).put("local", 0).put("friends", new JSONArray()));
			return ok();
		}
		case "reset_password": {
			if (account == null)
				return error("201", "此号码未注册");
			JSONObject refused = checkSms(mobile, req.optString("varifycode"));
			if (refused != null)
				return refused;
			account.put("password", AesCrypto.decrypt(req.optString("password")));
			return ok();
		}
		default:
		}
		// what needs the session the login opened for this number (dev_token, sent when push registers before any
		// login, is taken for the number in the header)
		if (account == null || !tag.equals("dev_token") && !mobile.equals(sessions.get(cookie(exchange, "JSESSIONID"))))
			return error("206", "登录已失效，请重新登录");
		switch (tag) {
		case "modify_password": case "modify_pay_password": {
			String key = tag.equals("modify_password") ? "password" : "paypassword";
			String old = AesCrypto.decrypt(req.optString(tag.equals("modify_password") ? "oldpwd" : "oldpaypwd"));
			String now = AesCrypto.decrypt(req.optString(tag.equals("modify_password") ? "newpwd" : "newpaypwd"));
			if (!old.equals(account.optString(key)))
				return error("203", "原密码不正确");
			if (old.equals(now))
				return error("213", "新旧密码不能相同");
			account.put(key, now);
			return ok();
		}
		case "has_pay_password":
			return ok().put("flag", account.has("paypassword") ? 1 : 0);
		case "set_pay_password": {
			JSONObject refused = checkSms(mobile, req.optString("verifycode"));
			if (refused != null)
				return refused;
			account.put("paypassword", AesCrypto.decrypt(req.optString("password")));
			return ok();
		}
		case "flow_and_redpackets":
			return balance(account).put("amount", String.valueOf(packetsOf(mobile).length()))
					.put("haslocalaccount", account.getLong("local") > 0 ? "1" : "0")
					.put("redpacketwarning", "红包单个不少于1M").put("redpacketvalidtips", "红包有效期7天")
					.put("donateflowwarning", "每月最多转赠5人").put("donateflowvalidtips", "转赠流量当月有效");
		case "available_flow_info": {
			// the account's packets (data file) or else one entry per balance, all valid to the month end (type 1);
			// filtered by invalidtype (0 all), paged from the index-th entry (1-based), count entries
			JSONArray details = new JSONArray(), packets = account.optJSONArray("packets");
			if (packets == null) {
				packets = new JSONArray();
				for (String kind : new String[] {"national", "local"})
					if (account.getLong(kind) > 0)
						packets.put(new JSONObject().put("flow", String.valueOf(account.getLong(kind)))
								.put("validdays", String.valueOf(daysLeft())).put("validdate", monthEnd()).put("invalidtype", "1"));
			}
			for (int i = 0; i < packets.length(); i++)
				if (req.optInt("invalidtype") == 0 || packets.getJSONObject(i).optInt("invalidtype") == req.optInt("invalidtype"))
					details.put(packets.getJSONObject(i));
			JSONArray page = new JSONArray();
			for (int i = Math.max(1, req.optInt("index", 1)) - 1; i < details.length() && page.length() < req.optInt("count", Integer.MAX_VALUE); i++)
				page.put(details.get(i));
			return ok().put("count", String.valueOf(page.length())).put("detaillist", page);
		}
		case "recharge_tophone": {
			JSONObject refused = pay(account, mobile, req.optString("paypwd"), req.optString("smscode"), req.optLong("amount"));
			if (refused != null)
				return refused;
			bill(account, -req.optLong("amount"), "3", "充入手机");
			return balance(account).put("amount", String.valueOf(req.optLong("amount")));
		}
		case "donate_flow": {
			JSONArray candidates = req.optJSONArray("candicates");
			int count = candidates == null ? 0 : candidates.length();
			// the app sends the total; each recipient gets an equal share
			long total = req.optLong("amount"), amount = count == 0 ? 0 : total / count;
			Set<String> month = new HashSet<>();
			JSONArray own = records(account);
			for (int i = 0; i < own.length(); i++)
				if (own.getJSONObject(i).optString("type").equals("1") && own.getJSONObject(i).optString("time").startsWith(now().substring(0, 7)))
					month.add(own.getJSONObject(i).optString("phone"));
			for (int i = 0; i < count; i++)
				month.add(AesCrypto.decrypt(candidates.getJSONObject(i).optString("mobile")));
			if (month.size() > 5)
				return error("207", "本月赠送已超过五人");
			JSONObject refused = pay(account, mobile, req.optString("paypwd"), req.optString("verify"), amount * count);
			if (refused != null)
				return refused;
			for (int i = 0; i < count; i++) {
				JSONObject to = candidates.getJSONObject(i);
				String phone = AesCrypto.decrypt(to.optString("mobile"));
				record(account, "1", amount, phone, to.optString("name"), req.optString("message"));
				bill(account, -amount, "2", "转赠给" + phone).put("party", to.optString("name") + " " + phone);
				JSONObject receiver = accounts.optJSONObject(phone);
				if (receiver != null) {
					receiver.put("national", receiver.getLong("national") + amount);
					record(receiver, "2", amount, mobile, account.optString("nickname"), req.optString("message"));
					bill(receiver, amount, "2", "收到" + mobile + "的转赠").put("party", account.optString("nickname") + " " + mobile);
				}
			}
			return balance(account).put("amount", String.valueOf(amount * count));
		}
		case "grant_red_packet": {
			long flow = req.optLong("flowcount");
			JSONObject refused = pay(account, mobile, req.optString("paypwd"), req.optString("redbagverify"), flow);
			if (refused != null)
				return refused;
			JSONObject packet = share(new JSONObject()).put("pid", String.valueOf(nextId++)).put("owner", mobile)
					.put("flow", String.valueOf(flow)).put("surplusflow", String.valueOf(flow))
					.put("redcount", req.optString("redcount")).put("type", req.optString("type", "1")).put("status", "1")
					.put("message", req.optString("message")).put("time", now()).put("validdate", monthEnd())
					.put("remarks", "").put("name", account.optString("nickname")).put("amount", String.valueOf(flow));
			// the links name the packet, for the friends who grab it
			naming(packet, "pid=" + packet.getString("pid"));
			redPackets.put(packet);
			bill(account, -flow, "4", "发红包");
			JSONObject reply = balance(account);
			for (String key : new String[] {"wechattofriendurl", "wechattomomentsurl", "fetiontofriendurl", "fetiontomomentsurl", "sharetitle", "sharemessage", "shareimageurl", "smscontent"})
				reply.put(key, packet.getString(key));
			return reply;
		}
		case "donated_red_packets":
			return ok().put("redpackets", page(packetsOf(mobile), req));
		case "activity_red_packet": {
			// each packet this number grabbed as it is now, with the share it got
			JSONArray got = new JSONArray(), grabs = account.optJSONArray("redpackets");
			for (int i = 0; grabs != null && i < grabs.length(); i++) {
				JSONObject packet = new JSONObject(packet(grabs.getJSONObject(i).getString("pid")).toString());
				packet.remove("owners");
				got.put(packet.put("amount", grabs.getJSONObject(i).getString("amount")));
			}
			return ok().put("redpackets", page(got, req));
		}
		case "activity_redpacket_detail": case "donated_redpacket_detail": {
			JSONObject packet = packet(req.optString("pid"));
			if (packet == null)
				return error("999", "红包不存在");
			JSONObject reply = ok();
			for (String key : new String[] {"time", "type", "amount", "status", "validdate", "message", "remarks", "name"})
				reply.put(key, packet.optString(key));
			// the sender's detail counts the packets; the receiver's shows what this number got
			if (tag.equals("donated_redpacket_detail"))
				reply.put("amount", packet.optString("redcount"));
			JSONArray got = account.optJSONArray("redpackets");
			for (int i = 0; got != null && i < got.length(); i++)
				if (tag.equals("activity_redpacket_detail") && got.getJSONObject(i).optString("pid").equals(req.optString("pid")))
					reply.put("amount", got.getJSONObject(i).optString("amount"));
			JSONObject owner = accounts.optJSONObject(packet.optString("owner"));
			return reply.put("mobile", AesCrypto.encrypt(packet.optString("owner")))
					.put("nickname", owner == null ? "" : owner.optString("nickname"))
					.put("realname", owner == null ? "" : owner.optString("name"));
		}
		case "get_redpacket_owner": {
			JSONObject packet = packet(req.optString("pid"));
			if (packet == null)
				return error("999", "红包不存在");
			return ok().put("ownerlist", page(packet.optJSONArray("owners"), req));
		}
		case "get_friend_list": {
			JSONArray friends = new JSONArray();
			JSONArray own = account.getJSONArray("friends");
			for (int i = 0; i < own.length(); i++) {
				JSONObject f = own.getJSONObject(i);
				friends.put(new JSONObject().put("fid", f.getInt("fid")).put("name", f.optString("name"))
						.put("mobile", AesCrypto.encrypt(f.optString("mobile"))));
			}
			return ok().put("friendlist", friends);
		}
		case "manage_friends": {
			String phone = AesCrypto.decrypt(req.optString("phone"));
			JSONArray own = account.getJSONArray("friends");
			if (mobile.equals(phone))
				return error("255", "不能添加自己为好友");
			for (int i = 0; i < own.length(); i++) {
				JSONObject f = own.getJSONObject(i);
				if (req.optInt("type") == 2 && f.getInt("fid") == req.optInt("fid")) {
					f.put("name", req.optString("name")).put("mobile", phone);
					return ok().put("fid", f.getInt("fid"));
				}
				if (req.optInt("type") == 3 && f.getInt("fid") == req.optInt("fid")) {
					own.remove(i);
					return ok().put("fid", f.getInt("fid"));
				}
				if (req.optInt("type") == 1 && phone.equals(f.optString("mobile")))
					return error("212", "该好友已添加");
			}
			if (req.optInt("type") != 1)
				return error("999", "好友不存在");
			int fid = nextId++;
			own.put(new JSONObject().put("fid", fid).put("name", req.optString("name")).put("mobile", phone));
			return ok().put("fid", fid);
		}
		case "upload_contacts": {
			JSONArray contacts = new JSONArray();
			JSONArray list = req.optJSONArray("contactlist");
			for (int i = 0; list != null && i < list.length(); i++)
				contacts.put(new JSONObject().put("name", list.getJSONObject(i).optString("name"))
						.put("phone", AesCrypto.decrypt(list.getJSONObject(i).optString("phone"))));
			account.put("contacts", contacts);
			return ok();
		}
		case "get_donated_info": case "donated_members": {
			JSONArray picked = new JSONArray();
			JSONArray records = records(account);
			String month = tag.equals("donated_members")
					? String.format("%s-%02d", req.optString("year"), req.optInt("month")) : null;
			if ("-00".equals(month))	// the app asks with an empty year and month: this month
				month = now().substring(0, 7);
			Set<String> members = new HashSet<>();	// this month's members: each once, at the latest gift
			for (int i = records.length() - 1; i >= 0; i--) {
				JSONObject r = records.getJSONObject(i);
				if (month == null ? r.optString("type").equals(req.optString("type")) : r.optString("type").equals("1") && r.optString("time").startsWith(month) && members.add(r.optString("phone")))
					picked.put(new JSONObject().put("time", r.optString("time")).put("amount", r.optString("amount"))
							.put("phone", AesCrypto.encrypt(r.optString("phone"))).put("name", r.optString("name"))
							.put("infoid", r.optInt("infoid")));
			}
			return month == null ? ok().put("donatedinfo", page(picked, req)) : ok().put("members", picked);
		}
		case "get_my_bill": {
			JSONArray list = new JSONArray();
			JSONArray bills = bills(account);
			for (int i = bills.length() - 1; i >= 0; i--)
				if (bills.getJSONObject(i).optInt("local") == req.optInt("isnational")) // 1: the local tab (no bill here is local yet)
					list.put(bills.getJSONObject(i));
			return ok().put("billlist", page(list, req));
		}
		case "bill_detail": {
			JSONObject bill = null;
			JSONArray bills = bills(account);
			for (int i = 0; i < bills.length(); i++)
				if (bills.getJSONObject(i).optString("billid").equals(req.optString("billid")))
					bill = bills.getJSONObject(i);
			if (bill == null)
				return error("999", "账单不存在");
			return ok().put("surplusflow", String.valueOf(flow(mobile))).put("mobile", AesCrypto.encrypt(mobile))
					.put("paytype", bill.optString("billtitle")).put("nickname", account.optString("nickname"))
					.put("realname", account.optString("name")).put("validdate", monthEnd())
					.put("message", bill.optString("billtitle")).put("remarks", "").put("donatedlist", AesCrypto.encrypt(bill.optString("party", account.optString("nickname") + " " + mobile))); // "name number": the gift's other side, else the holder
		}
		case "my_profile":
			return profile(mobile, account);
		case "update_profile": {
			for (String key : new String[] {"nickname", "name", "gender", "constellaction", "province", "city", "district", "maritalstatus", "career"})
				if (req.has(key))
					account.put(key, req.optString(key));
			if (req.has("birth"))
				account.put("birthday", req.optString("birth"));
			JSONArray hobby = req.optJSONArray("hobby");
			if (hobby != null) {
				JSONArray names = new JSONArray();
				for (int i = 0; i < hobby.length(); i++)
					names.put(hobby.getJSONObject(i).optString("name"));
				account.put("hobby", names);
			}
			return ok();
		}
		case "dev_token":
			account.put("devtoken", req.optString("token"));
			return ok();
		case "get_order_info": case "seek_payment": {
			JSONObject goods = data.getJSONObject("goods").optJSONObject(req.optString("goodsid"));
			if (goods == null)
				return error("999", "商品不存在");
			String orderId = String.valueOf(nextId++);
			int count = Math.max(1, req.optInt("count", 1));
			orders.put(orderId, new JSONObject().put("phone", mobile).put("flow", goods.getLong("flow") * count).put("paid", false));
			if (tag.equals("seek_payment")) {
				// the links name the order, for the friend who pays it
				return naming(share(ok()), "orderid=" + orderId);
			}
			// goods without a money of their own (1M each) are sold at the unit price sent
			return ok().put("orderid", orderId).put("totalflow", String.valueOf(goods.getLong("flow") * count))
					.put("totalmoney", String.format("%.2f", goods.optDouble("money", req.optDouble("price")) * count)).put("transactionid", "T" + orderId).put("originid", "dcop")
					.put("paynotifypageurl", base + "/web/paid.html").put("paynotifyinturl", base + "/web/notify.html")
					.put("verifycode", String.format("%06d", random.nextInt(1000000)));
		}
		case "query_order_state": {
			JSONObject order = orders.get(req.optString("orderid"));
			if (order == null || !mobile.equals(order.getString("phone")))
				return error("999", "订单不存在");
			return ok().put("orderid", req.optString("orderid")).put("desc", order.getBoolean("paid") ? "200" : "1000");
		}
		case "takepartin_activity": {
			// one draw per number and activity: a lot taken at random from the activity's (a win's flow reaches
			// the drawer; a lot of count 0 is a blank), or no win once none is left
			JSONObject activity = data.getJSONObject("activities").optJSONObject(req.optString("id"));
			if (activity == null)
				return error("999", "活动不存在");
			if (!account.has("draws"))
				account.put("draws", new JSONObject());
			if (account.getJSONObject("draws").has(req.optString("id")))
				return error("214", "您已参与过本活动");
			JSONArray lots = activity.getJSONArray("lots");
			JSONObject win = lots.length() == 0 ? new JSONObject().put("count", "0").put("unit", "M")
					: (JSONObject) lots.remove(random.nextInt(lots.length()));
			account.getJSONObject("draws").put(req.optString("id"), win);
			if (win.getLong("count") == 0)	// a blank
				return ok().put("type", "0").put("win", win).put("greeting", "谢谢参与").put("comments", "本次未中奖");
			account.put("national", account.getLong("national") + win.getLong("count"));
			bill(account, win.getLong("count"), "6", "活动中奖");
			return ok().put("type", "1").put("win", win).put("greeting", "恭喜中奖")
					.put("comments", "获得" + win.getString("count") + win.getString("unit") + "流量");
		}
		default:
			return error("999", "unknown interface " + tag);
		}
	}

	private JSONObject upload(Exchange exchange, String mobile, byte[] body) throws JSONException {
		if (mobile == null || !mobile.equals(sessions.get(cookie(exchange, "JSESSIONID"))))
			return error("206", "登录已失效，请重新登录");
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n") + 4;
		int end = text.lastIndexOf("\r\n--");
		if (start < 4 || end < start)
			return error("999", "没有文件");
		byte[] image = new byte[end - start];
		System.arraycopy(body, start, image, 0, image.length);
		avatars.put(mobile + ".png", image);
		accounts.getJSONObject(mobile).put("avatarurl", base + "/avatar/" + mobile + ".png");
		return ok();
	}

	/** Checks the pay password, the SMS code and the balance, then takes the flow (national first). */
	private JSONObject pay(JSONObject account, String mobile, String payPassword, String code, long flow) throws JSONException {
		// a pay password, an SMS code or both (a screen sends "" for the one it does not ask)
		String password = AesCrypto.decrypt(payPassword);
		boolean byCode = password == null || password.isEmpty();
		if (!byCode && !account.has("paypassword"))
			return error("210", "请先设置支付密码");
		if (!byCode && !account.getString("paypassword").equals(password))
			return error("203", "支付密码不正确");
		JSONObject refused = byCode || code != null && !code.isEmpty() ? checkSms(mobile, code) : null;
		if (refused != null)
			return refused;
		if (flow <= 0 || flow > flow(mobile))
			return error("209", "可用流量余额不足");
		long national = Math.min(flow, account.getLong("national"));
		account.put("national", account.getLong("national") - national);
		account.put("local", account.getLong("local") - (flow - national));
		return null;
	}

	private JSONObject checkSms(String mobile, String code) {
		String[] sms = smsCodes.get(mobile);
		if (sms == null)
			return error("208", "验证码已失效，请重新获取");
		if (!sms[0].equals(code))
			return error("205", "验证码不正确");
		smsCodes.remove(mobile);
		return null;
	}

	private JSONObject profile(String mobile, JSONObject account) throws Exception {
		JSONObject reply = ok().put("avatarurl", account.optString("avatarurl", base + "/img/avatar.png"))
				.put("nickname", account.optString("nickname")).put("name", account.optString("name"))
				.put("gender", account.optString("gender")).put("birthday", account.optString("birthday"))
				.put("constellaction", account.optInt("constellaction")).put("maritalstatus", account.optInt("maritalstatus"));
		JSONObject regions = load("regions.json");
		String[][] levels = {{"province", "0"}, {"city", account.optString("province")}, {"district", account.optString("city")}};
		for (String[] level : levels) {
			JSONArray list = regions.optJSONArray(level[1]);
			for (int i = 0; list != null && i < list.length(); i++)
				if (list.getJSONObject(i).getString("code").equals(account.optString(level[0])))
					reply.put(level[0], new JSONObject().put("name", list.getJSONObject(i).getString("name"))
							.put("id", Integer.parseInt(account.optString(level[0]))));
		}
		// every choice the profile screen offers, value 1 for the account's own
		JSONArray hobby = new JSONArray(), career = new JSONArray();
		String own = String.valueOf(account.optJSONArray("hobby"));
		JSONArray names = data.getJSONArray("hobbies");
		for (int i = 0; i < names.length(); i++)
			hobby.put(new JSONObject().put("name", names.getString(i)).put("value", own.contains("\"" + names.getString(i) + "\"") ? 1 : 0));
		names = data.getJSONArray("careers");
		for (int i = 0; i < names.length(); i++)
			career.put(new JSONObject().put("name", names.getString(i)).put("value", names.getString(i).equals(account.optString("career")) ? 1 : 0));
		return reply.put("hobby", hobby).put("career", career);
	}

	private JSONObject balance(JSONObject account) throws JSONException {
		return ok().put("surplusflow", String.valueOf(account.getLong("national") + account.getLong("local")))
				.put("nationalflow", String.valueOf(account.getLong("national")))
				.put("localflow", String.valueOf(account.getLong("local")));
	}

	private JSONObject share(JSONObject reply) throws Exception {
		JSONObject share = load("share.json");
		for (Iterator<String> keys = share.keys(); keys.hasNext();) {
			String key = keys.next();
			reply.put(key, share.getString(key));
		}
		return reply;
	}

	/** the share links and the SMS text of a share reply, each with the parameter that names what is shared */
	private static JSONObject naming(JSONObject share, String param) throws JSONException {
		for (String key : new String[] {"wechattofriendurl", "wechattomomentsurl", "fetiontofriendurl", "fetiontomomentsurl"})
			share.put(key, share.getString(key) + "&" + param);
		return share.put("smscontent", share.getString("smscontent") + "?" + param);
	}

	private JSONArray packetsOf(String mobile) throws JSONException {
		JSONArray own = new JSONArray();
		for (int i = redPackets.length() - 1; i >= 0; i--)
			if (redPackets.getJSONObject(i).getString("owner").equals(mobile))
				own.put(redPackets.getJSONObject(i));
		return own;
	}

	private JSONObject packet(String pid) throws JSONException {
		for (int i = 0; i < redPackets.length(); i++)
			if (redPackets.getJSONObject(i).getString("pid").equals(pid))
				return redPackets.getJSONObject(i);
		return null;
	}

	/** a bill in the app's terms: the amount unsigned, type 1 an income (the app writes the sign) */
	private JSONObject bill(JSONObject account, long amount, String type, String title) throws JSONException {
		JSONObject bill;
		bills(account).put(bill = new JSONObject().put("billid", String.valueOf(nextId++)).put("time", now())
				.put("amount", String.valueOf(Math.abs(amount))).put("type", amount > 0 ? "1" : type).put("billtitle", title));
		return bill;
	}

	private void record(JSONObject account, String type, long amount, String phone, String name, String message) throws JSONException {
		records(account).put(new JSONObject().put("infoid", nextId++).put("type", type).put("time", now())
				.put("amount", String.valueOf(amount)).put("phone", phone).put("name", name).put("message", message));
	}

	private static JSONArray bills(JSONObject account) throws JSONException {
		if (!account.has("bills"))
			account.put("bills", new JSONArray());
		return account.getJSONArray("bills");
	}

	private static JSONArray records(JSONObject account) throws JSONException {
		if (!account.has("records"))
			account.put("records", new JSONArray());
		return account.getJSONArray("records");
	}

	/** page (from 1) of size items; a request without them gets all */
	private static JSONArray page(JSONArray list, JSONObject req) throws JSONException {
		JSONArray page = new JSONArray();
		int size = req.optInt("size", Integer.MAX_VALUE);
		int from = Math.max(0, req.optInt("page", 1) - 1) * size;
		for (int i = from; list != null && i < list.length() && i - from < size; i++)
			page.put(list.get(i));
		return page;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", "200");
	}

	private static JSONObject ok(JSONObject fields) throws JSONException {
		return new JSONObject(fields.toString()).put("result", "200");
	}

	private static JSONObject error(String code, String message) {
		try {
			return new JSONObject().put("result", code).put("errormsg", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String cookie(Exchange exchange, String name) {
		String header = exchange.header("Cookie");
		for (String pair : header == null ? new String[0] : header.split(";")) {
			String[] kv = pair.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals(name))
				return kv[1].trim();
		}
		return "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String monthEnd() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static int daysLeft() {
		Calendar c = Calendar.getInstance();
		return c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH) + 1;
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1 && c != '\n';)
			if (c != '\r')
				line.write(c);
		return line.toString("UTF-8");
	}

	private static void send(Exchange exchange, int status, String type, byte[] body) throws IOException {
		// written by hand: the app looks the cookie up under "Set-Cookie" exactly
		StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error"));
		head.append("\r\nContent-Type: ").append(type).append("\r\nContent-Length: ").append(body.length);
		if (exchange.setCookie != null)
			head.append("\r\nSet-Cookie: ").append(exchange.setCookie);
		exchange.out.write(head.append("\r\nConnection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
		exchange.out.write(body);
		exchange.out.flush();
	}

	/** One request: path, headers (any case), body; and the cookie its answer sets. */
	private static final class Exchange {
		String path;
		final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		byte[] body;
		String setCookie;
		OutputStream out;

		String header(String name) {
			return headers.get(name);
		}
	}
}
