package com.obnolio.dcop.model;

/**
 * Home and ad slot: image, jump URL, whether login is needed, whether a browser opens it.
 */
public class BaseRecord {
	private String imageUrl;
	private String jumpUrl;
	/**
	 * Both flags are kept as plain ints, exactly as received.
	 */
	private int mustLogin;
	private int loadByBrowser;
	private String title;
	private int weight;
	private int rank;

	public String getImgUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Writes the same field as setImageUrl, so either name fills what getImgUrl returns.
	 */
	public void setImgUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setMustLogin(int mustLogin) {
		this.mustLogin = mustLogin;
	}

	public int getMustLogin() {
		return mustLogin;
	}

	public void setLoadByBrowser(int loadByBrowser) {
		this.loadByBrowser = loadByBrowser;
	}

	public int getLoadByBrowser() {
		return loadByBrowser;
	}

	public String getTitle() {
		return title;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
