package app.trace.agent;

/** A message field: a code and its name; key(), getName() and get() give the same name instance */
public final class FieldKey {
	private final String code;
	private final String name;

	/**
	 * Nothing is checked. A null name comes back unchanged from all three accessors.
	 */
	public FieldKey(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String key() {
		return name;
	}

	public String getName() {
		return name;
	}

	public String get() {
		return name;
	}
}
