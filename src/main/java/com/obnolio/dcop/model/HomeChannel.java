/*
 * Holds one home-screen channel entry: a type, a first-data flag, three parallel slots and six
 * extra strings. Each slot has a must-login int, a load-by-browser int, a title, an image url and
 * a jump url. Slot n's values live in the fields ending in n, so code handling a slot must read
 * the same suffix across all five groups. The class is not Serializable, unlike several sibling
 * models.
 */
package com.obnolio.dcop.model;

public final class HomeChannel {
	private int type;
	/**
	 * Starts false and can only be set to true, through markFirstData, and nothing here clears it
	 * again.
	 */
	private boolean isFirstData;
	/**
	 * The must-login and load-by-browser values are plain ints with no range check, and each reads
	 * 0 until set.
	 */
	private int mustLogin1;
	private int mustLogin2;
	private int mustLogin3;
	private int loadByBrowser1;
	private int loadByBrowser2;
	private int loadByBrowser3;
	/**
	 * Titles, image urls and jump urls are three independent strings per group, and nothing checks
	 * that a slot with a title also has urls.
	 */
	private String title1;
	private String title2;
	private String title3;
	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;
	private String jumpUrl1;
	private String jumpUrl2;
	private String jumpUrl3;
	/**
	 * extraOne to extraThree have setters only, so their values cannot be read back through this
	 * class, while extraFour to extraSix have both.
	 */
	private String extraOne;
	private String extraTwo;
	private String extraThree;
	private String extraFour;
	private String extraFive;
	private String extraSix;

	public final String getExtraFour() {
		return this.extraFour;
	}

	public final void setExtraFour(String extraFour) {
		this.extraFour = extraFour;
	}

	public final String getExtraFive() {
		return this.extraFive;
	}

	public final void setExtraFive(String extraFive) {
		this.extraFive = extraFive;
	}

	public final String getExtraSix() {
		return this.extraSix;
	}

	public final void setExtraSix(String extraSix) {
		this.extraSix = extraSix;
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final boolean isFirstData() {
		return this.isFirstData;
	}

	/**
	 * One-way switch: after this call isFirstData returns true for the life of the object.
	 */
	public final void markFirstData() {
		this.isFirstData = true;
	}

	public final int getMustLogin1() {
		return this.mustLogin1;
	}

	public final void setMustLogin1(int mustLogin1) {
		this.mustLogin1 = mustLogin1;
	}

	public final int getMustLogin2() {
		return this.mustLogin2;
	}

	public final void setMustLogin2(int mustLogin2) {
		this.mustLogin2 = mustLogin2;
	}

	public final int getMustLogin3() {
		return this.mustLogin3;
	}

	public final void setMustLogin3(int mustLogin3) {
		this.mustLogin3 = mustLogin3;
	}

	public final int getLoadByBrowser1() {
		return this.loadByBrowser1;
	}

	public final void setLoadByBrowser1(int loadByBrowser1) {
		this.loadByBrowser1 = loadByBrowser1;
	}

	public final int getLoadByBrowser2() {
		return this.loadByBrowser2;
	}

	public final void setLoadByBrowser2(int loadByBrowser2) {
		this.loadByBrowser2 = loadByBrowser2;
	}

	public final int getLoadByBrowser3() {
		return this.loadByBrowser3;
	}

	public final void setLoadByBrowser3(int loadByBrowser3) {
		this.loadByBrowser3 = loadByBrowser3;
	}

	public final String getTitle1() {
		return this.title1;
	}

	public final void setTitle1(String title1) {
		this.title1 = title1;
	}

	public final String getTitle2() {
		return this.title2;
	}

	public final void setTitle2(String title2) {
		this.title2 = title2;
	}

	public final String getTitle3() {
		return this.title3;
	}

	public final void setTitle3(String title3) {
		this.title3 = title3;
	}

	public final String getImgUrl1() {
		return this.imgUrl1;
	}

	public final void setImgUrl1(String imgUrl1) {
		this.imgUrl1 = imgUrl1;
	}

	public final String getImgUrl2() {
		return this.imgUrl2;
	}

	public final void setImgUrl2(String imgUrl2) {
		this.imgUrl2 = imgUrl2;
	}

	public final String getImgUrl3() {
		return this.imgUrl3;
	}

	public final void setImgUrl3(String imgUrl3) {
		this.imgUrl3 = imgUrl3;
	}

	public final String getJumpUrl1() {
		return this.jumpUrl1;
	}

	public final void setJumpUrl1(String jumpUrl1) {
		this.jumpUrl1 = jumpUrl1;
	}

	public final String getJumpUrl2() {
		return this.jumpUrl2;
	}

	public final void setJumpUrl2(String jumpUrl2) {
		this.jumpUrl2 = jumpUrl2;
	}

	public final String getJumpUrl3() {
		return this.jumpUrl3;
	}

	public final void setJumpUrl3(String jumpUrl3) {
		this.jumpUrl3 = jumpUrl3;
	}

	public final void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}

	public final void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}

	public final void setExtraThree(String extraThree) {
		this.extraThree = extraThree;
	}

	/**
	 * Labels use snake-case names such as mustlogin_1 that differ from the field names, so logs
	 * must be searched by these labels. For example, type 2 with the flag unset and nothing else
	 * set starts "HomeChannel [type=2, isFirstData=false, mustlogin_1=0", and each unset string
	 * prints as null.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HomeChannel [type=").append(this.type).append(", isFirstData=").append(this.isFirstData)
			.append(", mustlogin_1=").append(this.mustLogin1).append(", mustlogin_2=")
			.append(this.mustLogin2).append(", mustlogin_3=").append(this.mustLogin3)
			.append(", loadbybrowser_1=").append(this.loadByBrowser1).append(", loadbybrowser_2=")
			.append(this.loadByBrowser2).append(", loadbybrowser_3=").append(this.loadByBrowser3)
			.append(", title_1=").append(this.title1).append(", title_2=").append(this.title2)
			.append(", title_3=").append(this.title3).append(", imgurl_1=").append(this.imgUrl1)
			.append(", imgurl_2=").append(this.imgUrl2).append(", imgurl_3=").append(this.imgUrl3)
			.append(", jumpurl_1=").append(this.jumpUrl1).append(", jumpurl_2=").append(this.jumpUrl2)
			.append(", jumpurl_3=").append(this.jumpUrl3).append("]");
		// The six extra fields are not included, so two channels that differ only in extras
		// produce the same text.
		return builder.toString();
	}
}
