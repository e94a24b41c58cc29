package com.example.flowsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the flow SDK's server (AppConfig.baseUrl, system property flowsdk.baseUrl) on
 * loopback: login, tasks, ads, user/info, pay, user/paylist. Each takes ?v=1&ev=2&data=<JSON> and
 * answers {"code","msg","data"}. State: users and their balances (only the test adds users and
 * gives them a balance), two products, one pay record per exchange. A pay spends the balance.
 */
public final class FlowServer implements HttpHandler {
	private static FlowServer instance;

	private final HttpServer server;
	private final Map<String, Integer> balances = new HashMap<String, Integer>();
	private final Map<String, JSONArray> payLists = new HashMap<String, JSONArray>();
	/** The paths asked, in order. */
	public final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

	/** One server per JVM, so the property and AppConfig.baseUrl stay one address. */
	public static synchronized FlowServer start() throws IOException {
		if (instance == null) {
			instance = new FlowServer();
			System.setProperty("flowsdk.baseUrl", instance.url());
		}
		return instance;
	}

	private FlowServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public synchronized void addUser(String phone, int balance) {
		balances.put(phone, balance);
		payLists.put(phone, new JSONArray());
	}

	public synchronized Integer balance(String phone) {
		return balances.get(phone);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		paths.add(path);
		JSONObject reply;
		try {
			String query = exchange.getRequestURI().getRawQuery();
			String data = query.substring(query.indexOf("data=") + 5);
			reply = answer(path, new JSONObject(URLDecoder.decode(data, "UTF-8")));
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(String path, JSONObject req) throws JSONException {
		String phone = req.optString("phone");
		if (path.equals("tasks")) {
			return ok(new JSONObject().put("tasks", new JSONArray()
					.put(item("t1", "下载应用", "装好即得 10 积分"))
					.put(item("t2", "看视频", "看完即得 5 积分"))));
		}
		if (path.equals("ads")) {
			return ok(new JSONObject().put("ads", new JSONArray().put(item("a1", "推荐", "试玩得积分"))));
		}
		Integer balance = balances.get(phone);
		if (balance == null) {
			return new JSONObject().put("code", 1).put("msg", "用户不存在");
		}
		if (path.equals("login")) {
			return ok(new JSONObject().put("recharge", products()).put("balance", balance)
					.put("pidinf", new JSONObject().put("recharge_name", "兑换套餐").put("unit", "积分")));
		}
		if (path.equals("user/info")) {
			return ok(new JSONObject().put("balance", balance));
		}
		if (path.equals("user/paylist")) {
			return ok(new JSONObject().put("paylist", payLists.get(phone)));
		}
		if (path.equals("pay")) {
			JSONArray products = products();
			for (int i = 0; i < products.length(); i++) {
				JSONObject product = products.getJSONObject(i);
				if (product.getInt("id") != req.optInt("recharge")) {
					continue;
				}
				int price = product.getInt("price");
				if (price > balance) {
					return new JSONObject().put("code", 2).put("msg", "余额不足");
				}
				balances.put(phone, balance - price);
				payLists.get(phone).put(new JSONObject().put("pay_amount", String.valueOf(price))
						.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
						.put("entity", product.getString("name")));
				return ok(new JSONObject().put("balance", balance - price));
			}
			return new JSONObject().put("code", 3).put("msg", "无此套餐");
		}
		return new JSONObject().put("code", 404).put("msg", "no such call");
	}

	private static JSONArray products() throws JSONException {
		return new JSONArray()
				.put(new JSONObject().put("id", 1).put("name", "流量 10M").put("price", 10))
				.put(new JSONObject().put("id", 2).put("name", "流量 100M").put("price", 80));
	}

	private static JSONObject item(String id, String name, String desc) throws JSONException {
		return new JSONObject().put("id", id).put("name", name).put("desc", desc).put("url", "http://127.0.0.1/task/" + id);
	}

	private static JSONObject ok(JSONObject data) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
	}
}
