package com.obnolio.dcop.model;

/**
 * A charge amount.
 */
public final class Counter {
	/**
	 * Reads 0 until setValue is called.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
