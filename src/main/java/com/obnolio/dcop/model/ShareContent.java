package com.obnolio.dcop.model;

/**
 * The home bulletin. ActivityBulletinResponse stores id, title, content and button text in title,
 * content, link and imageUrl, so each getter reads the field one position along.
 */
public final class ShareContent {
	private String title;
	private String content;
	private String link;
	private String imageUrl;

	public ShareContent() {
	}

	/**
	 * Arguments are stored by field name, so getId returns the first argument and getTitle the
	 * second.
	 */
	public ShareContent(String title, String content, String link, String imageUrl) {
		this.title = title;
		this.content = content;
		this.link = link;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return title;
	}

	public String getTitle() {
		return content;
	}

	public String getContent() {
		return link;
	}

	/**
	 * The button text comes from imageUrl, so it is passed to setImageUrl.
	 */
	public String getButtonText() {
		return imageUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
