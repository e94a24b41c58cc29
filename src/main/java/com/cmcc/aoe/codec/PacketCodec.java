package com.cmcc.aoe.codec;

import com.cmcc.aoe.codec.packet.Envelope;
import com.cmcc.aoe.protocol.AckMessage;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes frames (Envelope + JSON body) and splits the byte stream into frames: the socket hands
 * on raw chunks, so a frame may come in pieces or several in one chunk.
 */
public final class PacketCodec {
	/**
	 * Holds the bytes of an incomplete frame between feed calls. It is empty when a chunk ends on
	 * a frame boundary.
	 */
	private byte[] buffer = new byte[0];

	public static byte[] encode(int type, int sequence, JSONObject body) {
		byte[] data;
		try {
			// Every JVM supports UTF-8, so this exception cannot occur in practice.
			data = body.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// A 20-byte body gives a 32-byte frame: 12 header bytes, then the body.
		byte[] frame = new byte[Envelope.SIZE + data.length];
		new Envelope(type, sequence, data.length).write(frame);
		System.arraycopy(data, 0, frame, Envelope.SIZE, data.length);
		return frame;
	}

	/** adds a chunk and returns the frames now complete */
	public List<AckMessage> feed(byte[] chunk, int len) {
		byte[] all = new byte[buffer.length + len];
		System.arraycopy(buffer, 0, all, 0, buffer.length);
		System.arraycopy(chunk, 0, all, buffer.length, len);
		List<AckMessage> frames = new ArrayList<AckMessage>();
		int off = 0;
		Envelope e;
		// Stops when fewer than 12 bytes remain or the body is not all in. For example, with a
		// header saying 100 but only 60 bytes after it, those 72 bytes wait in buffer.
		while ((e = Envelope.read(all, off, all.length)) != null
				&& all.length - off - Envelope.SIZE >= e.length) {
			AckMessage frame = new AckMessage();
			frame.envelope = e;
			frame.type = e.type;
			frame.data = new byte[e.length];
			System.arraycopy(all, off + Envelope.SIZE, frame.data, 0, e.length);
			frames.add(frame);
			off += Envelope.SIZE + e.length;
		}
		// The tail that has not been consumed is kept for the next chunk.
		buffer = new byte[all.length - off];
		System.arraycopy(all, off, buffer, 0, buffer.length);
		return frames;
	}

	/**
	 * A body that is not valid JSON gives an empty object, so callers fall back to their opt
	 * defaults.
	 */
	public static JSONObject body(AckMessage frame) {
		try {
			return new JSONObject(new String(frame.data, "UTF-8"));
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}
