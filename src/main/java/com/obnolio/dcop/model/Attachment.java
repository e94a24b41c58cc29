package com.obnolio.dcop.model;

/**
 * One available flow package: flow (size), valid days (kind), valid date (name).
 */
public final class Attachment {
	/**
	 * size is a long and kind an int; both default to 0 until set.
	 */
	private long size;
	private int kind;
	private String name;

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
