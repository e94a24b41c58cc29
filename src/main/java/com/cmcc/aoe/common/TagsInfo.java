package com.cmcc.aoe.common;

import java.io.Serializable;
import java.util.List;

/** Tags of an app, reported to /self_help/tag/report */
public final class TagsInfo implements Serializable {
	public String appId;
	public String token;
	public String opr;
	/**
	 * A raw List with no fixed element type. Serialization only succeeds if the elements are
	 * Serializable.
	 */
	public List tags;
}
