package com.obnolio.dcop.model;

/**
 * Profile fields filled from a flow reply.
 */
public final class Profile {
	/**
	 * memberNumber and the two time fields are longs that read 0 until set; the string fields read
	 * null.
	 */
	private long memberNumber;
	private long lastLoginAt;
	private long registeredAt;
	private String nickname;
	private String signature;
	private String birthday;
	private String location;
	private String occupation;
	private String school;
	private String hobby;
	private String avatarUrl;
	private String email;

	public long getMemberNumber() {
		return memberNumber;
	}

	public void setMemberNumber(long memberNumber) {
		this.memberNumber = memberNumber;
	}

	/**
	 * lastLoginAt and registeredAt have setters only, and this class never reads them back.
	 */
	public void setLastLoginAt(long lastLoginAt) {
		this.lastLoginAt = lastLoginAt;
	}

	public void setRegisteredAt(long registeredAt) {
		this.registeredAt = registeredAt;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
