package com.cmcc.aoe.core.protocol;

/** The property of a pushed notification */
public final class RichPushProperty {
	public String text;
	/**
	 * Set equal to title when parsed; title itself defaults to "".
	 */
	public String customTitle;
	public boolean playSound;
	public boolean vibrate;
	public int layoutStyle;
	public String customData;
	public String url;
	public String actionData;
	public int type;
	public String title;
	public String summary;
}
