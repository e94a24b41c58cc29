package com.obnolio.dcop.model;

/**
 * A contact to upload: phone (label) and name (description).
 */
public final class TextOption {
	private String label;
	private String description;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
