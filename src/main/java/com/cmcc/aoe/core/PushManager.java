package com.cmcc.aoe.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;

import com.cmcc.aoe.codec.PacketCodec;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.core.protocol.NotifyMessage;
import com.cmcc.aoe.core.protocol.RegisterResponse;
import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.protocol.AckMessage;
import com.cmcc.aoe.protocol.BaseMessage;
import com.cmcc.aoe.protocol.ErrorMessage;
import com.cmcc.aoe.protocol.ExtendedMessage;
import com.cmcc.aoe.protocol.HeartbeatMessage;
import com.cmcc.aoe.protocol.LogoutMessage;
import com.cmcc.aoe.protocol.RegisterMessage;
import com.cmcc.aoe.service.AoeUtils;
import com.cmcc.aoe.socket.SocketCallback;
import com.cmcc.aoe.socket.SocketClient;
import com.cmcc.aoe.timer.CountdownTimer;
import com.cmcc.aoe.timer.TimeoutListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The connection engine: keeps the link to the push server, registers the device and the apps,
 * sends heartbeats, reconnects, and hands the server's answers and pushes to the service as
 * messages (what 2, 40, 34, 12, 8, 5). Events come in as Message.obj = BaseMessage.
 */
public final class PushManager extends HandlerThread implements SocketCallback, TimeoutListener {

	private static final String TAG = "AOEPUSHMANAGER";

	/** heartbeat period in ms, setting aoe.heartbeat */
	private static final long HEARTBEAT_MS = Long.getLong("aoe.heartbeat", 240000L);

	/**
	 * The delay before retrying a failed connect, 10 seconds.
	 */
	private static final long RECONNECT_MS = 10000;

	private final Handler callback;
	private final Context context;
	private Handler handler;
	private SocketClient socket;
	private PacketCodec codec;
	private CountdownTimer heartbeat;
	/**
	 * Volatile because isConnected() is called from other threads. The other fields change only on
	 * this handler thread.
	 */
	private volatile boolean connected = false;
	private boolean connecting = false;
	private boolean registered = false;
	/**
	 * Counts heartbeats sent since the last ack. Ack frames and each new connect reset it to 0.
	 */
	private int missedAcks = 0;
	/**
	 * Holds events that arrived before registration. They are sent in order once 0x8001 comes
	 * back.
	 */
	private final List pending = new ArrayList();

	public PushManager(Handler cb, Context ctx) {
		super("AOEPushManager");
		callback = cb;
		context = ctx;
	}

	/**
	 * Call start() first, because getLooper() waits for the looper only while the thread is alive.
	 */
	public synchronized Handler getHandler() {
		if (handler == null) {
			handler = new Handler(getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					onEvent((BaseMessage) msg.obj);
				}
			};
		}
		return handler;
	}

	public boolean isConnected() {
		return connected;
	}

	private void onEvent(BaseMessage event) {
		AoeLog.debug(TAG, "event " + event.type);
		// Type 0 connects, 2 reconnects from scratch, 15 is a heartbeat tick, and anything else is
		// an outgoing request.
		switch (event.type) {
		case 0:
			connect();
			break;
		case 2:
			drop();
			connect();
			break;
		case 15:
			// Heartbeat ticks are ignored until the server has answered registration.
			if (registered) {
				sendHeartbeat();
			}
			break;
		default:
			if (registered) {
				send(event);
			} else {
				// Queued until registration. connect() does nothing if a link is already up or
				// being made.
				pending.add(event);
				connect();
			}
			break;
		}
	}

	private void connect() {
		// Keeps a second connect from starting while one is in flight or established.
		if (connected || connecting) {
			return;
		}
		connecting = true;
		if (socket == null) {
			socket = new SocketClient(this, context);
		}
		// A fresh codec per connection keeps bytes left from the old stream from joining new
		// frames.
		codec = new PacketCodec();
		socket.connect(AoeConfig.serverAddr, AoeConfig.serverPort, 1);
	}

	private void drop() {
		connected = false;
		registered = false;
		if (heartbeat != null) {
			heartbeat.stop();
		}
		if (socket != null) {
			socket.disconnect(true);
		}
	}

	private void send(BaseMessage event) {
		JSONObject body = new JSONObject();
		try {
			// Types 3, 9, 6, 11 and 12 map to frames 0x0002 to 0x0006. Any other type sends
			// nothing.
			switch (event.type) {
			case 3:
				send(0x0002, body.put("appid", ((ExtendedMessage) event).label));
				break;
			case 9:
				send(0x0003, body.put("appid", ((ExtendedMessage) event).label));
				break;
			case 6:
				send(0x0004, body.put("states", new JSONObject(((ExtendedMessage) event).params)));
				break;
			case 11:
				ExtendedMessage post = (ExtendedMessage) event;
				send(0x0005, body.put("appid", post.label)
						.put("data", Base64.encodeToString(post.payload, Base64.NO_WRAP)));
				break;
			case 12:
				send(0x0006, body.put("list", ((LogoutMessage) event).value));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			AoeLog.error(TAG, "event " + event.type + ": " + e);
		}
	}

	private void send(int type, JSONObject body) {
		// Each frame gets its own sequence, which the server echoes back and onSendResult reports.
		int seq = AoeUtils.nextSequence();
		socket.send(PacketCodec.encode(type, seq, body), seq);
	}

	private void sendHeartbeat() {
		missedAcks++;
		try {
			send(0x0007, new JSONObject().put("lid", AoeConfig.lid).put("count", missedAcks));
		} catch (JSONException e) {
			AoeLog.error(TAG, "heartbeat: " + e);
		}
	}

	private void reply(int what, Object obj) {
		callback.sendMessage(Message.obtain(callback, what, obj));
	}

	private void onConnected(int result) {
		connecting = false;
		// Any result other than 4096 counts as failure. The delayed retry goes through connect(),
		// so a link made in the meantime is not doubled.
		if (result != 4096) {
			AoeLog.warn(TAG, "connect failed: " + result);
			socket.disconnect(true);
			getHandler().postDelayed(new Runnable() {
				public void run() {
					connect();
				}
			}, RECONNECT_MS);
			return;
		}
		connected = true;
		missedAcks = 0;
		try {
			// Registration is the first frame on a new link. Other requests wait in pending until
			// its 0x8001 answer.
			send(0x0001, new JSONObject().put("lid", AoeConfig.lid).put("apps", AoeConfig.appIdList)
					.put("ua", AoeUtils.getUserAgent(context)).put("ver", AoeConfig.sdkVersion));
		} catch (JSONException e) {
			AoeLog.error(TAG, "register: " + e);
		}
		// The timer is created once and restarted on every successful connect.
		if (heartbeat == null) {
			heartbeat = new CountdownTimer(this, HEARTBEAT_MS, TimeUnit.MILLISECONDS, true, context);
		}
		heartbeat.start();
	}

	private void onFrame(AckMessage frame) {
		JSONObject body = PacketCodec.body(frame);
		// A body without a code, or one that is not JSON, counts as 200.
		int code = body.optInt("code", 200);
		AoeLog.debug(TAG, "frame " + Integer.toHexString(frame.type) + " " + body);
		switch (frame.type) {
		case 0x8001: {
			// registered is set whatever the code is, and the queue is flushed right after the
			// reply.
			registered = true;
			RegisterResponse rsp = new RegisterResponse();
			rsp.errorCode = code;
			rsp.tokenContent = body.optString("tokens", null);
			reply(2, rsp);
			// Copied, then cleared, so pending is empty while the queued events go out.
			List queued = new ArrayList(pending);
			pending.clear();
			for (int i = 0; i < queued.size(); i++) {
				send((BaseMessage) queued.get(i));
			}
			break;
		}
		case 0x8002: {
			RegisterResponse rsp = new RegisterResponse();
			rsp.errorCode = code;
			rsp.rawAppId = body.optString("appid", null);
			rsp.tokenContent = body.optString("token", null);
			reply(40, rsp);
			break;
		}
		case 0x8003: {
			ErrorMessage rsp = new ErrorMessage();
			rsp.errorCode = code;
			rsp.message = body.optString("appid", "");
			reply(34, rsp);
			break;
		}
		case 0x8004: {
			HeartbeatMessage rsp = new HeartbeatMessage();
			// The code goes into count and the states string into name.
			rsp.count = code;
			rsp.name = body.optString("states", null);
			reply(12, rsp);
			break;
		}
		case 0x8005: {
			RegisterMessage rsp = new RegisterMessage();
			// version carries the code and body carries the decoded data.
			rsp.version = code;
			rsp.appId = body.optString("appid", null);
			rsp.body = Base64.decode(body.optString("data", ""), Base64.DEFAULT);
			reply(8, rsp);
			break;
		}
		case 0x8006:
		case 0x8007:
			// Either ack type resets the miss count that timedOut checks.
			missedAcks = 0;
			break;
		case 0x0101: {
			NotifyMessage msg = new NotifyMessage();
			msg.appId = body.optString("appid", null);
			msg.msgId = body.optString("msgId", null);
			msg.taskId = body.optString("taskId", null);
			msg.pushType = body.optInt("pushType");
			msg.notifyData = body.optString("notifyData", null);
			msg.pushProperty = body.optString("property", null);
			if (body.has("html")) {
				msg.htmlData = Base64.decode(body.optString("html"), Base64.DEFAULT);
			}
			if (body.has("image")) {
				byte[] png = Base64.decode(body.optString("image"), Base64.DEFAULT);
				// decodeByteArray returns null for data that is not an image, and propertyImage is
				// then null.
				msg.propertyImage = BitmapFactory.decodeByteArray(png, 0, png.length);
			}
			try {
				// The push is acknowledged by its msgId before the service receives it.
				send(0x0008, new JSONObject().put("msgId", msg.msgId));
			} catch (JSONException e) {
				AoeLog.error(TAG, "notify ack: " + e);
			}
			reply(5, msg);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onDisconnected() {
		// Socket callbacks arrive on other threads. Posting keeps every state change on this
		// handler thread.
		getHandler().post(new Runnable() {
			public void run() {
				drop();
				connect();
			}
		});
	}

	@Override
	public void onConnectResult(String ipAddress, int port, int protocolType, final int errorResult) {
		getHandler().post(new Runnable() {
			public void run() {
				onConnected(errorResult);
			}
		});
	}

	@Override
	public void onDataReceived(final byte[] rcvData) {
		getHandler().post(new Runnable() {
			public void run() {
				// Frames come out whole and in order. A partial frame stays in codec until the
				// next chunk arrives.
				List frames = codec.feed(rcvData, rcvData.length);
				for (int i = 0; i < frames.size(); i++) {
					onFrame((AckMessage) frames.get(i));
				}
			}
		});
	}

	@Override
	public void onSendResult(byte[] sendData, int sequence, int errorResult) {
		// A failed send is only logged and the request is not retried.
		if (errorResult != 4096) {
			AoeLog.warn(TAG, "send " + sequence + " failed: " + errorResult);
		}
	}

	@Override
	public void timedOut(CountdownTimer timer) {
		getHandler().post(new Runnable() {
			public void run() {
				// A tick after the link has dropped does nothing, and onConnected starts the timer
				// again.
				if (!connected) {
					return;
				}
				// The count rises before each send, so two unanswered heartbeats cause a reconnect
				// on the third tick, about 720 s after the last ack with the default period.
				if (missedAcks >= 2) {
					drop();
					connect();
				} else {
					sendHeartbeat();
				}
			}
		});
	}
}
