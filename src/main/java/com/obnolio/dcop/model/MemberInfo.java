/*
 * Member record of five strings and a boxed user id. Email and remark can be set but not read back
 * through this class.
 */
package com.obnolio.dcop.model;

public final class MemberInfo {
	private String name;
	private String phone;
	private String email;
	private String address;
	/**
	 * userId is a Long, so it is null until set, and unboxing an unset value to long throws
	 * NullPointerException.
	 */
	private Long userId;
	private String remark;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final Long getUserId() {
		return this.userId;
	}

	public final void setUserId(Long userId) {
		this.userId = userId;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
