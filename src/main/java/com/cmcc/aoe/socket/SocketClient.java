/*
 * Runs one worker thread that handles socket work in order: connect, send and received-data
 * requests are queued as events by any caller and handled one at a time by run(). A connection is
 * either a plain TCP socket with a 30-second connect timeout or a TLS socket built from key and
 * trust stores in the app's assets. Each outcome goes to the callback as a numeric result code.
 * The event queue is the shared state: producers add and notify under its lock, and the worker
 * peeks at the head, handles it outside the lock, then removes it. disconnect tears down the
 * stream, receiver and socket and drops pending events.
 */
package com.cmcc.aoe.socket;

import android.content.Context;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.ByteUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/*
 * Result codes: 4096 ok, 4097 unknown host, 4098 connect/send failure,
 * 4099 invalid connection type, 4100 already connected, 4101 not connected,
 * 4102 security failure, 4103 other failure, 4104-4109 TLS setup failures.
 * Event types: 268435456 connect, 268435457 send, 268435458 received data.
 */
public final class SocketClient extends Thread implements SocketDataListener {
	private SocketCallback mListener = null;
	private Boolean mStopped = false;
	private Socket mSocket = null;
	private OutputStream mOutput = null;
	private Context mContext = null;

	private SocketReceiver mReceiver = null;
	/**
	 * Pending events in arrival order; every read and write happens while holding this list's own
	 * monitor, which also carries the wait/notify signalling.
	 */
	private ArrayList mEventQueue = new ArrayList();

	public SocketClient(SocketCallback socketCallback, Context context) {
		mListener = socketCallback;
		mContext = context;
		// The worker thread starts here, so it is already waiting on the queue before the first
		// connect call.
		start();
	}

	@Override
	public final synchronized void onDataReceived(byte[] receivedData) {
		SocketEvent event = new SocketEvent(this);
		event.type = 268435458;
		event.params.put("data", receivedData);
		synchronized (mEventQueue) {
			mEventQueue.add(event);
			mEventQueue.notify();
		}
	}

	@Override
	public final void onConnectionLost() {
		if (mListener != null) {
			mListener.onDisconnected();
		}
	}

	/**
	 * Returns at once; the outcome arrives later through onConnectResult. Protocol 1 selects plain
	 * TCP and 16 selects TLS; any other value is reported as 4099.
	 */
	public final synchronized void connect(String address, int port, int protocol) {
		AoeLog.debug("AOESOCKET", "[connect] Address:" + address + " Port:"
				+ port + " Type:" + protocol);
		SocketEvent event = new SocketEvent(this);
		event.type = 268435456;
		event.params.put("addr", address);
		event.params.put("port", port);
		event.params.put("type", protocol);
		synchronized (mEventQueue) {
			mEventQueue.add(event);
			mEventQueue.notify();
		}
	}

	/**
	 * Shuts down in this order: output stream, receiver, then socket.
	 */
	public final synchronized void disconnect(boolean force) {
		AoeLog.debug("AOESOCKET", "[disconnect]");
		if (mOutput != null) {
			try {
				mOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mOutput = null;
		}

		if (mReceiver != null) {
			mReceiver.cancel();
			mReceiver = null;
		}

		if (mSocket != null) {
			if (mSocket.isConnected()) {
				try {
					// With force, a linger of 0 makes close discard unsent data and reset the
					// connection. Otherwise close may block for up to 60 seconds while unsent data
					// drains.
					if (force) {
						mSocket.setSoLinger(true, 0);
					} else {
						mSocket.setSoLinger(true, 60);
					}
					mSocket.shutdownInput();
					mSocket.shutdownOutput();
					mSocket.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mSocket = null;
		}

		// Pending events are discarded, so queued sends get no onSendResult.
		synchronized (mEventQueue) {
			mEventQueue.clear();
		}
	}

	/**
	 * The sequence number is passed back unchanged in onSendResult, so the caller can match each
	 * result to its request.
	 */
	public final synchronized void send(byte[] data, int sequence) {
		AoeLog.debug("AOESOCKET", "[send]");

		SocketEvent event = new SocketEvent(this);
		event.type = 268435457;
		event.params.put("data", data);
		event.params.put("mseq", sequence);
		synchronized (mEventQueue) {
			mEventQueue.add(event);
			mEventQueue.notify();
		}
	}

	@Override
	public final void run() {
		AoeLog.debug("AOESOCKET", "[run]");
		int ret = 0;
		int eventCount = 0;
		SocketEvent event = null;
		while (!mStopped) {
			synchronized (mEventQueue) {
				eventCount = mEventQueue.size();
				if (eventCount > 0) {
					// The head is only read, not removed, so the event stays queued while it is
					// handled outside the lock. That keeps producers from blocking on a slow
					// connect or write.
					event = (SocketEvent) mEventQueue.get(0);
				}
			}
			AoeLog.debug("AOESOCKET", "[run] eventCount:" + eventCount);

			if (eventCount > 0) {

				switch (event.type) {
				case 268435456:
					if (event.type == 268435456) {
						int type = (Integer) event.params.get("type");
						// 1: plain TCP, 16: TLS
						if (type == 1) {
							ret = connectPlain(event);
						} else if (type == 16) {
							ret = connectTls(event);
						} else {
							ret = 4099;
						}
					} else {
						ret = 4099;
					}
					// The address, port and type are read back from the event, so a request
					// rejected with 4099 is still reported with the values the caller passed.
					if (mListener != null) {
						String addr = (String) event.params.get("addr");
						int port = (Integer) event.params.get("port");
						int type = (Integer) event.params.get("type");
						mListener.onConnectResult(addr, port, type, ret);
					}
					AoeLog.debug("AOESOCKET",
							"[run] event:SOCKET_REQUEST_CONNECT error:" + ret);
					break;
				case 268435457:

					byte[] data = (byte[]) event.params.get("data");
					int sequence = (Integer) event.params.get("mseq");
					AoeLog.info("AOESOCKET",
							"[run] event:SOCKET_REQUEST_SEND data:"
									+ ByteUtil.toHexString(data));
					// With a stream but null data, nothing is written and the result is 4096. With
					// no stream, the result is 4101, whatever the data.
					if (mOutput != null && data != null) {
						ret = 4098;
						try {
							mOutput.write(data);
							mOutput.flush();
							ret = 4096;
						} catch (IOException e) {
							ret = 4098;
						}
					} else {
						if (mOutput == null) {
							ret = 4101;
						} else {
							ret = 4096;
						}
					}
					if (mListener != null)
						mListener.onSendResult(data, sequence, ret);
					AoeLog.debug("AOESOCKET",
							"[run] event:SOCKET_REQUEST_SEND error:" + ret);
					break;
				case 268435458:
					byte[] rcvData = (byte[]) event.params.get("data");
					// A null payload is logged but not delivered.
					if (mListener != null && rcvData != null) {
						mListener.onDataReceived(rcvData);
					}
					AoeLog.info("AOESOCKET",
							"[run] event:SOCKET_REQUEST_RECIEVED_DATA data:"
									+ rcvData);
					break;
				default:
					break;
				}
				synchronized (mEventQueue) {
					// Removes the event object that was just handled. If disconnect cleared the
					// queue in the meantime, nothing is removed.
					mEventQueue.remove(event);
				}
			} else {
				synchronized (mEventQueue) {
					try {
						AoeLog.debug("AOESOCKET", "[run] Socket thread wait");
						// an event queued since the size check must not be slept through
						if (mEventQueue.isEmpty()) {
							mEventQueue.wait();
						}
					} catch (InterruptedException e) {
						AoeLog.debug("AOESOCKET",
								"[run] mEventQueue.wait e: " + e.getMessage());
					}
				}
			}
		}
	}

	/**
	 * Builds a fresh SSLContext on each call. The client key store supplies the key managers for
	 * client authentication, and the trust store supplies the trust managers that check the server
	 * certificate. Key store and setup exceptions map to 4104 to 4109. Socket creation failures
	 * then map to 4097, 4098, 4102 or 4103.
	 */
	private int connectTls(SocketEvent event) {
		int ret;
		// An existing socket that is not connected is replaced rather than reused.
		if (mSocket != null && mSocket.isConnected()) {
			ret = 4100;
		} else {
			ret = 4096;
		}
		if (ret != 4096) {
			return ret;
		}

		SSLSocketFactory sf = null;
		try {

			Context c = mContext;
			SSLContext context = SSLContext.getInstance("TLS");
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
			KeyStore clientKeys = KeyStore.getInstance("BKS");
			KeyStore serverKeys = KeyStore.getInstance("BKS");
			clientKeys
					.load(c.getAssets().open("users_key.keystore"),
							"KEYSTORE_PASSWORD".toCharArray());
			serverKeys
					.load(c.getAssets().open(
							"users_trust.bks"),
							"KEYSTORE_PASSWORD".toCharArray());
			kmf.init(clientKeys, "KEYSTORE_PASSWORD".toCharArray());
			tmf.init(serverKeys);
			context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
			sf = context.getSocketFactory();
		} catch (KeyManagementException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4104;
		} catch (NoSuchAlgorithmException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4105;
		} catch (KeyStoreException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4106;
		} catch (CertificateException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4107;
		} catch (UnrecoverableKeyException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4108;
		} catch (IOException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4109;
		}

		try {
			String addr = (String) event.params.get("addr");
			int port = (Integer) event.params.get("port");
			// This factory call both creates and connects the socket, and it sets no explicit
			// connect timeout.
			mSocket = sf.createSocket(addr, port);
			mOutput = mSocket.getOutputStream();
			// The receiver is handed this client and the socket's input stream.
			mReceiver = new SocketReceiver(this, mSocket.getInputStream());
		} catch (UnknownHostException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4097;
		} catch (IOException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4098;
		} catch (SecurityException e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4102;
		} catch (Exception e) {
			AoeLog.error("AOESOCKET", "connect error:" + e.toString());
			ret = 4103;
		}
		return ret;
	}

	/**
	 * Returns 4100 if a connected socket already exists. Otherwise it reuses the current socket,
	 * or creates one if none exists, then connects and sets up the output stream and receiver.
	 */
	private int connectPlain(SocketEvent event) {
		int ret;
		if (mSocket == null) {
			mSocket = new Socket();
			ret = 4096;
		} else {
			if (mSocket.isConnected()) {
				ret = 4100;
			} else {
				ret = 4096;
			}
		}
		if (ret != 4096) {
			return ret;
		}
		try {
			String addr = (String) event.params.get("addr");
			int port = (Integer) event.params.get("port");
			InetSocketAddress sockaddr = new InetSocketAddress(addr, port);
			// The 30000 ms timeout bounds the connect. A timeout surfaces as an IOException and is
			// reported as 4098.
			mSocket.connect(sockaddr, 30000);
			mOutput = mSocket.getOutputStream();
			mReceiver = new SocketReceiver(this, mSocket.getInputStream());
		} catch (UnknownHostException e) {
			ret = 4097;

			AoeLog.error("AOESOCKET",
					"[connectSocket] UnknownHostException e: " + e.getMessage());
		} catch (IOException e) {
			ret = 4098;
			AoeLog.error("AOESOCKET",
					"[connectSocket] IOException e: " + e.getMessage());
		} catch (SecurityException e) {
			ret = 4102;
			AoeLog.error("AOESOCKET",
					"[connectSocket] SecurityException e: " + e.getMessage());
		} catch (Exception e) {
			ret = 4103;
		}
		return ret;
	}

}
