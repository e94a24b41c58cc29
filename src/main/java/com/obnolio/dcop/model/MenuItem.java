package com.obnolio.dcop.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A search page entry; toString() gives the JSON that StringUtil.parseLinkItems reads back.
 */
public final class MenuItem {
	private String title;
	private String jumpUrl;
	private String iconUrl;
	private int mustLogin;
	private int loadByBrowser;

	public MenuItem() {
	}

	/**
	 * mustLogin and loadByBrowser stay 0 with this constructor.
	 */
	public MenuItem(String title, String jumpUrl, String iconUrl) {
		this.title = title;
		this.jumpUrl = jumpUrl;
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public int getMustLogin() {
		return mustLogin;
	}

	public void setMustLogin(int mustLogin) {
		this.mustLogin = mustLogin;
	}

	public int getLoadByBrowser() {
		return loadByBrowser;
	}

	public void setLoadByBrowser(int loadByBrowser) {
		this.loadByBrowser = loadByBrowser;
	}

	@Override
	public String toString() {
		try {
			// Keys must match what StringUtil.parseLinkItems reads back. A null string field is
			// left out, since put with a null value removes the key.
			return new JSONObject().put("title", title).put("jumpUrl", jumpUrl).put("iconUrl", iconUrl)
					.put("mustLogin", mustLogin).put("loadByBrowser", loadByBrowser).toString();
		} catch (JSONException e) {
			// Keys are constants and values are strings or ints, so this is not expected to run.
			throw new RuntimeException(e);
		}
	}
}
