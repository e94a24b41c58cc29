package com.obnolio.dcop.model;

/**
 * One donation record: time, amount, phone, name, id.
 */
public final class Message2 {
	private long timestamp;
	private String content;
	private String sender;
	private String type;
	private int status;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * status can be set but not read back through this class.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
