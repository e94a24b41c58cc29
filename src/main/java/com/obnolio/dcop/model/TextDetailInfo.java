/*
 * BaseRecord subtype that adds text, which can be read and written, and detail, which can only be
 * written here.
 */
package com.obnolio.dcop.model;

public final class TextDetailInfo extends BaseRecord {
	private String text;
    private String detail;
    
	public final String getText() {
		return this.text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setDetail(String detail) {
		this.detail = detail;
	}
}
