package com.cmcc.aoe.common;

/** Hex conversions */
public final class ByteUtil {
	private ByteUtil() {
	}

	public static String toHexString(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// Two lowercase digits per byte. Masking with 0xFF keeps negative bytes from printing
			// as ffffff80.
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] toBytes(String hex) {
		if (hex == null) {
			return null;
		}
		// An odd-length string drops its last digit. Non-hex text throws NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}
}
