/*
 * Message record of five strings where only subject and body have getters. Name, sender and
 * receiver are written through setters but cannot be read back here.
 */
package com.obnolio.dcop.model;

public final class MessageInfo {
	private String name;
	private String subject;
	private String body;
	private String sender;
	private String receiver;

	public final void setName(String name) {
		this.name = name;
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

	public final void setSender(String sender) {
		this.sender = sender;
	}

	public final void setReceiver(String receiver) {
		this.receiver = receiver;
	}

}
