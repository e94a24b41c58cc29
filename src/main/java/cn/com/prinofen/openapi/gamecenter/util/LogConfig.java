package cn.com.prinofen.openapi.gamecenter.util;

import android.os.Environment;

import java.io.File;

/**
 * Where LogF writes: &lt;external storage&gt;/prinofen/openapi/&lt;dir&gt;, one log-yyyyMMdd-HH.log file an hour.
 */
public class LogConfig {

	public static final String DIR_ROOT = "prinofen" + File.separator + "openapi";

	public static final String DIR_LOG = "log";

	public static final String FILE_NAME_EXTENSION_LOG = ".log";

	private static File sRoot;

	/**
	 * This must run before getPublicDir. Until then sRoot is null and directories resolve relative
	 * to the working directory.
	 */
	static void init() {
		sRoot = new File(Environment.getExternalStorageDirectory(), DIR_ROOT);
	}

	static File getPublicDir(String dir) {
		File file = new File(sRoot, dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
