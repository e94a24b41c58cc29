/*
 * User settings of a name, a creation time and seven other strings. Signature and location have
 * setters only, and every other field can be read back.
 */
package com.obnolio.dcop.model;

public final class SettingsInfo {
	private String name;
	/**
	 * createTime is a long that reads 0 until set, and this class fixes no unit for it.
	 */
	private long createTime;
	private String nickname;
	private String avatar;
	private String signature;
	private String location;
	private String company;
	private String school;
	private String hobby;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final long getCreateTime() {
		return this.createTime;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final String getNickname() {
		return this.nickname;
	}

	public final String getAvatar() {
		return this.avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * The value written here cannot be read back through this class, and the same holds for
	 * location.
	 */
	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getCompany() {
		return this.company;
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getSchool() {
		return this.school;
	}

	public final void setSchool(String school) {
		this.school = school;
	}

	public final String getHobby() {
		return this.hobby;
	}

	public final void setHobby(String hobby) {
		this.hobby = hobby;
	}
}
