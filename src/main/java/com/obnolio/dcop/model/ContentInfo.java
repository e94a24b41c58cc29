package com.obnolio.dcop.model;

import java.util.List;

/**
 * Bill detail. UserInfoResponse2 stores surplus flow, phone, pay type, nickname, real name, valid
 * date, message, remarks and the donated list in publishTime, title, author, summary, cover, link,
 * thumbnail, source and tags; the screen reads them under the names of its rows.
 */
public final class ContentInfo {
	private Long publishTime;
	private String title;
	private String author;
	private String summary;
	private String cover;
	private String link;
	private String thumbnail;
	private String source;
	private List<String> tags;

	/**
	 * Getter names follow the screen's rows, not the fields: for example, getAmount reads
	 * publishTime and getAccount reads title.
	 */
	public Long getAmount() {
		return publishTime;
	}

	public String getAccount() {
		return title;
	}

	/**
	 * getAccountName reads summary and getSecondItemText reads author, not the field next in
	 * declaration order.
	 */
	public String getAccountName() {
		return summary;
	}

	public String getSecondItemText() {
		return author;
	}

	public String getFirstNodeText() {
		return link;
	}

	public String getSecondNodeText() {
		return thumbnail;
	}

	public String getBarGraphText() {
		return source;
	}

	/**
	 * Returns the same list given to setTags, or null if it was never set.
	 */
	public List<String> getRecords() {
		return tags;
	}

	public void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}
}
