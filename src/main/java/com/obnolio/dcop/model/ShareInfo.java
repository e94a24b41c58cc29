/*
 * Share payload of four strings that can be set but not read back through this class.
 */
package com.obnolio.dcop.model;

public final class ShareInfo {
	private String code;
	private String title;
	private String content;
	private String remark;

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

}
