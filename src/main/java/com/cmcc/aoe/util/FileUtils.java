package com.cmcc.aoe.util;

import com.cmcc.aoe.log.AoeLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** File helpers of the push service */
public final class FileUtils {
	private FileUtils() {
	}

	/** makes dir and the file (a path) if they are missing */
	public static void prepareFile(File dir, String file) {
		// Failures are only logged, never thrown.
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// file is a full path, not a name inside dir.
			File f = new File(file);
			if (!f.exists()) {
				f.createNewFile();
			}
		} catch (IOException e) {
			AoeLog.error("AOEFILE", "prepareFile: " + e);
		}
	}

	public static String readFile(String path) {
		try {
			InputStream in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads until end of stream, where read returns -1.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			AoeLog.error("AOEFILE", "readFile: " + e);
			// A missing or unreadable file gives "", the same as an empty one.
			return "";
		}
	}

	public static void saveBytes(byte[] data, String path) {
		try {
			// Replaces any existing file at path rather than appending.
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
		} catch (IOException e) {
			AoeLog.error("AOEFILE", "saveBytes: " + e);
		}
	}
}
