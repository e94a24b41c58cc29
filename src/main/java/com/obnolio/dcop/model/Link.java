package com.obnolio.dcop.model;

/**
 * A region: code (href) and name (text).
 */
public final class Link {
	/**
	 * Both fields stay null until their setters are called.
	 */
	private String href;
	private String text;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
