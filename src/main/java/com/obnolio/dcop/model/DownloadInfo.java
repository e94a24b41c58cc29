/*
 * Serializable description of one file by name, size, path, url and md5. Every field except the
 * md5 has a getter.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

public final class DownloadInfo implements Serializable {
	private String fileName;
	/**
	 * fileSize is a long that reads 0 until set, and no range is enforced.
	 */
	private long fileSize;
	private String filePath;
	private String fileUrl;
	/**
	 * Written only through setFileMd5, and no method here returns it.
	 */
	private String fileMd5;

	public final String getFileName() {
		return fileName;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final long getFileSize() {
		return fileSize;
	}

	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final String getFileUrl() {
		return fileUrl;
	}

	public final void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public final void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

}
