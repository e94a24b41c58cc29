package com.obnolio.dcop.model;

/**
 * Plain public fields with no accessors. code defaults to 0.
 */
public final class OptionInfo {
	public String icon;
	public String name;
	public String link;
	public String desc;
	public int code;
}
