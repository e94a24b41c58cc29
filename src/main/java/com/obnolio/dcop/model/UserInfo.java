package com.obnolio.dcop.model;

import java.io.Serializable;

/**
 * One bill row.
 */
public final class UserInfo implements Serializable {
	private String nickname;
	/**
	 * userId is a boxed Long, so it can be null; unboxing a null throws.
	 */
	private Long userId;
	private String city;
	/**
	 * age is a primitive and reads 0 when never set.
	 */
	private int age;
	private String avatarUrl;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
