/*
 * Report record of fourteen fields that can all be set but none read back through this class. It
 * holds three times, a score, a duration and nine strings.
 */
package com.obnolio.dcop.model;

public final class ReportInfo {
	private long createTime;
	private long updateTime;
	/**
	 * The three times are independent longs, and no order between create, update and expire is
	 * checked.
	 */
	private long expireTime;
	private float score;
	private long duration;
	private String title;
	private String subtitle;
	private String author;
	private String source;
	private String url;
	private String thumbnail;
	private String summary;
	private String keywords;
	private String category;

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Takes a boxed Float and unboxes it into the float field, so passing null throws
	 * NullPointerException here instead of storing a default.
	 */
	public final void setScore(Float score) {
		this.score = score;
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public final void setCategory(String category) {
		this.category = category;
	}
}
