package com.obnolio.dcop.model;

/**
 * Home and ad slot: image, jump URL, whether login is needed, whether a browser opens it.
 */
public class BaseRecord {
	private String imageUrl;
	private String jumpUrl;
	private int mustLogin;
	private int loadByBrowser;
	private String title;
	private int weight;
	private int rank;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public String getLink() {
		return jumpUrl;
	}

	public void setMustLogin(int mustLogin) {
		this.mustLogin = mustLogin;
	}

	public int getBannerType() {
		return mustLogin;
	}

	public void setLoadByBrowser(int loadByBrowser) {
		this.loadByBrowser = loadByBrowser;
	}

	public int getBannerId() {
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
