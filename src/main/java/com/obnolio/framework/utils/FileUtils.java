/*
 * Builds and creates the app's folder tree under the external storage root and offers small
 * path-based file helpers. The directory fields stay null until initDirs runs, so it must be
 * called before any of them is read, while rootDir is fixed when the class loads. copyFile and
 * deleteRecursive return nothing: they do nothing for a missing path, and copyFile swallows I/O
 * errors.
 */
package com.obnolio.framework.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
	public static String appDir; // 应用根目录目录
	public static String tempDir;// 缓存目录
	public static String logDir;// 日志目录
	public static String imageDir;// 图片存放目录
	/**
	 * Holds only a path for the start image; initDirs creates its image folder but not the file
	 * itself.
	 */
	public static String startImagePath;// 启动图片目录
	public static String apksDir;// apk目录

	public static final String rootDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath(); // sd根目录

	/**
	 * 初始化目录结构
	 */
	public static void initDirs() {
		appDir = new StringBuilder(String.valueOf(rootDir)).append("/obnolio").toString();
		logDir = new StringBuilder(String.valueOf(appDir)).append("/log/").toString();
		imageDir = new StringBuilder(String.valueOf(appDir)).append("/image/").toString();

		startImagePath = new StringBuilder(String.valueOf(appDir)).append("/image/")
				.append("start.jpg").toString();
		tempDir = new StringBuilder(String.valueOf(appDir)).append("/temp/").toString();
		apksDir = new StringBuilder(String.valueOf(appDir)).append("/apks/").toString();

		// mkdirs also creates missing parents. Existing folders are left as they are, and a failed
		// mkdirs is not reported.
		ensureDirectory(appDir);
		ensureDirectory(logDir);
		ensureDirectory(imageDir);
		ensureDirectory(tempDir);
		ensureDirectory(apksDir);
	}

	/**
	 * 确保目录存在
	 * 
	 * @param path
	 */
	private static void ensureDirectory(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 获取文件名
	 * 
	 * @param path
	 * @return String
	 */
	public static String getFileName(String path) {
		// Returns the text after the last '/'. For example, "/a/b.apk" gives "b.apk". A path
		// without '/' gives "", and a null or empty path gives null.
		String name = "";
		if (path != null && !"".equals(path)) {
			int index = path.lastIndexOf("/");
			if (index != -1) {
				name = path.substring(index + 1);
			}
		} else {
			name = null;
		}
		return name;
	}

	/**
	 * 复制文件
	 * 
	 * @param oldPath
	 * @param newPath
	 */

	public static void copyFile(String oldPath, String newPath) {
		// A missing source copies nothing. The target is opened with append false, so any existing
		// content is replaced. Any IOException is swallowed, so callers get no signal of failure.
		File newFile = new File(oldPath);
		if (newFile.exists()) {
			BufferedOutputStream bufOutStream = null;
			BufferedInputStream bufInStream = null;
			try {
				bufInStream = new BufferedInputStream(new FileInputStream(newFile));
				bufOutStream = new BufferedOutputStream(new FileOutputStream(newPath, false));
				// Copies in 8192-byte chunks, writing only the nread bytes actually read; read
				// returns -1 at end of file.
				byte[] buffer = new byte[8192];
				while (true) {
					int nread = bufInStream.read(buffer, 0, buffer.length);
					if (nread == -1) {
						break;
					}
					bufOutStream.write(buffer, 0, nread);
				}
				bufOutStream.flush();
				return;
			} catch (IOException e) {
			} finally {
				try {
					// If opening either stream failed, one of these is still null and is not
					// closed.
					if (bufOutStream != null) {
						bufOutStream.close();
					}
					if (bufInStream != null) {
						bufInStream.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Deletes files only, so folders, including the starting one, remain as empty directories.
	 * Child paths are built as parent + name + "/", which means a directory argument must end with
	 * '/'. For example, "/x/temp/" gives "/x/temp/a.log/", which File treats as "/x/temp/a.log".
	 */
	public static void deleteRecursive(String fileOrDirectory) {
		File fileOrDir = new File(fileOrDirectory);
		if (fileOrDir.exists()) {
			if (fileOrDir.isFile()) {
				fileOrDir.delete();

			} else {
				if (fileOrDir.isDirectory()) {
					String[] tempFileList = fileOrDir.list();
					String currentFilePath;
					for (int i = 0; i < tempFileList.length; i++) {
						currentFilePath = new StringBuilder(String.valueOf(fileOrDirectory))
								.append(tempFileList[i]).append("/").toString();
						deleteRecursive(currentFilePath);
					}

				}
			}

		}
	}
}
