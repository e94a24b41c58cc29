package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * A push notification shown by ShowNotificationActivity; type "0" opens without login.
 */
public final class NotificationInfo implements Serializable {
	/**
	 * No setters here. Serializable, so the whole object can travel as an Intent extra.
	 */
	private String title;
	private String subtitle;
	private String content;
	private String type;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
