package com.obnolio.dcop.model;

/**
 * A flow condition: description (name) and invalid type (count).
 */
public final class NamedCount {
	private String name;
	/**
	 * count holds a type code, not a quantity.
	 */
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
