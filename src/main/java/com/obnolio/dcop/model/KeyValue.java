/*
 * Mutable pair of two strings, built empty or with both values at once. The no-argument form
 * leaves key and value null.
 */
package com.obnolio.dcop.model;

public final class KeyValue {
	private String key;
	private String value;

	public KeyValue() {
	}

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
