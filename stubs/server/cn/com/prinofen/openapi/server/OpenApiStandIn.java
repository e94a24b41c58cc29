package cn.com.prinofen.openapi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Prinofen open-API servers (oapi hosts): /oms-oauth2 (OAuth web page, token, verifytoken) and
 * /gms_interface (user info, portraits, friends, bills, moments, messages), over https on loopback.
 * State: apps and their keys, the codes and tokens it issues and checks, users and friends. Replies are JSON for the
 * token paths and XML for the rest, in the form the SDK's xml.Pull*Parser classes read. start() points the settings
 * prinofen.oapi.host and prinofen.wap.host at it. Its self-signed key, src/test/resources/prinofen/oapi-standin.p12,
 * is also the trust store that surefire's argLine names (javax.net.ssl.trustStore, password "standin").
 */
public class OpenApiStandIn {

	static final String KEYSTORE = "/prinofen/oapi-standin.p12";
	static final char[] PASSWORD = "standin".toCharArray();

	/** A user of the stand-in, with the fields PersonInfo and Friend read. */
	public static class User {
		public final int userid;
		public final String fetionid, nickname, mobileno;
		public final List<Integer> friends = new ArrayList<Integer>();
		public byte[] portrait = {1, 2, 3};

		User(int userid, String fetionid, String nickname, String mobileno) {
			this.userid = userid;
			this.fetionid = fetionid;
			this.nickname = nickname;
			this.mobileno = mobileno;
		}
	}

	static class Grant {
		final String appId;
		final int userid;

		Grant(String appId, int userid) {
			this.appId = appId;
			this.userid = userid;
		}
	}

	public final Map<String, String> apps = new HashMap<String, String>();
	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<String, Grant> codes = new HashMap<String, Grant>();
	final Map<String, Grant> tokens = new HashMap<String, Grant>();
	final Map<String, Grant> refreshTokens = new HashMap<String, Grant>();
	/** Bodies of the bills, moments and messages received, by path. */
	public final Map<String, List<String>> received = new HashMap<String, List<String>>();
	/** The user signed in on the OAuth web page. */
	public int wapUser;

	private HttpsServer server;

	public static OpenApiStandIn start() throws Exception {
		OpenApiStandIn s = new OpenApiStandIn();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = OpenApiStandIn.class.getResourceAsStream(KEYSTORE);
		ks.load(in, PASSWORD);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		s.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		s.server.setExecutor(Executors.newCachedThreadPool());
		s.server.createContext("/", s::handle);
		s.server.start();
		String host = "127.0.0.1:" + s.server.getAddress().getPort();
		System.setProperty("prinofen.oapi.host", host);
		System.setProperty("prinofen.wap.host", host);
		return s;
	}

	public void stop() {
		server.stop(0);
	}

	public User addUser(int userid, String fetionid, String nickname, String mobileno) {
		User u = new User(userid, fetionid, nickname, mobileno);
		users.put(userid, u);
		return u;
	}

	public void addFriends(int a, int b) {
		users.get(a).friends.add(b);
		users.get(b).friends.add(a);
	}

	/** What the Prinofen app gets for a signed-in user who grants appId access. */
	public synchronized String issueCode(String appId, int userid) {
		String code = UUID.randomUUID().toString().replace("-", "");
		codes.put(code, new Grant(appId, userid));
		return code;
	}

	/** Every access token it issued stops working (as when they expire); refresh tokens still do. */
	public synchronized void expireAccessTokens() {
		tokens.clear();
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = form(ex.getRequestURI().getRawQuery());
		String body = read(ex.getRequestBody());
		try {
			if (path.equals("/oms-oauth2/auth/oauth2/wap")) {
				String code = issueCode(query.get("client_id"), wapUser);
				ex.getResponseHeaders().add("Location",
						query.get("redirect_uri") + "/?state=" + query.get("state") + "&code=" + code);
				ex.sendResponseHeaders(302, -1);
			} else if (path.equals("/oms-oauth2/auth/oauth2/token")) {
				token(ex, form(body));
			} else if (path.equals("/oms-oauth2/auth/oauth2/verifytoken")) {
				reply(ex, tokens.containsKey(form(body).get("accesstoken")) ? 200 : 401, "{}");
			} else if (path.startsWith("/gms_interface/")) {
				String token = path.endsWith("getUserInfo.xml") ? query.get("access_token") : tag(body, "accessToken");
				Grant g = token == null ? null : tokens.get(token);
				if (g == null) {
					reply(ex, 401, "<results><error>invalid token</error></results>");
				} else {
					reply(ex, 200, gms(path.substring("/gms_interface".length()), users.get(g.userid), body));
				}
			} else {
				reply(ex, 404, "");
			}
		} catch (RuntimeException e) {
			reply(ex, 400, "<results><error>" + e + "</error></results>");
		}
	}

	private void token(HttpExchange ex, Map<String, String> p) throws IOException {
		String grantType = p.get("grant_type");
		if ("invalid_token".equals(grantType)) {
			reply(ex, tokens.remove(p.get("invalid_token")) != null ? 200 : 401, "{}");
			return;
		}
		String key = apps.get(p.get("client_id"));
		if (key == null || !md5(key + p.get("state")).toUpperCase().equals(p.get("client_secret"))) {
			reply(ex, 401, "{\"error\":\"invalid_client\"}");
			return;
		}
		Grant g = "authorization_code".equals(grantType) ? codes.remove(p.get("code"))
				: "refresh_token".equals(grantType) ? refreshTokens.remove(p.get("refresh_token")) : null;
		if (g == null || !g.appId.equals(p.get("client_id"))) {
			reply(ex, 401, "{\"error\":\"invalid_grant\"}");
			return;
		}
		String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
		tokens.values().remove(g);
		tokens.put(access, g);
		refreshTokens.put(refresh, g);
		reply(ex, 200, "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh
				+ "\",\"expires_in\":\"3600\"}");
	}

	private String gms(String path, User u, String body) {
		StringBuilder sb = new StringBuilder("<results>");
		if (path.equals("/v1/usermodule/getUserInfo.xml")) {
			sb.append("<user>").append(person(u)).append("<sex>1</sex></user>");
		} else if (path.equals("/v1/usermodule/getportrait.xml")) {
			sb.append("<portrait>").append(portrait(u)).append("</portrait>");
		} else if (path.matches("/v1/usermodule/get(Friends|GamesFriends|FriendsByGames)\\.xml")) {
			for (int id : u.friends) {
				sb.append("<friend>").append(person(users.get(id))).append("<playflag>")
						.append(path.contains("Games") ? 1 : 0).append("</playflag></friend>");
			}
		} else if (path.equals("/v1/usermodule/getfriendsportrait.xml")) {
			for (String id : tag(body, "friendsUid").split(",")) {
				User f = users.get(Integer.valueOf(id.trim()));
				if (f != null && u.friends.contains(f.userid)) {
					sb.append("<portrait><userid>").append(f.userid).append("</userid>").append(portrait(f))
							.append("</portrait>");
				}
			}
		} else {
			List<String> list = received.get(path);
			if (list == null) {
				received.put(path, list = new ArrayList<String>());
			}
			String sn = tag(body, "sn");
			boolean repeat = sn != null && String.join("", list).contains("<sn>" + sn + "</sn>");
			list.add(body);
			sb.append("<result>").append(repeat ? 3 : 0).append("</result>");
		}
		return sb.append("</results>").toString();
	}

	private static String person(User u) {
		return "<userid>" + u.userid + "</userid><fetionid>" + u.fetionid + "</fetionid><nickname>" + u.nickname
				+ "</nickname><localname></localname><mobileno>" + u.mobileno + "</mobileno>";
	}

	private static String portrait(User u) {
		return "<portraitType>image/png</portraitType><portraitStream>" + Base64.getEncoder().encodeToString(u.portrait)
				+ "</portraitStream>";
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}

	static Map<String, String> form(String s) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null && s.length() > 0) {
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				map.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return map;
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", body.startsWith("{") ? "application/json" : "application/xml; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
