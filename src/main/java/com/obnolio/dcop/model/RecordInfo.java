/*
 * Serializable record of fourteen fields, each with a plain getter and setter. It holds a start
 * and end time as longs, three int codes (type, level, flag) and nine strings including the name.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so adding or renaming a field changes the computed one
 * and breaks loading earlier serialized copies.
 */
public final class RecordInfo implements Serializable {
	private String name;
	/**
	 * Nothing ties startTime to endTime. The setters accept an end before the start, and both read
	 * 0 until set, so callers must check the order themselves.
	 */
	private long startTime;
	private long endTime;
	private int type;
	private int level;
	private int flag;
	private String cover;
	private String channel;
	private String source;
	private String region;
	/**
	 * token and signature are ordinary strings, stored as given and written out with the rest of
	 * the object when it is serialized.
	 */
	private String token;
	private String signature;
	/**
	 * version is a string, so String.compareTo orders it by text, putting "10" before "9".
	 */
	private String version;
	private String description;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final long getStartTime() {
		return this.startTime;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final long getEndTime() {
		return this.endTime;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getFlag() {
		return this.flag;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final String getCover() {
		return this.cover;
	}

	public final void setCover(String cover) {
		this.cover = cover;
	}

	public final String getChannel() {
		return this.channel;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}

	public final String getSource() {
		return this.source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getRegion() {
		return this.region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final String getToken() {
		return this.token;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getSignature() {
		return this.signature;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
}
