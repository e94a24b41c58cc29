package com.cmcc.aoe.codec.packet;

/**
 * Frame header of the push protocol: 12 bytes big-endian, version u16 (0x0100), type u16,
 * sequence u32 (answers echo it), body length u32; the body is UTF-8 JSON.
 */
public final class Envelope {
	public static final int SIZE = 12;
	public static final int VERSION = 0x0100;

	public int version = VERSION;
	public int type;
	public int sequence;
	public int length;

	public Envelope(int type, int sequence, int length) {
		this.type = type;
		this.sequence = sequence;
		this.length = length;
	}

	public void write(byte[] out) {
		putShort(out, 0, version);
		putShort(out, 2, type);
		putInt(out, 4, sequence);
		putInt(out, 8, length);
	}

	/** reads a header at off; null if fewer than SIZE bytes are there */
	public static Envelope read(byte[] in, int off, int len) {
		if (len - off < SIZE) {
			return null;
		}
		// The version is read but not compared with VERSION, so every frame is decoded the same
		// way.
		Envelope e = new Envelope(getShort(in, off + 2), getInt(in, off + 4), getInt(in, off + 8));
		e.version = getShort(in, off);
		return e;
	}

	private static void putShort(byte[] b, int off, int v) {
		// Only the low 16 bits of v are written. A type above 0xFFFF loses its high bits.
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	/**
	 * For example, sequence 1 is written as bytes 00 00 00 01 and length 20 as 00 00 00 14.
	 */
	private static void putInt(byte[] b, int off, int v) {
		putShort(b, off, v >> 16);
		putShort(b, off + 2, v);
	}

	private static int getShort(byte[] b, int off) {
		return ((b[off] & 0xFF) << 8) | (b[off + 1] & 0xFF);
	}

	private static int getInt(byte[] b, int off) {
		// The result is a signed int, so values from 0x80000000 up come back negative.
		return (getShort(b, off) << 16) | getShort(b, off + 2);
	}
}
