package com.obnolio.dcop.model;

/**
 * A gift recipient: name and phone.
 */
public final class Contact {
	private String name;
	private String phone;

	/**
	 * Both values are stored, but only the phone can be read back.
	 */
	public Contact(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}
}
