package com.obnolio.dcop.model;

/**
 * A task entry: name, image, jump URL.
 */
public final class MailDraft {
	/**
	 * This class has setters only; none of these values can be read back.
	 */
	private String subject;
	private String body;
	private String recipient;

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
