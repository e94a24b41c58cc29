/*
 * Serializable holder for nine contact strings, each with a plain getter and setter and no
 * validation. Every field starts as null.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the JVM derives one from the class shape, and adding,
 * removing or renaming a field breaks reading previously serialized copies.
 */
public final class ContactDetail implements Serializable {
	private String name;
	private String phone;
	private String email;
	private String address;
	private String company;
	private String position;
	private String website;
	private String fax;
	/**
	 * Setters store the given reference as is, so passing null clears a value rather than being
	 * rejected.
	 */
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

	public final String getEmail() {
		return this.email;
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

	public final String getCompany() {
		return this.company;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getPosition() {
		return this.position;
	}

	public final void setPosition(String position) {
		this.position = position;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	public final String getFax() {
		return this.fax;
	}

	public final void setFax(String fax) {
		this.fax = fax;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

}
