/*
 * Serializable notice of thirteen fields, each with a getter and setter and no checks. Three
 * fields are numbers (timestamp, type, status) and ten are strings.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so any field change alters the computed one and stops
 * older serialized notices from loading.
 */
public final class NoticeInfo implements Serializable {
	private String title;
	/**
	 * timestamp is a long whose unit and epoch this class does not fix, and it reads 0 until set.
	 */
	private long timestamp;
	private String content;
	/**
	 * type and status are plain ints with no allowed values enforced. Both default to 0, so an
	 * unset notice cannot be told apart from one set to 0.
	 */
	private int type;
	private int status;
	private String sender;
	private String receiver;
	private String subject;
	private String body;
	private String link;
	private String image;
	private String footer;
	/**
	 * extra is an opaque string stored and returned unchanged.
	 */
	private String extra;

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getContent() {
		return this.content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getStatus() {
		return this.status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getSender() {
		return this.sender;
	}

	public final void setSender(String sender) {
		this.sender = sender;
	}

	public final String getReceiver() {
		return this.receiver;
	}

	public final void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public final String getSubject() {
		return this.subject;
	}

	public final void setSubject(String subject) {
		this.subject = subject;
	}

	public final String getBody() {
		return this.body;
	}

	public final void setBody(String body) {
		this.body = body;
	}

	public final String getLink() {
		return this.link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getImage() {
		return this.image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getFooter() {
		return this.footer;
	}

	public final void setFooter(String footer) {
		this.footer = footer;
	}

	public final String getExtra() {
		return this.extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
