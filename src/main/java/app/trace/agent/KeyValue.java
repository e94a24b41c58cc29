/*
 * Holds an immutable pair of strings; null arguments become empty strings, so neither getter ever
 * returns null.
 */
package app.trace.agent;

final class KeyValue {
	private String key = "";;
	private String value = "";;

	public KeyValue(final String key, final String value) {
		if (key != null) {
			this.key = key;
		}
		if (value != null) {
			this.value = value;
		}
	}

	public final String getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}
}
