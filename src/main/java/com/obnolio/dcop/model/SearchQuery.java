package com.obnolio.dcop.model;

/**
 * A share template.
 */
public final class SearchQuery {
	private int page;
	private String keyword;
	private String sortBy;
	private String startDate;
	private String endDate;
	private String region;

	/**
	 * Setters only; no value can be read back through this class. page stays 0 until set.
	 */
	public void setPage(int page) {
		this.page = page;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
