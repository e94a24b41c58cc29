package com.obnolio.dcop.model;

/**
 * Flow balance: surplus (totalBytes), national (doneBytes), local (startTime), red packet and donate tips.
 */
public final class TransferTask {
	/**
	 * Per the class comment, totalBytes, doneBytes and startTime hold flow amounts despite their
	 * names.
	 */
	private long totalBytes;
	private long doneBytes;
	private long startTime;
	private int priority;
	private int state;
	private String fileName;
	private String savePath;
	private String mimeType;
	private String checksum;

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public long getDoneBytes() {
		return doneBytes;
	}

	public void setDoneBytes(long doneBytes) {
		this.doneBytes = doneBytes;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * priority can be set but has no getter here.
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
}
