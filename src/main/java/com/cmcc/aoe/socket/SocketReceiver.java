/*
 * A background thread reads the socket's input stream in chunks of up to 1024 bytes and passes
 * each chunk to a SocketDataListener. The constructor starts the thread at once, so the listener
 * and the stream must be ready before construction. A read that returns no bytes, or an
 * IOException, ends the loop after one onConnectionLost call.
 */
package com.cmcc.aoe.socket;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.ByteUtil;

import java.io.IOException;
import java.io.InputStream;

final class SocketReceiver extends Thread {
	private InputStream mInput;
	private SocketDataListener mListener;
	private Boolean mCancelled = false;
	private byte[] mReceivedData = null;

	public SocketReceiver(SocketDataListener listener, InputStream input) {
		mListener = listener;
		mInput = input;
		start();
	}

	@Override
	public final void start() {
		mCancelled = false;
		super.start();
	}

	@Override
	public final void run() {
		AoeLog.debug("AOESOCKET", "[SocketReceiver.run] mCancelled:"
				+ mCancelled);
		byte[] tbyte = new byte[1024];
		int nRecvLen;
		while (true) {
			try {
				nRecvLen = mInput.read(tbyte);
				// read gives -1 at end of stream, and a zero-length read is treated the same way,
				// as a lost connection.
				if (nRecvLen <= 0) {
					mReceivedData = null;
					if (mListener != null) {
						mListener.onConnectionLost();
					}
					break;
				}

				// Appends to bytes that were not yet handed over; for example, 10 held bytes plus
				// a 4-byte read give a 14-byte array.
				if (mReceivedData != null) {
					byte[] byteTem = new byte[mReceivedData.length + nRecvLen];
					System.arraycopy(mReceivedData, 0, byteTem, 0,
							mReceivedData.length);
					System.arraycopy(tbyte, 0, byteTem, mReceivedData.length,
							nRecvLen);
					mReceivedData = byteTem;
				} else {
					mReceivedData = new byte[nRecvLen];
					System.arraycopy(tbyte, 0, mReceivedData, 0, nRecvLen);
				}
				if (mReceivedData != null&&mListener!=null) {
					AoeLog.info("AOESOCKET",
							"[SocketReceiver.run] mReceivedData:"
									+ ByteUtil.toHexString(mReceivedData));
					// The listener gets a new array for each delivery, never the reused tbyte
					// buffer, so it may keep the reference after the next read.
					mListener.onDataReceived(mReceivedData);
					mReceivedData = null;
				}
			} catch (IOException e) {
				AoeLog.error("AOESOCKET", "[SocketReceiver.run] e:"
						+ e.getMessage());
				mReceivedData = null;
				if (mListener != null) {
					mListener.onConnectionLost();
				}
				break;
			}
		}
		mCancelled = true;
	}

	public final void cancel() {
		AoeLog.debug("AOESOCKET", "[SocketReceiver.cancel]");

		try {
			mInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mCancelled = true;
	}
}
